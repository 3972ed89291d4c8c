/*
 * Exposes the RecyclerView and the title TextView of a video source panel. A subclass finds both
 * views; the constructor stores them, with the list first and the title second.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LayoutVideoSourceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView videoSourceRecycler;

  @NonNull
  public final TextView videoSourceTitle;

  protected LayoutVideoSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView videoSourceRecycler, TextView videoSourceTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoSourceRecycler = videoSourceRecycler;
    this.videoSourceTitle = videoSourceTitle;
  }
}
