/*
 * Describes one business module; an account sees it only if it can reach one of its menus.
 */
package com.elrafen.service.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 业务模块信息
 */
@Data
public class SysAppRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	private int appId; // 业务模块ID
	private String appCode; // 业务模块代码
	private String appName; // 业务模块名称
}
