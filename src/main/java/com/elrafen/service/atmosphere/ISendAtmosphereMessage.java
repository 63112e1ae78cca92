package com.elrafen.service.atmosphere;

import com.elrafen.service.entity.SecurityMessage;

/**
 * 推送消息到前端
 */
public interface ISendAtmosphereMessage {

	/**
	 * 发送atmosphere推送消息
	 */
	void sendMessageToClient(SecurityMessage securityMessage);

}
