/*
 * Serializable node record for an office tree: an id, an office code, and flags for root and leaf.
 */
package com.solronor.ctmm.entity.model;

import java.io.Serializable;

public class OfficeBean implements Serializable {
	private String id;
	private boolean isRoot;
	private boolean isTreeLeaf;
	private String officeCode;

	public String getId() {
		return id;
	}

	public String getOfficeCode() {
		return officeCode;
	}

	public boolean isRoot() {
		return isRoot;
	}

	public boolean isTreeLeaf() {
		return isTreeLeaf;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOfficeCode(String officeCode) {
		this.officeCode = officeCode;
	}

	/**
	 * Setters drop the is prefix that the getters keep, so the pairs are setRoot/isRoot and
	 * setTreeLeaf/isTreeLeaf. Both flags default to false.
	 */
	public void setRoot(boolean root) {
		isRoot = root;
	}

	public void setTreeLeaf(boolean treeLeaf) {
		isTreeLeaf = treeLeaf;
	}
}
