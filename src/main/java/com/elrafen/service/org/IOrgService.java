package com.elrafen.service.org;

import com.elrafen.service.entity.OrgRsp;

import java.util.List;
import java.util.Map;

/**
 * @Description: 组织机构开发接口
 * @Title: IOrgService.java
 */
public interface IOrgService {
	/**
	 * @Description: 根据组织机构ID获取组织机构信息
	 * @param orgId
	 *            组织机构ID
	 * @return OrgRsp
	 */
	OrgRsp getOrgInfoByOrgId(int orgId);

	/**
	 * @Description: 获取所有机构信息
	 * @return List<OrgRsp>
	 */
	List<OrgRsp> getAllOrgRsp();

	/**
	 * @Description: 根据组织机构ID，获取该组织机构及子机构所有信息
	 * @param orgId
	 *            组织机构ID
	 * @return OrgRsp
	 */
	OrgRsp getOrgAndChildByOrgId(int orgId);

	/**
	 * @Description 检查机构名称是否已存在
	 * @param orgName
	 *            :机构名称
	 * @return 是否存在
	 */
	boolean isExistOrgName(String orgName);

	/**
	 * @Description 检查机构代码是否已存在
	 * @param orgCode
	 *            :机构代码，编码
	 * @return 是否存在
	 */
	boolean isExistOrgCode(String orgCode);

	/**
	 * 保存组织机构信息
	 * 
	 * @param org
	 *            组织机构对象
	 * @return int 新增机构ID
	 */
	int saveOrg(OrgRsp org);

	/**
	 * @Description: 删除组织机构信息
	 * @param orgId
	 *            组织机构ID
	 * @return boolean
	 */
	boolean deleteOrg(int orgId);

	/**
	 * @Description: 修改组织机构信息
	 * @param org
	 *            组织机构对象
	 * @return boolean
	 * 
	 */
	boolean updateOrg(OrgRsp org);

	/**
	 * @Description: 根据组织机构ID获取子机构信息
	 * @param orgId
	 *            组织机构ID
	 * @return List<OrgRsp>
	 */
	List<OrgRsp> getChildrenOrgByParentOrgId(int orgId);

	/**
	 * 保存组织机构信息，并更新其权限关联信息
	 * 
	 * @param org
	 *            组织机构对象
	 * @param accountId
	 *            帐号ID
	 * @return int 新增机构ID
	 */
	int saveRightOrg(OrgRsp org, int accountId);

	/**
	 * @Description: 根据组织机构ID多个ID，获取组织机构ID和名称的Map
	 * @param orgIds
	 *            组织机构ID多个ID
	 * @return Map<Integer, String>
	 */
	Map<Integer, String> getOrgNameMapByOrgIds(String orgIds);

	/**
	 * @Description: 根据用户登录帐号ID多个ID，获取用户帐号ID和组织机构名称的Map
	 * @param accountIds
	 *            用户登录帐号ID多个ID
	 * @return Map<Integer, String>
	 */
	public Map<Integer, String> getOrgNameMapByAccountIds(String accountIds);

	/**
	 * @Description 根据组织机构ID查询子机构集合ID，多个ID以冒号分割“:”
	 * @param orgId
	 *            :父机构ID
	 * @return 子机构集合
	 */
	String getChildrenIdsByParentorgId(int orgId);
	
	/**
	 * @Description 根据帐号ID或机构ID查看用户对应的机构名称
	 * @param accountId     :帐号ID
	 * @param orgId         :机构ID 
	 * @return 返回机构名称
	 */
	String getOrgNameByAccountIdOrOrgId(int accountId, int orgId);
	
	/**
	 * 查询二级机构列表信息
	 * @return List<OrgRsp>
	 */
	List<OrgRsp> getSecondLevelOrgList();
}
