/*
 * Serializable node of a text menu tree. Each option has a name, an optional page, and arrays of
 * sub-options and content options. It also keeps a back-link to its parent. All values are set
 * through plain setters.
 */
package com.prinenor.jetstar.mobile.app.data.custom;

import java.io.Serializable;

public class TextOption implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private TextOption[] subOptions;
	private TextOption[] contentOptions;
	private String page;
	/**
	 * The parent link is set separately and not derived from the child arrays, so callers must
	 * keep both directions consistent.
	 */
	private TextOption parent;
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public TextOption[] getSubOptions() {
		return subOptions;
	}
	
	public void setSubOptions(TextOption[] subOptions) {
		this.subOptions = subOptions;
	}

	public TextOption[] getContentOptions() {
		return contentOptions;
	}

	public void setContentOptions(TextOption[] contentOptions) {
		this.contentOptions = contentOptions;
	}
	
	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}
	
	public TextOption getParent() {
		return parent;
	}

	public void setParent(TextOption parent) {
		this.parent = parent;
	}
}
