/*
 * Holds one organisation; parentId links form the tree, and children is filled only when the
 * service builds a subtree.
 */
package com.elrafen.service.entity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * @Description: 组织机构信息
 */
@Data
public class OrgRsp implements Serializable {
	private static final long serialVersionUID = 1L;
	private int orgId; // 组织机构ID
	private String orgName; // 组织机构名称
	private String orgCode; // 组织机构代码
	private int parentId; // 父机构ID，0为顶级机构
	private List<OrgRsp> children; // 子机构
}
