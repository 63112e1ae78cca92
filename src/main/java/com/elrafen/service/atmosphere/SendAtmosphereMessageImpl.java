/*
 * Pushes security messages to clients by turning each one into a json-lib JSONObject and
 * broadcasting it through the Broadcaster that the host web application supplies.
 */
package com.elrafen.service.atmosphere;

import com.elrafen.service.entity.SecurityMessage;

import net.sf.json.JSONObject;

import org.atmosphere.cpr.Broadcaster;

/**
 * @Description: 通过承载Atmosphere的Web应用传入的Broadcaster推送消息到前端
 */
public class SendAtmosphereMessageImpl implements ISendAtmosphereMessage {
	private final Broadcaster broadcaster;

	public SendAtmosphereMessageImpl(Broadcaster broadcaster) {
		this.broadcaster = broadcaster;
	}

	public void sendMessageToClient(SecurityMessage securityMessage) {
		broadcaster.broadcast(JSONObject.fromObject(securityMessage));
	}
}
