/*
 * Declares typed handles to the category screen's filter view and video list, set once by the
 * implementing class and final afterwards.
 */
package com.taldetix.tv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.taldetix.tv.view.filter.FilterCategoryView;

public abstract class FragmentCategoryBinding extends ViewDataBinding {
  @NonNull
  public final FilterCategoryView categoryFilterView;

  @NonNull
  public final RecyclerView videoRecyclerView;

  /**
   * The parameter named videoRecycler is stored in the field videoRecyclerView.
   */
  protected FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FilterCategoryView categoryFilterView, RecyclerView videoRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryFilterView = categoryFilterView;
    this.videoRecyclerView = videoRecycler;
  }
}
