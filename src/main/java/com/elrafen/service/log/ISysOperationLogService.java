package com.elrafen.service.log;

import com.elrafen.service.entity.Page;
import com.elrafen.service.entity.SearchAssembler;
import com.elrafen.service.entity.SysOperationLogRsp;

import java.util.Date;
import java.util.List;

/**
 * @Description: 日志记录接口
 */
public interface ISysOperationLogService {

	/**
	 * 保存操作日志
	 * 
	 * @param operationLogRsp
	 */
	void saveOperationLog(SysOperationLogRsp operationLogRsp);

	/**
	 * 保存操作日志
	 * 
	 * @param accountId
	 *            当前操作用户ID
	 * @param accountName
	 *            当前操作用户别名
	 * @param orgName
	 *            被操作用户所在组织机构名称
	 * @param appCode
	 *            业务模块代码
	 * @param operationType
	 *            操作日志类型
	 * @param description
	 *            操作日志描述
	 * @param destinationIp
	 *            被操作者IP
	 * @param operatorTime
	 *            操作日志时间
	 */

	void saveOperationLog(int accountId, String accountName, String orgName, String appCode, String operationType,
			String description, int destinationIp, Date operatorTime);

	/**
	 * 获取操作日志
	 * 
	 * @param appCode
	 *            业务模块代码
	 * @param pageNo
	 *            页码
	 * @param pageSize
	 *            页行数
	 * @param searchList
	 *            搜索条件
	 * @return
	 */
	Page<SysOperationLogRsp> getPageOperatorLogBySysCode(String appCode, int pageNo, int pageSize, List<SearchAssembler> searchList);
}
