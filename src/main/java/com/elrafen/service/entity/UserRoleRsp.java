/*
 * Pairs an active account with its nonzero role, built from the user records.
 */
package com.elrafen.service.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 用户角色关联信息
 */
@Data
public class UserRoleRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	private long accountId; // 用户登录帐号ID
	private int roleId; // 角色ID
}
