package com.elrafen.service.role;

import com.elrafen.service.entity.RoleRsp;

import java.util.List;

/**
 * @Description: 角色信息服务接口
 */
public interface IRoleService {
	/**
	 * @Description 获取所有角色信息
	 * @return List<RoleRsp>
	 */
	List<RoleRsp> getAllRoleInfo();

	/**
	 * @Description 保存角色信息
	 * @param role
	 *            角色信息
	 * @param roleIds
	 *            角色ID
	 * @param menuIds
	 *            菜单项ID
	 * @return 保存/更新执行状态，用以判断是保存还是更新
	 */
	int saveRoleInfo(RoleRsp role, String roleIds, String menuIds);

	/**
	 * @Description 更新角色信息
	 * @param role
	 *            角色信息
	 * @param roleIds
	 *            角色ID
	 * @param menuIds
	 *            菜单项ID
	 * @return 保存/更新执行状态，用以判断是保存还是更新
	 */
	int updateRoleInfo(RoleRsp role, String roleIds, String menuIds);

	/**
	 * @Description 根据角色ID进行删除
	 * @param roleId
	 *            :角色ID
	 * @return 删除执行状态
	 */
	int deleteRoleById(int roleId);
}
