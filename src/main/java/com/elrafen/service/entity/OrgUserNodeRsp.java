/*
 * Holds one flat tree node: org nodes use the org ID as text, and user nodes prefix the account ID
 * with u.
 */
package com.elrafen.service.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 组织机构用户树节点
 */
@Data
public class OrgUserNodeRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id; // 节点ID
	private String parentId; // 父节点ID
	private String name; // 节点名称
}
