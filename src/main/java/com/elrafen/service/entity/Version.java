package com.elrafen.service.entity;

import java.io.Serializable;

/**
 * @Description: 统一安全管理平台版本信息
 */

public class Version implements Serializable {
	/**
	 * Fixed at 1L. Changing it makes Version objects serialized with the old value fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Each of the three versions is a separate long, and any one never set reads as 0.
	 */
	private long userVersion; // 用户信息版本
	private long roleVersion; // 角色信息版本
	private long orgVersion; // 组织机构信息版本

	/**
	 * 取得用户信息版本
	 * 
	 * @return
	 */
	public long getUserVersion() {
		return userVersion;
	}

	/**
	 * 设置用户信息版本
	 * 
	 * @param userVersion
	 */
	public void setUserVersion(long userVersion) {
		this.userVersion = userVersion;
	}

	/**
	 * 取得角色信息版本
	 * 
	 * @return
	 */
	public long getRoleVersion() {
		return roleVersion;
	}

	/**
	 * 设置角色信息版本
	 * 
	 * @param roleVersion
	 */
	public void setRoleVersion(long roleVersion) {
		this.roleVersion = roleVersion;
	}

	/**
	 * 取得组织机构版本
	 * 
	 * @return
	 */
	public long getOrgVersion() {
		return orgVersion;
	}

	/**
	 * 设置组织机构版本
	 * 
	 * @param orgVersion
	 */
	public void setOrgVersion(long orgVersion) {
		this.orgVersion = orgVersion;
	}

}
