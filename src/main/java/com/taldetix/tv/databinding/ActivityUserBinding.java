/*
 * Holds the views of one layout as public final fields, filled once through the protected
 * constructor. Most entries come as a RelativeLayout with an ImageView and a TextView: allRecord,
 * connect, downPhone and update, plus setImg and setTv with settingLayout. collectLayout stands
 * alone, with separate text fields, and recordRecycler is the only list view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.taldetix.tv.view.RoundFrameLayout;

public abstract class ActivityUserBinding extends ViewDataBinding {
  @NonNull
  public final ImageView allRecordImg;

  @NonNull
  public final RelativeLayout allRecordLayout;

  @NonNull
  public final TextView allRecordTv;

  /**
   * No image or text field shares this prefix; myCollect and findCollectContent are separate
   * TextViews.
   */
  @NonNull
  public final RelativeLayout collectLayout;

  @NonNull
  public final TextView commonFunctionTitle;

  /**
   * connectImg, connectLayout and connectTv follow the same image, layout, text order as the
   * allRecord trio above.
   */
  @NonNull
  public final ImageView connectImg;

  @NonNull
  public final RelativeLayout connectLayout;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final ImageView downPhoneImg;

  @NonNull
  public final RelativeLayout downPhoneLayout;

  @NonNull
  public final TextView downPhoneTv;

  @NonNull
  public final TextView findCollectContent;

  @NonNull
  public final ImageView ivThumb;

  /**
   * RoundFrameLayout is the program's own type; ivThumb is a separate field, and this class does
   * not put one inside the other.
   */
  @NonNull
  public final RoundFrameLayout layoutThumb;

  @NonNull
  public final TextView myCollect;

  /**
   * This class sets no adapter or layout manager; a RecyclerView lays out nothing until it has a
   * layout manager.
   */
  @NonNull
  public final RecyclerView recordRecycler;

  @NonNull
  public final ImageView setImg;

  @NonNull
  public final TextView setTv;

  @NonNull
  public final RelativeLayout settingLayout;

  @NonNull
  public final ImageView updateImg;

  @NonNull
  public final RelativeLayout updateLayout;

  @NonNull
  public final TextView updateTv;

  @NonNull
  public final LinearLayout userContentLayout;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final ConstraintLayout userLayout;

  /**
   * userLogin, userName, userNameDesc and userTopTitle are all TextViews, so only their position
   * keeps their constructor order straight, not their type.
   */
  @NonNull
  public final TextView userLogin;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNameDesc;

  @NonNull
  public final TextView userTopTitle;

  @NonNull
  public final TextView viewingRecordTitle;

  /**
   * Takes 30 views after the three ViewDataBinding arguments, in the order of the field
   * declarations, from allRecordImg to viewingRecordTitle.
   */
  protected ActivityUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView allRecordImg, RelativeLayout allRecordLayout, TextView allRecordTv, RelativeLayout collectLayout, TextView commonFunctionTitle, ImageView connectImg, RelativeLayout connectLayout, TextView connectTv, ImageView downPhoneImg, RelativeLayout downPhoneLayout, TextView downPhoneTv, TextView findCollectContent, ImageView ivThumb, RoundFrameLayout layoutThumb, TextView myCollect, RecyclerView recordRecycler, ImageView setImg, TextView setTv, RelativeLayout settingLayout, ImageView updateImg, RelativeLayout updateLayout, TextView updateTv, LinearLayout userContentLayout, RelativeLayout userInfoLayout, ConstraintLayout userLayout, TextView userLogin, TextView userName, TextView userNameDesc, TextView userTopTitle, TextView viewingRecordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allRecordImg = allRecordImg;
    this.allRecordLayout = allRecordLayout;
    this.allRecordTv = allRecordTv;
    this.collectLayout = collectLayout;
    this.commonFunctionTitle = commonFunctionTitle;
    this.connectImg = connectImg;
    this.connectLayout = connectLayout;
    this.connectTv = connectTv;
    this.downPhoneImg = downPhoneImg;
    this.downPhoneLayout = downPhoneLayout;
    this.downPhoneTv = downPhoneTv;
    this.findCollectContent = findCollectContent;
    this.ivThumb = ivThumb;
    this.layoutThumb = layoutThumb;
    this.myCollect = myCollect;
    this.recordRecycler = recordRecycler;
    this.setImg = setImg;
    this.setTv = setTv;
    this.settingLayout = settingLayout;
    this.updateImg = updateImg;
    this.updateLayout = updateLayout;
    this.updateTv = updateTv;
    this.userContentLayout = userContentLayout;
    this.userInfoLayout = userInfoLayout;
    this.userLayout = userLayout;
    this.userLogin = userLogin;
    this.userName = userName;
    this.userNameDesc = userNameDesc;
    this.userTopTitle = userTopTitle;
    // Last assignment; every field is final, so no view reference can be swapped after
    // construction, only the view's state changed.
    this.viewingRecordTitle = viewingRecordTitle;
  }
}
