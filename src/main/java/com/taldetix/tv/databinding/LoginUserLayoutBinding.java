/*
 * Keeps typed references to a QR ImageView and two TextViews of a login panel, so callers can set
 * the image and texts directly. The views arrive through the constructor from a subclass that
 * found them in the layout.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoginUserLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView loginUserQr;

  @NonNull
  public final TextView loginUserTips;

  @NonNull
  public final TextView loginUserTitle;

  protected LoginUserLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView loginUserQr, TextView loginUserTips, TextView loginUserTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginUserQr = loginUserQr;
    this.loginUserTips = loginUserTips;
    this.loginUserTitle = loginUserTitle;
  }
}
