/*
 * Declares the typed handle to the error-log dialog item's message text view, supplied once by the
 * implementing class and final afterwards.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogItemErrorLogBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMessage;

  protected DialogItemErrorLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
  }
}
