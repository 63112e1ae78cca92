/*
 * Holds one page of filtered rows together with the count of all rows that passed the filter.
 */
package com.elrafen.service.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description: 分页信息
 */
@Data
public class Page<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private int totalCount; // 总行数
	private List<T> result; // 当前页内容
}
