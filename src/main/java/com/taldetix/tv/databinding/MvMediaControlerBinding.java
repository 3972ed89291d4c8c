/*
 * Gives typed access to the views of a media control layout: a current time label, a play status
 * image, a SeekBar, three other TextViews and the ConstraintLayout that holds them. The class only
 * stores what it receives. Reading playback position or updating the bar is left to callers, which
 * reach the views through these final fields.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class MvMediaControlerBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final ImageView playStatusIv;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView totalTimeTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView videoNameTv;

  /**
   * Each argument is stored in the field of the same name. A subclass must pass the views in this
   * exact parameter order, because swapping two TextViews would compile but bind the wrong labels.
   */
  protected MvMediaControlerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currentTimeText, ImageView playStatusIv, SeekBar seekbar, TextView timeTv, TextView totalTimeTv, ConstraintLayout rootLayout, TextView videoNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentTimeText = currentTimeText;
    this.playStatusIv = playStatusIv;
    this.seekbar = seekbar;
    this.timeTv = timeTv;
    this.totalTimeTv = totalTimeTv;
    this.rootLayout = rootLayout;
    this.videoNameTv = videoNameTv;
  }
}
