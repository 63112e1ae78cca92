package com.elrafen.service.user;

import com.elrafen.service.entity.OrgUserNodeRsp;
import com.elrafen.service.entity.Page;
import com.elrafen.service.entity.SearchAssembler;
import com.elrafen.service.entity.UserRoleRsp;
import com.elrafen.service.entity.UserRsp;
import com.elrafen.service.entity.Version;

import java.util.List;

import net.sf.json.JSONArray;

/**
 * @Description: 用户管理服务接口
 */
public interface IUserService {
	/**
	 * @Description: 据用户登录帐号ID删除用户信息，只是做状态禁用标记
	 *               ，并删除该用户对应的roleauth、org_privilege、indexpage、userseathttp、user_privilege、sysaccountfunc、subscribe、sysmsg_read_find内容
	 * @param accountId
	 *            : 用户登录帐号ID
	 * @return boolean
	 */
	public boolean deleteUserRsp(long accountId);

	/**
	 * @Description: 新增用户信息
	 * @param user
	 *            用户信息
	 * @return UserRsp
	 */
	public UserRsp saveUserRsp(UserRsp user);

	/**
	 * @Description: 修改用户信息
	 * @param user
	 *            用户信息
	 * @return UserRsp
	 */
	public UserRsp updateUserRsp(UserRsp user);

	/**
	 * 根据用户登录帐号名称，获取用户信息
	 * 
	 * @param accountName
	 *            :用户登录帐号
	 * @return UserRsp
	 */
	public UserRsp getUserInfoByAccountName(String accountName);

	/**
	 * @Description: 获取用户组织结构树形数据
	 * @return List<OrgUserNodeRsp>
	 */
	public List<OrgUserNodeRsp> getOrgUserTree();

	/**
	 * 根据用户登录帐号ID获取用户信息
	 * 
	 * @param accountId
	 *            用户登录帐号ID
	 * @return UserRsp
	 */
	public UserRsp getUserInfoByAccountId(long accountId);

	/**
	 * 获取组织结构树
	 * 
	 * @return 组织结构树
	 */
	public JSONArray getOrgTree();

	/**
	 * @Description: 根据用户登录帐号ID验证密码
	 * @param accountId
	 *            :用户登录帐号ID
	 * @param password
	 *            :密码
	 * @return true 正确，false 不正确
	 */
	public boolean checkUserPassword(long accountId, String password);

	/**
	 * 根据用户登录帐号ID修改密码
	 * 
	 * @param accountId
	 *            :用户登录帐号ID
	 * @param oldPassword
	 *            :旧密码
	 * @param newPassword
	 *            :新密码
	 * @return true 正确，false 不正确
	 */
	public boolean modUserPassword(long accountId, String oldPassword, String newPassword);

	/**
	 * @Description: 获取所有用户信息
	 * @return List<UserRsp>
	 */
	public List<UserRsp> getAllUserInfo();

	/**
	 * @Description: 获取用户、角色、组织机构信息版本
	 * @return Version
	 */
	public Version getVersion();

	/**
	 * @Description: 获取所有用户角色关联信息
	 * @return List<UserRoleRsp>
	 */
	public List<UserRoleRsp> getAllUserRole();

	/**
	 * @Description 更据组织机构ID获取该机构下所有用户信息
	 * @param orgId
	 *            : 组织机构ID
	 * @return 用户信息组实例
	 */
	public List<UserRsp> getUserInfosByOrgId(int orgId);

	/**
	 * 更据角色ID机构下所有用户信息
	 * 
	 * @param roleId
	 * 
	 * @return List<UserRsp> 当角色ID为“0”时，用户信息列表为空
	 */
	public List<UserRsp> getUserInfosByRoleId(int roleId);

	/**
	 * @Description 获取用户组织结构树
	 * @param orgId
	 * @return List<OrgUserNodeRsp> 若orgId为备份库orgId时，直接返回备份库组织树
	 */
	public List<OrgUserNodeRsp> getOrgUserTree(int orgId);

	/**
	 * Returns one page of users for the organization given by orgId. pageNo and pageSize form a
	 * paging pair like the one in getPageOperatorLogBySysCode, and searchList carries
	 * SearchAssembler conditions. isLink is a plain int flag whose accepted values this interface
	 * does not fix, so callers and implementations must agree on them. orgId is an int here, while
	 * the account lookups in this interface take a long accountId.
	 */
	Page<UserRsp> getPageUserInfoByOrgId(int orgId, int pageNo, int pageSize, List<SearchAssembler> searchList,
			int isLink);
}
