package com.elrafen.service;

import com.elrafen.service.entity.DictionaryFieldRsp;
import com.elrafen.service.entity.OrgRsp;
import com.elrafen.service.entity.OrgUserNodeRsp;
import com.elrafen.service.entity.Page;
import com.elrafen.service.entity.RoleMenuRsp;
import com.elrafen.service.entity.RoleRsp;
import com.elrafen.service.entity.SearchAssembler;
import com.elrafen.service.entity.SysAppRsp;
import com.elrafen.service.entity.SysMenuRsp;
import com.elrafen.service.entity.SysNoticeRsp;
import com.elrafen.service.entity.SysOperationLogRsp;
import com.elrafen.service.entity.UserRoleRsp;
import com.elrafen.service.entity.UserRsp;
import com.elrafen.service.entity.Version;
import com.elrafen.service.org.IOrgService;
import com.elrafen.service.user.IUserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static java.util.stream.Collectors.joining;
import static java.util.stream.Collectors.toList;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @Description: 统一安全管理平台服务实现，数据保存在内存中
 */
public class SecurityService implements IUserService, IOrgService {
	public final TreeMap<Long, UserRsp> users = new TreeMap<>(); // 用户信息
	public final TreeMap<Integer, OrgRsp> orgs = new TreeMap<>(); // 组织机构信息
	public final TreeMap<Integer, RoleRsp> roles = new TreeMap<>(); // 角色信息
	public final Map<Long, List<Integer>> orgPrivileges = new HashMap<>(); // 帐号被授权的机构ID
	public final List<RoleMenuRsp> roleMenus = new ArrayList<>(); // 角色菜单权限
	public final List<SysAppRsp> apps = new ArrayList<>(); // 业务模块
	public final List<SysMenuRsp> menus = new ArrayList<>(); // 业务模块菜单
	public final List<DictionaryFieldRsp> dictionaryFields = new ArrayList<>(); // 数据字典内容
	public final List<SysNoticeRsp> notices = new ArrayList<>(); // 公告信息
	public final List<SysOperationLogRsp> operationLogs = new ArrayList<>(); // 操作日志
	public final Version version = new Version(); // 用户、角色、组织机构信息版本

	@Override
	public boolean deleteUserRsp(long accountId) {
		UserRsp user = users.get(accountId);
		if (user == null)
			return false;
		user.setStatus(0);
		user.setRoleId(0);
		orgPrivileges.remove(accountId);
		version.setUserVersion(version.getUserVersion() + 1);
		return true;
	}

	@Override
	public UserRsp saveUserRsp(UserRsp user) {
		user.setAccountId(users.isEmpty() ? 1 : users.lastKey() + 1);
		user.setStatus(1);
		return updateUserRsp(user);
	}

	@Override
	public UserRsp updateUserRsp(UserRsp user) {
		users.put(user.getAccountId(), user);
		version.setUserVersion(version.getUserVersion() + 1);
		return user;
	}

	@Override
	public UserRsp getUserInfoByAccountName(String accountName) {
		return getAllUserInfo().stream().filter(u -> accountName.equals(u.getAccountName())).findFirst().orElse(null);
	}

	@Override
	public List<OrgUserNodeRsp> getOrgUserTree() {
		return getOrgUserTree(0);
	}

	@Override
	public UserRsp getUserInfoByAccountId(long accountId) {
		return users.get(accountId);
	}

	@Override
	public JSONArray getOrgTree() {
		return JSONArray.fromObject(getOrgUserTree().stream().filter(n -> !n.getId().startsWith("u")).collect(toList()));
	}

	@Override
	public boolean checkUserPassword(long accountId, String password) {
		UserRsp user = users.get(accountId);
		return user != null && password.equals(user.getPassword());
	}

	@Override
	public boolean modUserPassword(long accountId, String oldPassword, String newPassword) {
		if (!checkUserPassword(accountId, oldPassword))
			return false;
		users.get(accountId).setPassword(newPassword);
		return true;
	}

	@Override
	public List<UserRsp> getAllUserInfo() {
		return users.values().stream().filter(u -> u.getStatus() == 1).collect(toList());
	}

	@Override
	public Version getVersion() {
		return version;
	}

	@Override
	public List<UserRoleRsp> getAllUserRole() {
		List<UserRoleRsp> userRoles = new ArrayList<>();
		for (UserRsp user : getAllUserInfo())
			if (user.getRoleId() != 0) {
				UserRoleRsp userRole = new UserRoleRsp();
				userRole.setAccountId(user.getAccountId());
				userRole.setRoleId(user.getRoleId());
				userRoles.add(userRole);
			}
		return userRoles;
	}

	@Override
	public List<UserRsp> getUserInfosByOrgId(int orgId) {
		return getAllUserInfo().stream().filter(u -> u.getOrgId() == orgId).collect(toList());
	}

	@Override
	public List<UserRsp> getUserInfosByRoleId(int roleId) {
		return getAllUserInfo().stream().filter(u -> roleId != 0 && u.getRoleId() == roleId).collect(toList());
	}

	@Override
	public List<OrgUserNodeRsp> getOrgUserTree(int orgId) {
		List<OrgUserNodeRsp> nodes = new ArrayList<>();
		for (UserRsp user : getUserInfosByOrgId(orgId))
			nodes.add(node("u" + user.getAccountId(), orgId, user.getAccountName()));
		for (OrgRsp org : getChildrenOrgByParentOrgId(orgId)) {
			nodes.add(node(String.valueOf(org.getOrgId()), orgId, org.getOrgName()));
			nodes.addAll(getOrgUserTree(org.getOrgId()));
		}
		return nodes;
	}

