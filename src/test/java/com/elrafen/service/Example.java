/*
 * Builds a sample platform with two orgs and prints an org-user tree, an access check and a page
 * of users; the tests reuse both helpers.
 */
package com.elrafen.service;

import com.elrafen.service.entity.*;

import java.util.ArrayList;

import net.sf.json.JSONObject;

/**
 * @Description: 统一安全管理平台服务示例
 */
public class Example {
	/**
	 * Turns a JSON literal into a bean of the given type through json-lib.
	 */
	static <T> T bean(String json, Class<T> type) {
		return type.cast(JSONObject.toBean(JSONObject.fromObject(json), type));
	}

	/**
	 * Menus must be added before the role is saved, because updateRoleInfo grants only menus
	 * already present. The result has orgs 1 and 2, role 1, and accounts 1 (alice) and 2 (bob).
	 */
	static SecurityService platform() {
		SecurityService service = new SecurityService();
		service.apps.add(bean("{appId:1,appCode:'sys'}", SysAppRsp.class));
		service.menus.add(bean("{menuId:1,appCode:'sys',privCode:'user'}", SysMenuRsp.class));
		service.menus.add(bean("{menuId:2,parentId:1,appCode:'sys',privCode:'user.add'}", SysMenuRsp.class));
		service.menus.add(bean("{menuId:3,parentId:1,appCode:'sys',privCode:'user.del'}", SysMenuRsp.class));
		service.saveOrg(bean("{orgName:'head'}", OrgRsp.class));
		service.saveOrg(bean("{orgName:'branch',parentId:1}", OrgRsp.class));
		service.saveRoleInfo(bean("{roleName:'admin',orgList:'1,2'}", RoleRsp.class), "", "1,2");
		service.saveUserRsp(bean("{accountName:'alice',password:'pw',orgId:1,roleId:1}", UserRsp.class));
		service.saveUserRsp(bean("{accountName:'bob',password:'pw',orgId:2}", UserRsp.class));
		return service;
	}

	public static void main(String[] args) {
		SecurityService service = platform();
		System.out.println("tree: " + service.getOrgUserTree());
		System.out.println("alice adds users: " + service.canAccessPrivCode(1, "sys", "user.add"));
		System.out.println("users: " + service.getPageUserInfoByOrgId(1, 1, 10, new ArrayList<>(), 1));
	}
}
