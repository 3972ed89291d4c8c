/*
 * Exposes the TextView of a series item as a final field. The constructor receives the view
 * already located by a subclass and passes the binding bookkeeping arguments to ViewDataBinding.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSeriesLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView videoSeriesNumText;

  protected ItemSeriesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView videoSeriesNumText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoSeriesNumText = videoSeriesNumText;
  }
}
