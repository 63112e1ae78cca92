/*
 * Holds one operation log record; the service appends records in call order and pages them per app
 * code. Search conditions are matched against these properties rendered as JSON text.
 */
package com.elrafen.service.entity;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * @Description: 操作日志信息
 */
@Data
public class SysOperationLogRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	private int accountId; // 当前操作用户ID
	private String accountName; // 当前操作用户别名
	private String orgName; // 被操作用户所在组织机构名称
	private String appCode; // 业务模块代码
	private String operationType; // 操作日志类型
	private String description; // 操作日志描述
	private int destinationIp; // 被操作者IP
	private Date operatorTime; // 操作日志时间
}
