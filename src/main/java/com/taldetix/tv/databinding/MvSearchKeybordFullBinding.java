/*
 * Exposes the pieces of a full on-screen keyboard as final fields: two row containers, a key
 * Button, and clear and delete areas, each with a container and an image. It also holds a second
 * Button with its own container. Callers attach focus and click handling through these fields; the
 * class itself holds no behaviour.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MvSearchKeybordFullBinding extends ViewDataBinding {
  @NonNull
  public final Button keybordA;

  @NonNull
  public final LinearLayout layoutKeyBord1;

  @NonNull
  public final LinearLayout layoutKeyBord2;

  @NonNull
  public final ImageView searchKeybordClearImg;

  @NonNull
  public final ImageView searchKeybordDelImg;

  @NonNull
  public final LinearLayout searchKeybordFullClear;

  @NonNull
  public final LinearLayout searchKeybordFullDel;

  @NonNull
  public final Button searchKeybordSj2;

  @NonNull
  public final LinearLayout searchKeybordSj2Layout;

  /**
   * The fields are filled in parameter order, with no checks. Because several parameters share a
   * type, such as five LinearLayouts and two ImageViews, a caller that passes them in the wrong
   * order gets no error but mixes up which container is which.
   */
  protected MvSearchKeybordFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button keybordA, LinearLayout layoutKeyBord1, LinearLayout layoutKeyBord2, ImageView searchKeybordClearImg, ImageView searchKeybordDelImg, LinearLayout searchKeybordFullClear, LinearLayout searchKeybordFullDel, Button searchKeybordSj2, LinearLayout searchKeybordSj2Layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keybordA = keybordA;
    this.layoutKeyBord1 = layoutKeyBord1;
    this.layoutKeyBord2 = layoutKeyBord2;
    this.searchKeybordClearImg = searchKeybordClearImg;
    this.searchKeybordDelImg = searchKeybordDelImg;
    this.searchKeybordFullClear = searchKeybordFullClear;
    this.searchKeybordFullDel = searchKeybordFullDel;
    this.searchKeybordSj2 = searchKeybordSj2;
    this.searchKeybordSj2Layout = searchKeybordSj2Layout;
  }
}
