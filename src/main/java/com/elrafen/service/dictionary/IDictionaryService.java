package com.elrafen.service.dictionary;

import com.elrafen.service.entity.DictionaryFieldRsp;

import java.util.ArrayList;

/**
* @Description: 数据字典开发接口
* @Title: IDictionaryService.java
*/
public interface IDictionaryService {
	/**
	 * 
	 * @Description: 根据数据字典目录代码获取数据字典内容 
	 * @param catalogCode：数据字典目录代码	 
	 * @param parentValue：父连接符
	 * @return ArrayList<DictionaryFieldRsp>
	 */
	ArrayList<DictionaryFieldRsp> getDictionaryFieldsByCatalogCode(String catalogCode, String parentValue);

	/**
	 * 根据数据字典目录代码、数据字典显示代码、数据字典原始值获取数据字典显示名称
	 * 
	 * @param catalogCode
	 *            数据字典目录代码
	 * @param dictName
	 *            数据字典显示名称
	 * @param originalValue
	 *            数据字典原始值
	 * @return String 数据字典内容
	 */
	String getDictionaryFieldNameByCodeAndValue(String catalogCode, String dictName, String originalValue);

}
