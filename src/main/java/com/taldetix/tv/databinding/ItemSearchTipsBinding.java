/*
 * Keeps a typed reference to the single TextView of a search tips item. A subclass finds the view
 * and hands it to the constructor, after which the field cannot change.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSearchTipsBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchTipsTv;

  protected ItemSearchTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchTipsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTipsTv = searchTipsTv;
  }
}
