/*
 * Names one bean property whose text must contain the given value for a row to stay in a page.
 */
package com.elrafen.service.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 搜索条件
 */
@Data
public class SearchAssembler implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name; // 搜索的属性名称
	private String value; // 属性须包含的内容
}
