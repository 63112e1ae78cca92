/*
 * Keeps users, organisations, roles, menus, dictionary entries, notices and operation logs in
 * public in-memory collections and implements the seven service interfaces over them. Users, orgs
 * and roles sit in TreeMaps, and the last key plus one becomes the next ID. Each change to those
 * three maps bumps the matching counter in version. Access checks go through getMenusByAccountId,
 * which maps an account to its role and the role to menus through roleMenus. Paged queries build a
 * full list and hand it to page for search filtering and slicing.
 */
package com.elrafen.service;

import com.elrafen.service.dictionary.IDictionaryService;
import com.elrafen.service.entity.*;
import com.elrafen.service.log.ISysOperationLogService;
import com.elrafen.service.notice.ISysNoticeService;
import com.elrafen.service.org.IOrgService;
import com.elrafen.service.privilege.IPrivilegeService;
import com.elrafen.service.role.IRoleService;
import com.elrafen.service.user.IUserService;

import java.util.*;

import static java.util.stream.Collectors.*;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * @Description: 统一安全管理平台服务实现，数据保存在内存中
 */
public class SecurityService implements IUserService, IOrgService, IRoleService, IPrivilegeService,
		IDictionaryService, ISysOperationLogService, ISysNoticeService {
	/**
	 * Deleted users stay here with status 0, so lastKey keeps growing and their account IDs are
	 * not handed out again.
	 */
	public final TreeMap<Long, UserRsp> users = new TreeMap<>(); // 用户信息
	/**
	 * Entries are really removed here, so deleting the highest org ID lets the next saveOrg give
	 * that ID out again.
	 */
	public final TreeMap<Integer, OrgRsp> orgs = new TreeMap<>(); // 组织机构信息
	public final TreeMap<Integer, RoleRsp> roles = new TreeMap<>(); // 角色信息
	/**
	 * saveRightOrg appends to an account's list, and deleteUserRsp drops the account's entry.
	 */
	public final Map<Long, List<Integer>> orgPrivileges = new HashMap<>(); // 帐号被授权的机构ID
	/**
	 * updateRoleInfo rebuilds a role's rows and deleteRoleById purges them; every access check
	 * reads this list.
	 */
	public final List<RoleMenuRsp> roleMenus = new ArrayList<>(); // 角色菜单权限
	public final List<SysAppRsp> apps = new ArrayList<>(); // 业务模块
	public final List<SysMenuRsp> menus = new ArrayList<>(); // 业务模块菜单
	public final List<DictionaryFieldRsp> dictionaryFields = new ArrayList<>(); // 数据字典内容
	public final List<SysNoticeRsp> notices = new ArrayList<>(); // 公告信息
	public final List<SysOperationLogRsp> operationLogs = new ArrayList<>(); // 操作日志
	/**
	 * Each counter rises by one per change to its collection; two saved users and one deletion
	 * give a user version of 3.
	 */
	public final Version version = new Version(); // 用户、角色、组织机构信息版本

	/**
	 * Soft delete: the record stays but stops counting as active, and it loses its role and its
	 * granted orgs. An unknown ID returns false and changes nothing.
	 */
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

	public UserRsp saveUserRsp(UserRsp user) {
		// The next ID is the highest key plus one, deleted users included; keys 1 and 2 give 3,
		// and an empty map starts at 1. Any ID already on the bean is overwritten.
		user.setAccountId(users.isEmpty() ? 1 : users.lastKey() + 1);
		// New accounts are active whatever status the caller set.
		user.setStatus(1);
		return updateUserRsp(user);
	}

	public UserRsp updateUserRsp(UserRsp user) {
		// Puts or overwrites by accountId, so updating an unknown ID adds the user.
		users.put(user.getAccountId(), user);
		version.setUserVersion(version.getUserVersion() + 1);
		return user;
	}

	public UserRsp getUserInfoByAccountName(String accountName) {
		// Searches only active users, in account ID order, and returns the first exact match or
		// null; a null accountName throws.
		return getAllUserInfo().stream().filter(u -> accountName.equals(u.getAccountName())).findFirst().orElse(null);
	}

	public List<OrgUserNodeRsp> getOrgUserTree() {
		return getOrgUserTree(0);
	}

	public UserRsp getUserInfoByAccountId(long accountId) {
		// Unlike the name lookup, this also returns deleted users.
		return users.get(accountId);
	}

	public JSONArray getOrgTree() {
		// Drops user nodes, whose IDs start with u, and leaves the org nodes in the same
		// depth-first order.
		return JSONArray.fromObject(getOrgUserTree().stream().filter(n -> !n.getId().startsWith("u")).collect(toList()));
	}

	public boolean checkUserPassword(long accountId, String password) {
		UserRsp user = users.get(accountId);
		// Deleted or unknown accounts never pass, and password must not be null.
		return user != null && user.getStatus() == 1 && password.equals(user.getPassword());
	}

	public boolean modUserPassword(long accountId, String oldPassword, String newPassword) {
		// The old password is checked first, so a wrong one or a deleted account leaves the stored
		// password as it was.
		if (!checkUserPassword(accountId, oldPassword))
			return false;
		users.get(accountId).setPassword(newPassword);
		return true;
	}

	public List<UserRsp> getAllUserInfo() {
		// Most lookups start from this list, so deleted users drop out of them.
		return users.values().stream().filter(u -> u.getStatus() == 1).collect(toList());
	}

	public Version getVersion() {
		return version;
	}

	public List<UserRoleRsp> getAllUserRole() {
		List<UserRoleRsp> userRoles = new ArrayList<>();
		// Users with role 0 have no role and yield no row.
		for (UserRsp user : getAllUserInfo())
			if (user.getRoleId() != 0) {
				UserRoleRsp userRole = new UserRoleRsp();
				userRole.setAccountId(user.getAccountId());
				userRole.setRoleId(user.getRoleId());
				userRoles.add(userRole);
			}
		return userRoles;
	}

	public List<UserRsp> getUserInfosByOrgId(int orgId) {
		return getAllUserInfo().stream().filter(u -> u.getOrgId() == orgId).collect(toList());
	}

	public List<UserRsp> getUserInfosByRoleId(int roleId) {
		// Role 0 matches nobody, rather than every user who has no role.
		return getAllUserInfo().stream().filter(u -> roleId != 0 && u.getRoleId() == roleId).collect(toList());
	}

	/**
	 * Lists nodes depth first: first the users directly in orgId, then, for each child org, its
	 * node followed by its whole subtree. The sample data gives 1, u1, 2, u2. Parent links must
	 * not form a loop, or the recursion never ends.
	 */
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

	public Page<UserRsp> getPageUserInfoByOrgId(int orgId, int pageNo, int pageSize, List<SearchAssembler> searchList,
			int isLink) {
		List<UserRsp> rows = getUserInfosByOrgId(orgId);
		// With isLink 1, the users of every descendant org are appended after the direct members,
		// in tree order; any other value keeps only the direct members.
		if (isLink == 1)
			for (OrgUserNodeRsp node : getOrgUserTree(orgId))
				if (!node.getId().startsWith("u"))
					rows.addAll(getUserInfosByOrgId(Integer.parseInt(node.getId())));
		return page(rows, pageNo, pageSize, searchList);
	}

	public OrgRsp getOrgInfoByOrgId(int orgId) {
		return orgs.get(orgId);
	}

	public List<OrgRsp> getAllOrgRsp() {
		return new ArrayList<>(orgs.values());
	}

	public OrgRsp getOrgAndChildByOrgId(int orgId) {
		OrgRsp org = getOrgInfoByOrgId(orgId);
		// Fills children recursively on the stored objects, so the children of the whole subtree
		// are rewritten; an unknown ID returns null.
		if (org != null)
			org.setChildren(getChildrenOrgByParentOrgId(orgId).stream().map(c -> getOrgAndChildByOrgId(c.getOrgId()))
					.collect(toList()));
		return org;
	}

	public boolean isExistOrgName(String orgName) {
		// A null name throws, and matching is exact and case sensitive.
		return orgs.values().stream().anyMatch(o -> orgName.equals(o.getOrgName()));
	}

	public boolean isExistOrgCode(String orgCode) {
		return orgs.values().stream().anyMatch(o -> orgCode.equals(o.getOrgCode()));
	}

	public int saveOrg(OrgRsp org) {
		// Uses the same ID rule as users: the highest key plus one, or 1 when empty.
		org.setOrgId(orgs.isEmpty() ? 1 : orgs.lastKey() + 1);
		orgs.put(org.getOrgId(), org);
		version.setOrgVersion(version.getOrgVersion() + 1);
		return org.getOrgId();
	}

	public boolean deleteOrg(int orgId) {
		// Child orgs and users that point at the removed ID are left unchanged.
		if (orgs.remove(orgId) == null)
			return false;
		version.setOrgVersion(version.getOrgVersion() + 1);
		return true;
	}

	public boolean updateOrg(OrgRsp org) {
		// replace returns null for an absent key, so an unknown orgId adds nothing and the method
		// returns false.
		if (orgs.replace(org.getOrgId(), org) == null)
			return false;
		version.setOrgVersion(version.getOrgVersion() + 1);
		return true;
	}

	public List<OrgRsp> getChildrenOrgByParentOrgId(int orgId) {
		return orgs.values().stream().filter(o -> o.getParentId() == orgId).collect(toList());
	}

	public int saveRightOrg(OrgRsp org, int accountId) {
		int orgId = saveOrg(org);
		// The int account ID is widened to the long key of orgPrivileges, and the list is created
		// on the first grant.
		orgPrivileges.computeIfAbsent((long) accountId, k -> new ArrayList<>()).add(orgId);
		return orgId;
	}

	public Map<Integer, String> getOrgNameMapByOrgIds(String orgIds) {
		Map<Integer, String> names = new HashMap<>();
		// Expects comma-separated IDs with no spaces, such as "1,2"; a blank or non-numeric item
		// throws NumberFormatException. Account 0 is passed so that the lookup falls through to
		// the org ID.
		for (String orgId : orgIds.split(","))
			names.put(Integer.valueOf(orgId), getOrgNameByAccountIdOrOrgId(0, Integer.parseInt(orgId)));
		return names;
	}

	public Map<Integer, String> getOrgNameMapByAccountIds(String accountIds) {
		Map<Integer, String> names = new HashMap<>();
		for (String accountId : accountIds.split(","))
			names.put(Integer.valueOf(accountId), getOrgNameByAccountIdOrOrgId(Integer.parseInt(accountId), 0));
		return names;
	}

	public String getChildrenIdsByParentorgId(int orgId) {
		// Joins child IDs with colons, such as "2:3"; no children gives an empty string.
		return getChildrenOrgByParentOrgId(orgId).stream().map(o -> String.valueOf(o.getOrgId())).collect(joining(":"));
	}

	public String getOrgNameByAccountIdOrOrgId(int accountId, int orgId) {
		// An existing account wins: its own org is used and orgId is ignored. Otherwise orgId is
		// looked up directly, and an unknown org gives null.
		UserRsp user = users.get((long) accountId);
		OrgRsp org = getOrgInfoByOrgId(user != null ? user.getOrgId() : orgId);
		return org == null ? null : org.getOrgName();
	}

	public List<OrgRsp> getSecondLevelOrgList() {
		// Returns the children of top-level orgs, such as branch, whose parent head has parentId
		// 0.
		return getChildrenOrgByParentOrgId(0).stream().flatMap(o -> getChildrenOrgByParentOrgId(o.getOrgId()).stream())
				.collect(toList());
	}

	public List<RoleRsp> getAllRoleInfo() {
		return new ArrayList<>(roles.values());
	}

	public int saveRoleInfo(RoleRsp role, String roleIds, String menuIds) {
		// The role is stored first so the replace in updateRoleInfo finds it and builds its menu
		// rows.
		role.setRoleId(roles.isEmpty() ? 1 : roles.lastKey() + 1);
		roles.put(role.getRoleId(), role);
		updateRoleInfo(role, roleIds, menuIds);
		return role.getRoleId();
	}

	public int updateRoleInfo(RoleRsp role, String roleIds, String menuIds) {
		// Returns 0 without touching roleMenus when the role is absent.
		if (roles.replace(role.getRoleId(), role) == null)
			return 0;
		// Old rows are removed first, so the new menu list fully replaces the role's previous
		// grant.
		roleMenus.removeIf(r -> r.getRoleId() == role.getRoleId());
		// IDs are compared as text against known menus only, so unknown IDs and items with spaces
		// are dropped. "1,2" grants menus 1 and 2 with their app codes.
		List<String> ids = Arrays.asList(menuIds.split(","));
		for (SysMenuRsp menu : menus)
			if (ids.contains(String.valueOf(menu.getMenuId()))) {
				RoleMenuRsp roleMenu = new RoleMenuRsp();
				roleMenu.setRoleId(role.getRoleId());
				roleMenu.setMenuId(menu.getMenuId());
				roleMenu.setAppCode(menu.getAppCode());
				roleMenus.add(roleMenu);
			}
		version.setRoleVersion(version.getRoleVersion() + 1);
		return 1;
	}

	public int deleteRoleById(int roleId) {
		if (roles.remove(roleId) == null)
			return 0;
		roleMenus.removeIf(r -> r.getRoleId() == roleId);
		// Active holders of the role fall back to role 0; deleted users already have role 0.
		getUserInfosByRoleId(roleId).forEach(u -> u.setRoleId(0));
		version.setRoleVersion(version.getRoleVersion() + 1);
		return 1;
	}

	public boolean canAccessPrivCode(int accountId, String appCode, String privCode) {
		// True only when one of the account's menus has both codes; alice passes for user.add but
		// not for user.del.
		return getMenusByAccountId(accountId).stream()
				.anyMatch(m -> appCode.equals(m.getAppCode()) && privCode.equals(m.getPrivCode()));
	}

	public boolean canAccessPrivApp(int accountId, String appCode) {
		return getMenusByAccountId(accountId).stream().anyMatch(m -> appCode.equals(m.getAppCode()));
	}

	public List<SysMenuRsp> getSubSysMenuList(int accountId, String appCode, int parentId) {
		return getMenusByAccountId(accountId).stream()
				.filter(m -> appCode.equals(m.getAppCode()) && m.getParentId() == parentId).collect(toList());
	}

	public ArrayList<SysAppRsp> getSysAppList(int accountId) {
		// An app is listed when the account can reach at least one of its menus; each app triggers
		// a fresh menu lookup.
		return apps.stream().filter(a -> canAccessPrivApp(accountId, a.getAppCode())).collect(toCollection(ArrayList::new));
	}

	public List<RoleMenuRsp> getRoleMenuByAppCode(String appCode) {
		return roleMenus.stream().filter(r -> appCode.equals(r.getAppCode())).collect(toList());
	}

	public String getOrgListByRoleId(int roleId) {
		RoleRsp role = roles.get(roleId);
		return role == null ? null : role.getOrgList();
	}

	public Map<String, String> getPrivilegesByAccountId(long accountId) {
		Map<String, String> privileges = new HashMap<>();
		// Every privilege code maps to the same orgList, the one of the account's role, and
		// duplicate codes collapse to one key. An unknown account has no menus, so the loop never
		// reads its user.
		for (SysMenuRsp menu : getMenusByAccountId(accountId))
			privileges.put(menu.getPrivCode(), getOrgListByRoleId(users.get(accountId).getRoleId()));
		return privileges;
	}

	public List<SysAppRsp> getAllSysApp() {
		// Returns the list itself, so any change to it changes the service's list.
		return apps;
	}

	public SysAppRsp getAppById(int appId) {
		return apps.stream().filter(a -> a.getAppId() == appId).findFirst().orElse(null);
	}

	public List<RoleMenuRsp> getRoleMenuByAccountIdAndAppCode(int accountId, String appCode) {
		// Keeps the account's menus that have a parent; for alice, whose menus are 1 and 2, this
		// is menu 2.
		List<Integer> secondLevel = getMenusByAccountId(accountId).stream().filter(m -> m.getParentId() != 0)
				.map(SysMenuRsp::getMenuId).collect(toList());
		return getRoleMenuByAppCode(appCode).stream().filter(
				r -> secondLevel.contains(r.getMenuId()) && r.getRoleId() == users.get((long) accountId).getRoleId())
				.collect(toList());
	}

	public List getMenuIDsByRoleIdAndAppCode(String roleId, int isAdmin) {
		// Admin mode ignores roleId and returns every known menu ID.
		if (isAdmin == 1)
			return menus.stream().map(SysMenuRsp::getMenuId).collect(toList());
		// roleId is matched as text, so "" matches no row; the raw list holds Integer values.
		return roleMenus.stream().filter(r -> roleId.equals(String.valueOf(r.getRoleId()))).map(RoleMenuRsp::getMenuId)
				.collect(toList());
	}

	public ArrayList<DictionaryFieldRsp> getDictionaryFieldsByCatalogCode(String catalogCode, String parentValue) {
		// A null parentValue matches any parent, and a null catalogCode throws.
		return dictionaryFields.stream().filter(f -> catalogCode.equals(f.getCatalogCode())
				&& (parentValue == null || parentValue.equals(f.getParentValue()))).collect(toCollection(ArrayList::new));
	}

	public String getDictionaryFieldNameByCodeAndValue(String catalogCode, String dictName, String originalValue) {
		// Returns the display name of the first entry with that name and raw value, or null.
		return getDictionaryFieldsByCatalogCode(catalogCode, null).stream()
				.filter(f -> dictName.equals(f.getDictName()) && originalValue.equals(f.getFieldValue()))
				.map(DictionaryFieldRsp::getFieldName).findFirst().orElse(null);
	}

	public void saveOperationLog(SysOperationLogRsp operationLogRsp) {
		// Appends in call order, which later sets the page order.
		operationLogs.add(operationLogRsp);
	}

	public void saveOperationLog(int accountId, String accountName, String orgName, String appCode, String operationType,
			String description, int destinationIp, Date operatorTime) {
		SysOperationLogRsp log = new SysOperationLogRsp();
		log.setAccountId(accountId);
		log.setAccountName(accountName);
		log.setOrgName(orgName);
		log.setAppCode(appCode);
		log.setOperationType(operationType);
		log.setDescription(description);
		log.setDestinationIp(destinationIp);
		log.setOperatorTime(operatorTime);
		saveOperationLog(log);
	}

	public Page<SysOperationLogRsp> getPageOperatorLogBySysCode(String appCode, int pageNo, int pageSize,
			List<SearchAssembler> searchList) {
		return page(operationLogs.stream().filter(l -> appCode.equals(l.getAppCode())).collect(toList()), pageNo, pageSize,
				searchList);
	}

	public List<SysNoticeRsp> getNoticeInfoByAccountId(int accountId) {
		UserRsp user = users.get((long) accountId);
		// Org 0 notices reach everyone; an unknown account gets only those, because the org check
		// is skipped when user is null.
		return notices.stream().filter(n -> n.getOrgId() == 0 || user != null && n.getOrgId() == user.getOrgId())
				.collect(toList());
	}

	/**
	 * 帐号所属角色被授权的菜单，未知帐号没有菜单
	 */
	private List<SysMenuRsp> getMenusByAccountId(long accountId) {
		UserRsp user = users.get(accountId);
		// Unknown accounts pass "", which equals no role ID text; isAdmin 0 keeps the lookup
		// role-based.
		List<?> menuIds = getMenuIDsByRoleIdAndAppCode(user == null ? "" : String.valueOf(user.getRoleId()), 0);
		// Keeps the order of the menus list; Integer IDs from the raw list compare by value.
		return menus.stream().filter(m -> menuIds.contains(m.getMenuId())).collect(toList());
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
		// A row stays only if, for every condition, its bean rendered as JSON has that property
		// with text containing the value. With no conditions, every row stays.
		List<T> kept = rows.stream().filter(row -> searchList.stream()
				.allMatch(s -> JSONObject.fromObject(row).optString(s.getName()).contains(s.getValue()))).collect(toList());
		// Pages start at 1, and the clamp sends pages past the end to an empty result: 2 rows with
		// page 3 of size 1 gives from 2. A pageNo below 1 makes from negative, and subList throws.
		int from = Math.min((pageNo - 1) * pageSize, kept.size());
		Page<T> page = new Page<>();
		// The total counts the filtered rows of all pages.
		page.setTotalCount(kept.size());
		// The slice is copied so the page holds its own list rather than a view.
		page.setResult(new ArrayList<>(kept.subList(from, Math.min(from + pageSize, kept.size()))));
		return page;
	}
}
