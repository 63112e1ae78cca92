/*
 * Links a role to one menu and copies the menu's app code so rows can be filtered by app.
 */
package com.elrafen.service.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 角色菜单权限信息
 */
@Data
public class RoleMenuRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	private int roleId; // 角色ID
	private int menuId; // 菜单ID
	private String appCode; // 业务模块代码
}
