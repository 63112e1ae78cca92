/*
 * Holds one notice, shown to accounts of its org, or to every account when orgId is 0.
 */
package com.elrafen.service.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 公告信息
 */
@Data
public class SysNoticeRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	private String title; // 公告标题
	private String content; // 公告内容
	private int orgId; // 组织机构ID，0为所有机构
}
