/*
 * Holds the views of one layout as public final fields. There are six numbered slots, 0 to 5, each
 * with a FrameLayout, a round image and a TextView sharing the suffix, plus a scroll view, a
 * RecyclerView and a LinearLayout. The protected constructor takes them grouped by type, not by
 * slot, so a slot's three views sit far apart in its argument list.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.views.widgets.CustomRoundImageView;

public abstract class FragmentHostBinding extends ViewDataBinding {
  /**
   * flRe0 to flRe5 are the frames of slots 0 to 5; index n here goes with ivRe n and tvRe n.
   */
  @NonNull
  public final FrameLayout flRe0;

  @NonNull
  public final FrameLayout flRe1;

  @NonNull
  public final FrameLayout flRe2;

  @NonNull
  public final FrameLayout flRe3;

  @NonNull
  public final FrameLayout flRe4;

  @NonNull
  public final FrameLayout flRe5;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This class sets no adapter or layout manager on the list.
   */
  @NonNull
  public final RecyclerView hostRecyclerView;

  @NonNull
  public final CustomRoundImageView ivRe0;

  @NonNull
  public final CustomRoundImageView ivRe1;

  @NonNull
  public final CustomRoundImageView ivRe2;

  @NonNull
  public final CustomRoundImageView ivRe3;

  @NonNull
  public final CustomRoundImageView ivRe4;

  @NonNull
  public final CustomRoundImageView ivRe5;

  @NonNull
  public final LinearLayout topContentLayout;

  /**
   * tvRe0 to tvRe5 close the list, and tvRe5 is the final constructor argument.
   */
  @NonNull
  public final TextView tvRe0;

  @NonNull
  public final TextView tvRe1;

  @NonNull
  public final TextView tvRe2;

  @NonNull
  public final TextView tvRe3;

  @NonNull
  public final TextView tvRe4;

  @NonNull
  public final TextView tvRe5;

  /**
   * Order: six frames, scrollView, hostRecyclerView, six images, topContentLayout, six texts,
   * which is 21 views in all; swapping same-typed neighbours would still compile.
   */
  protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRe0, FrameLayout flRe1, FrameLayout flRe2, FrameLayout flRe3, FrameLayout flRe4, FrameLayout flRe5, NestedScrollView scrollView, RecyclerView hostRecyclerView, CustomRoundImageView ivRe0, CustomRoundImageView ivRe1, CustomRoundImageView ivRe2, CustomRoundImageView ivRe3, CustomRoundImageView ivRe4, CustomRoundImageView ivRe5, LinearLayout topContentLayout, TextView tvRe0, TextView tvRe1, TextView tvRe2, TextView tvRe3, TextView tvRe4, TextView tvRe5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRe0 = flRe0;
    this.flRe1 = flRe1;
    this.flRe2 = flRe2;
    this.flRe3 = flRe3;
    this.flRe4 = flRe4;
    this.flRe5 = flRe5;
    this.scrollView = scrollView;
    this.hostRecyclerView = hostRecyclerView;
    this.ivRe0 = ivRe0;
    this.ivRe1 = ivRe1;
    this.ivRe2 = ivRe2;
    this.ivRe3 = ivRe3;
    this.ivRe4 = ivRe4;
    this.ivRe5 = ivRe5;
    this.topContentLayout = topContentLayout;
    this.tvRe0 = tvRe0;
    this.tvRe1 = tvRe1;
    this.tvRe2 = tvRe2;
    this.tvRe3 = tvRe3;
    this.tvRe4 = tvRe4;
    this.tvRe5 = tvRe5;
  }
}
