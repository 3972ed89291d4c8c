/*
 * Binding over a layout with two buttons, kept as final fields that the subclass fills once
 * through the constructor.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCrashBinding extends ViewDataBinding {
  @NonNull
  public final Button errorDetailsButton;

  @NonNull
  public final Button restartButton;

  /**
   * Both view arguments are Buttons, so swapping them still compiles; the subclass must pass
   * errorDetailsButton first.
   */
  protected ActivityCrashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button errorDetailsButton, Button restartButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorDetailsButton = errorDetailsButton;
    this.restartButton = restartButton;
  }
}
