/*
 * ButterKnife binding for HomeQuickLink: the constructor fills image and text from source by id,
 * failing if either view is missing or of the wrong type, and unbind sets them back to null.
 */
package com.prinenor.jetstar.mobile.app.view.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.prinenor.jetstar.mobile.app.R;
import com.prinenor.jetstar.mobile.app.view.JsrTextView;

import butterknife.internal.Utils;

public class HomeQuickLink_ViewBinding implements Unbinder {
  private HomeQuickLink target;

  public HomeQuickLink_ViewBinding(HomeQuickLink target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", JsrTextView.class);
  }

  @Override
  public void unbind() {
    HomeQuickLink target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
  }
}
