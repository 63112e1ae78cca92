/*
 * Holds one dictionary entry; the service filters entries by catalogCode and parentValue and maps
 * dictName plus fieldValue to fieldName.
 */
package com.elrafen.service.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 数据字典内容
 */
@Data
public class DictionaryFieldRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	private String catalogCode; // 数据字典目录代码
	private String dictName; // 数据字典显示代码
	private String fieldValue; // 数据字典原始值
	private String fieldName; // 数据字典显示名称
	private String parentValue; // 父连接符
}
