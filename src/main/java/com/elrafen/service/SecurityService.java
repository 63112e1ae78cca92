package com.elrafen.service;

import com.elrafen.service.entity.DictionaryFieldRsp;
import com.elrafen.service.entity.OrgRsp;
import com.elrafen.service.entity.Page;
import com.elrafen.service.entity.RoleMenuRsp;
import com.elrafen.service.entity.RoleRsp;
import com.elrafen.service.entity.SearchAssembler;
import com.elrafen.service.entity.SysAppRsp;
import com.elrafen.service.entity.SysMenuRsp;
import com.elrafen.service.entity.SysNoticeRsp;
import com.elrafen.service.entity.SysOperationLogRsp;
import com.elrafen.service.entity.UserRsp;
import com.elrafen.service.entity.Version;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sf.json.JSONObject;

/**
 * @Description: 统一安全管理平台服务实现，数据保存在内存中
 */
public class SecurityService {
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
