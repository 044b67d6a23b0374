/*
 * Fills and clears CookiePreloadUtils' web view field: the constructor looks up the required
 * web_view view in the source and assigns it, and unbind nulls both that field and its own target.
 */
package com.prinenor.jetstar.mobile.app.utils;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;

import butterknife.internal.Utils;

public class CookiePreloadUtils_ViewBinding implements Unbinder {
  private CookiePreloadUtils target;

  public CookiePreloadUtils_ViewBinding(CookiePreloadUtils target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CookiePreloadUtils target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
