/*
 * Holds the label TextView, the underline ImageView and the root LinearLayout of a control button
 * item. The root is kept as a field here, so code can change the container itself as well as its
 * children.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemVideoControlBtnBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView underlineImage;

  protected ItemVideoControlBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, LinearLayout rootLayout, ImageView underlineImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.underlineImage = underlineImage;
  }
}