	@Override
	public Page<UserRsp> getPageUserInfoByOrgId(int orgId, int pageNo, int pageSize, List<SearchAssembler> searchList,
			int isLink) {
		List<UserRsp> rows = getUserInfosByOrgId(orgId);
		if (isLink == 1)
			for (OrgUserNodeRsp node : getOrgUserTree(orgId))
				if (!node.getId().startsWith("u"))
					rows.addAll(getUserInfosByOrgId(Integer.parseInt(node.getId())));
		return page(rows, pageNo, pageSize, searchList);
	}

	@Override
	public OrgRsp getOrgInfoByOrgId(int orgId) {
		return orgs.get(orgId);
	}

	@Override
	public List<OrgRsp> getAllOrgRsp() {
		return new ArrayList<>(orgs.values());
	}

	@Override
	public OrgRsp getOrgAndChildByOrgId(int orgId) {
		OrgRsp org = getOrgInfoByOrgId(orgId);
		if (org != null)
			org.setChildren(getChildrenOrgByParentOrgId(orgId).stream().map(c -> getOrgAndChildByOrgId(c.getOrgId()))
					.collect(toList()));
		return org;
	}

	@Override
	public boolean isExistOrgName(String orgName) {
		return orgs.values().stream().anyMatch(o -> orgName.equals(o.getOrgName()));
	}

	@Override
	public boolean isExistOrgCode(String orgCode) {
		return orgs.values().stream().anyMatch(o -> orgCode.equals(o.getOrgCode()));
	}

	@Override
	public int saveOrg(OrgRsp org) {
		org.setOrgId(orgs.isEmpty() ? 1 : orgs.lastKey() + 1);
		orgs.put(org.getOrgId(), org);
		version.setOrgVersion(version.getOrgVersion() + 1);
		return org.getOrgId();
	}

	@Override
	public boolean deleteOrg(int orgId) {
		if (orgs.remove(orgId) == null)
			return false;
		version.setOrgVersion(version.getOrgVersion() + 1);
		return true;
	}

	@Override
	public boolean updateOrg(OrgRsp org) {
		if (orgs.replace(org.getOrgId(), org) == null)
			return false;
		version.setOrgVersion(version.getOrgVersion() + 1);
		return true;
	}

	@Override
	public List<OrgRsp> getChildrenOrgByParentOrgId(int orgId) {
		return orgs.values().stream().filter(o -> o.getParentId() == orgId).collect(toList());
	}

	@Override
	public int saveRightOrg(OrgRsp org, int accountId) {
		int orgId = saveOrg(org);
		orgPrivileges.computeIfAbsent((long) accountId, k -> new ArrayList<>()).add(orgId);
		return orgId;
	}

	@Override
	public Map<Integer, String> getOrgNameMapByOrgIds(String orgIds) {
		Map<Integer, String> names = new HashMap<>();
		for (String orgId : orgIds.split(","))
			names.put(Integer.valueOf(orgId), getOrgNameByAccountIdOrOrgId(0, Integer.parseInt(orgId)));
		return names;
	}

	@Override
	public Map<Integer, String> getOrgNameMapByAccountIds(String accountIds) {
		Map<Integer, String> names = new HashMap<>();
		for (String accountId : accountIds.split(","))
			names.put(Integer.valueOf(accountId), getOrgNameByAccountIdOrOrgId(Integer.parseInt(accountId), 0));
		return names;
	}

	@Override
	public String getChildrenIdsByParentorgId(int orgId) {
		return getChildrenOrgByParentOrgId(orgId).stream().map(o -> String.valueOf(o.getOrgId())).collect(joining(":"));
	}

	@Override
	public String getOrgNameByAccountIdOrOrgId(int accountId, int orgId) {
		UserRsp user = users.get((long) accountId);
		OrgRsp org = getOrgInfoByOrgId(user != null ? user.getOrgId() : orgId);
		return org == null ? null : org.getOrgName();
	}

	@Override
	public List<OrgRsp> getSecondLevelOrgList() {
		return getChildrenOrgByParentOrgId(0).stream().flatMap(o -> getChildrenOrgByParentOrgId(o.getOrgId()).stream())
				.collect(toList());
	}

	/**
	 * 组织机构用户树的一个节点
	 */
	private static OrgUserNodeRsp node(String id, int parentId, String name) {
		OrgUserNodeRsp node = new OrgUserNodeRsp();
		node.setId(id);
		node.setParentId(String.valueOf(parentId));
		node.setName(name);
		return node;
	}

	/**
	 * 按搜索条件筛选并分页，页码从1开始
	 */
	private <T> Page<T> page(List<T> rows, int pageNo, int pageSize, List<SearchAssembler> searchList) {
		List<T> kept = new ArrayList<>();
		for (T row : rows) {
			JSONObject json = JSONObject.fromObject(row);
			if (searchList.stream().allMatch(s -> json.optString(s.getName()).contains(s.getValue())))
				kept.add(row);
		}
		int from = Math.min((pageNo - 1) * pageSize, kept.size());
		Page<T> page = new Page<>();
		page.setTotalCount(kept.size());
		page.setResult(new ArrayList<>(kept.subList(from, Math.min(from + pageSize, kept.size()))));
		return page;
	}
}
