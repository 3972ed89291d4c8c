/*
 * Declares typed handles to one home section item: a title, a list, and three further text views
 * for back-to-top, more and to-search. All are set once by the implementing class and final
 * afterwards.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemHostSectionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView sectionsBackTop;

  @NonNull
  public final TextView sectionsMore;

  @NonNull
  public final RecyclerView sectionsRecycler;

  @NonNull
  public final TextView sectionsTitle;

  @NonNull
  public final TextView sectionsToSearch;

  /**
   * Parameters arrive in alphabetical field order, not layout order, and the implementing class
   * must pass them in exactly this order.
   */
  protected ItemHostSectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView sectionsBackTop, TextView sectionsMore, RecyclerView sectionsRecycler,
      TextView sectionsTitle, TextView sectionsToSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionsBackTop = sectionsBackTop;
    this.sectionsMore = sectionsMore;
    this.sectionsRecycler = sectionsRecycler;
    this.sectionsTitle = sectionsTitle;
    this.sectionsToSearch = sectionsToSearch;
  }
}
