package com.elrafen.service.privilege;

import com.elrafen.service.entity.RoleMenuRsp;
import com.elrafen.service.entity.SysAppRsp;
import com.elrafen.service.entity.SysMenuRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 权限信息服务接口
 * @Title: IPrivilegeService.java
 */
public interface IPrivilegeService {
	/**
	 * @Description 根据用户登录帐号和指定的业务模块权限代码，筛选当前用户是否有权操作该业务模块
	 * @param accountId
	 *            :用户登录帐号ID
	 * @return 是否可操作
	 */
	boolean canAccessPrivCode(int accountId, String appCode, String privCode);

	/**
	 * @Description 判断业务模块是否可以访问业务模块
	 * @param accountId
	 * @param appCode
	 * @return
	 */
	boolean canAccessPrivApp(int accountId, String appCode);

	/**
	 * @Description 获取子业务模块菜单
	 * @param accountId
	 * @param appCode
	 * @param parentId
	 * @return
	 */
	List<SysMenuRsp> getSubSysMenuList(int accountId, String appCode, int parentId);

	/**
	 * @Description 获取系统业务模块信息
	 * @param accountId
	 * @return
	 */
	ArrayList<SysAppRsp> getSysAppList(int accountId);

	/**
	 * 根据当前业务模块编码获取权限信息
	 * 
	 * @Title: getRoleMenuByAppCode
	 * @param appCode
	 * @return List<RoleMenuRsp>
	 */
	List<RoleMenuRsp> getRoleMenuByAppCode(String appCode);

	/**
	 * 根据角色ID获取菜单权限值的内容
	 * 
	 * @Title: getOrgListByRoleId
	 * @param roleId
	 * @return String
	 */
	String getOrgListByRoleId(int roleId);

	/**
	 * @Description 根据帐号获取所有可用的权限编码和权限编码对应的权限范围，权限编码之间用“；”隔开
	 *              权限编码对应的权限范围由逗号隔开；例如：“AppCode:2,4,8,B,H,Z,17;” 若权限范围为“”
	 *              ，则表示无限制；权限编码后面没有冒号代表无该权限；
	 * @param accountId
	 * @return
	 */
	Map<String, String> getPrivilegesByAccountId(long accountId);

	/**
	 * 获取所有业务模块
	 * 
	 * @Title: getAllSysApp
	 * @return List<SysAppRsp>
	 */
	List<SysAppRsp> getAllSysApp();

	/**
	 * 根据业务模块ID查询业务模块信息
	 * 
	 * @Title: getAppById
	 * @param appId
	 * @return SysAppRsp
	 */
	SysAppRsp getAppById(int appId);

	/**
	 * 根据用户Id和业务模块编码获取对应的菜单2级
	 * 
	 * @Title: getRoleMenuByAccountIdAndAppCode
	 * @param accountId
	 * @return List<RoleMenuRsp>
	 */
	List<RoleMenuRsp> getRoleMenuByAccountIdAndAppCode(int accountId, String appCode);

	/**
	 * 根据角色ID查询业务模块对应的菜单ID
	 * @param roleId 角色ID
	 * @param isAdmin 是否超级管理员
	 * @return 业务模块对应的菜单ID
	 */
	List getMenuIDsByRoleIdAndAppCode(String roleId, int isAdmin);
}
