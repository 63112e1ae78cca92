package com.elrafen.service.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 用户信息
 */
@Data
public class UserRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	private long accountId; // 用户登录帐号ID
	private String accountName; // 用户登录帐号
	private String password; // 密码
	private int orgId; // 所属组织机构ID
	private int roleId; // 角色ID，0为无角色
	/**
	 * Deletion only sets 0, so the record and its ID stay.
	 */
	private int status; // 状态：1可用，0已删除
}
