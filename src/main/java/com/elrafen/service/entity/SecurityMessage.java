/*
 * Carries a message that is turned into JSON and broadcast to clients through Atmosphere.
 */
package com.elrafen.service.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 推送到前端的消息
 */
@Data
public class SecurityMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private long accountId; // 用户登录帐号ID
	private String content; // 消息内容
}
