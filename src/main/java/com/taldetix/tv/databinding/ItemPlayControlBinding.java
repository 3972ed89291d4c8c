/*
 * Declares typed handles to a play-control item's layout and title text view, both set once by the
 * implementing class and final afterwards.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemPlayControlBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout playControlLayout;

  @NonNull
  public final TextView playControlTitle;

  /**
   * The layout and the title must be passed in this order, after the base-class arguments.
   */
  protected ItemPlayControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout playControlLayout, TextView playControlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playControlLayout = playControlLayout;
    this.playControlTitle = playControlTitle;
  }
}
