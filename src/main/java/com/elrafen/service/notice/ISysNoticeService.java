package com.elrafen.service.notice;

import com.elrafen.service.entity.SysNoticeRsp;

import java.util.List;

/**
 * @Description: 公告信息服务接口
 */
public interface ISysNoticeService {
	/**
	 * @Description: 根据用户登录帐号ID查询公告信息
	 * @param accountId:用户登录帐号ID
	 * @return List<SysNoticeRsp>
	 */
	List<SysNoticeRsp> getNoticeInfoByAccountId(int accountId);
}
