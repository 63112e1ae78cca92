/*
 * Describes one menu; roles are granted it through role-menu rows, and access checks compare its
 * appCode and privCode.
 */
package com.elrafen.service.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 业务模块菜单信息
 */
@Data
public class SysMenuRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	private int menuId; // 菜单ID
	private int parentId; // 父菜单ID，0为一级菜单
	private String appCode; // 业务模块代码
	private String privCode; // 权限代码
	private String menuName; // 菜单名称
}
