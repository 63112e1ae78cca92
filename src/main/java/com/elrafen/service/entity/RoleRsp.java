/*
 * Holds one role; its orgList becomes the value of every privilege its accounts hold.
 */
package com.elrafen.service.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 角色信息
 */
@Data
public class RoleRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	private int roleId; // 角色ID
	private String roleName; // 角色名称
	private String orgList; // 角色权限范围，""为无限制
}
