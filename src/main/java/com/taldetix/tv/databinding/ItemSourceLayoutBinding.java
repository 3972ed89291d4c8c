/*
 * Gives typed access to the two TextViews of a source list item. A subclass locates both views and
 * passes them in the order number, then title; the fields cannot be reassigned afterwards.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSourceLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView sourceNumText;

  @NonNull
  public final TextView sourceTitleText;

  protected ItemSourceLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sourceNumText, TextView sourceTitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sourceNumText = sourceNumText;
    this.sourceTitleText = sourceTitleText;
  }
}
