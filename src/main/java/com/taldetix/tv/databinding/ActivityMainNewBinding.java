/*
 * Holds the views of one layout as public final fields, set once by the protected constructor so
 * callers reach each view without findViewById. It types the pager as a ViewPager and the tabs as
 * the program's TVTabLayout. This class neither links the two nor gives the pager an adapter.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.taldetix.tv.view.TVTabLayout;

public abstract class ActivityMainNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * btnDownload through btnUser are five LinearLayouts; a swapped pair among them still compiles
   * and binds the wrong view.
   */
  @NonNull
  public final LinearLayout btnDownload;

  @NonNull
  public final LinearLayout btnPoints;

  @NonNull
  public final LinearLayout btnRecord;

  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final LinearLayout btnUser;

  /**
   * ivMainLine is a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View ivMainLine;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ConstraintLayout mainHomeCl;

  /**
   * Two ConstraintLayouts, mainHomeCl then mainHomeHeadCl, in the same order in the constructor.
   */
  @NonNull
  public final ConstraintLayout mainHomeHeadCl;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView tvMemberExpire;

  @NonNull
  public final RelativeLayout tabRelativeLayout;

  @NonNull
  public final TVTabLayout titleTabLayout;

  @NonNull
  public final TextView tvMainDate;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes 17 views after the three ViewDataBinding arguments, from tvTitle to tvTime, in the same
   * order as the field declarations.
   */
  protected ActivityMainNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, LinearLayout btnDownload, LinearLayout btnPoints, LinearLayout btnRecord, LinearLayout btnSearch, LinearLayout btnUser, View ivMainLine, ImageView logo, LinearLayout main, ConstraintLayout mainHomeCl, ConstraintLayout mainHomeHeadCl, ViewPager viewPager, TextView tvMemberExpire, RelativeLayout tabRelativeLayout, TVTabLayout titleTabLayout, TextView tvMainDate, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.btnDownload = btnDownload;
    this.btnPoints = btnPoints;
    this.btnRecord = btnRecord;
    this.btnSearch = btnSearch;
    this.btnUser = btnUser;
    this.ivMainLine = ivMainLine;
    this.logo = logo;
    this.main = main;
    this.mainHomeCl = mainHomeCl;
    this.mainHomeHeadCl = mainHomeHeadCl;
    this.viewPager = viewPager;
    this.tvMemberExpire = tvMemberExpire;
    this.tabRelativeLayout = tabRelativeLayout;
    this.titleTabLayout = titleTabLayout;
    this.tvMainDate = tvMainDate;
    this.tvTime = tvTime;
  }
}
