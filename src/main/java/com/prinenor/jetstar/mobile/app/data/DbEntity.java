/*
 * Abstract Serializable base whose subclasses must implement create() and delete().
 */
package com.prinenor.jetstar.mobile.app.data;

import java.io.Serializable;

public abstract class DbEntity implements Serializable
{
	private static final long serialVersionUID = 1L;

	public abstract void create();
	public abstract void delete();
}
