/*
 * Holds direct references to the four TextViews of a points list item, so callers can set their
 * text without looking the views up. The class only stores the views; a subclass finds them in the
 * inflated layout and passes them to the constructor.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPointsBinding extends ViewDataBinding {
  @NonNull
  public final TextView pointsDescribe;

  @NonNull
  public final TextView pointsExpire;

  @NonNull
  public final TextView pointsGoodsName;

  @NonNull
  public final TextView pointsValue;

  protected ItemPointsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pointsDescribe, TextView pointsExpire, TextView pointsGoodsName, TextView pointsValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointsDescribe = pointsDescribe;
    this.pointsExpire = pointsExpire;
    this.pointsGoodsName = pointsGoodsName;
    this.pointsValue = pointsValue;
  }
}
