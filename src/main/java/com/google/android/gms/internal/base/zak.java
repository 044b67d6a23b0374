/*
 * Holds Drawables keyed by arbitrary objects in a BoundedCache constructed with a size of 10.
 */
package com.google.android.gms.internal.base;

import android.graphics.drawable.Drawable;

import unnamed.BoundedCache;

/**
 * A cache for Drawables.
 */
public final class zak extends BoundedCache<Object, Drawable> {

	public zak() {
		super(10);
	}
}
