/*
 * Holds the views of one layout as public final fields, so code reaches each view without a
 * lookup. A subclass hands every view to the protected constructor, which stores each one once,
 * and the order of its parameters is the contract that subclass must follow. Besides plain views,
 * it keeps two nested bindings of one layout type, one nested binding of MvMediaControlerBinding
 * type, and a player view of its own type.
 */
package com.taldetix.tv.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.player.TvCoreVideoPlayerView;
import com.taldetix.tv.ui.detail.VideoPlayControlView;
import com.taldetix.tv.view.NoScrollNestedScrollView;
import com.taldetix.tv.view.OutSideLayout;
import com.taldetix.tv.view.PlayerProgressBar;

public abstract class ActivityDetailPlayBinding extends ViewDataBinding {
  /**
   * First of the views after the three ViewDataBinding arguments; the constructor takes all 59
   * views in field order, ending with mSecondVideoSource.
   */
  @NonNull
  public final OutSideLayout mRootLayout;

  /**
   * Many fields here are TextViews; if two of them are swapped in the subclass's call, the code
   * still compiles and binds the wrong text.
   */
  @NonNull
  public final TextView controllerPromptTxt;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references and
   * overrides their own visibility.
   */
  @NonNull
  public final Group detailOtherInfoGroup;

  @NonNull
  public final TextView detailVideoActorsName;

  @NonNull
  public final TextView detailVideoAreaYear;

  @NonNull
  public final ConstraintLayout detailVideoInfoLayout;

  @NonNull
  public final TextView detailVideoIntro;

  @NonNull
  public final TextView detailVideoName;

  /**
   * mPlayerContainer and videoPlayerView are kept as separate fields; this class puts neither
   * inside the other.
   */
  @NonNull
  public final FrameLayout mPlayerContainer;

  /**
   * Typed as a plain View, like focusDetailVideoBorder, ivMainLine, videoSeriesLine and
   * videoSortLine; only View methods apply without a cast.
   */
  @NonNull
  public final View divideLine;

  @NonNull
  public final RelativeLayout equityLayout;

  @NonNull
  public final TextView equityTv;

  @NonNull
  public final View focusDetailVideoBorder;

  /**
   * homeTopRecord, homeTopSearch and homeTopUser are three LinearLayouts passed next to each
   * other, so only their position tells them apart.
   */
  @NonNull
  public final LinearLayout homeTopRecord;

  @NonNull
  public final LinearLayout homeTopSearch;

  @NonNull
  public final LinearLayout homeTopUser;

  @NonNull
  public final TableLayout hubview;

  @NonNull
  public final View ivMainLine;

  /**
   * loadFailLayout is followed by loadFailTv and three TextView buttons, all passed in that order.
   */
  @NonNull
  public final RelativeLayout loadFailLayout;

  @NonNull
  public final TextView loadFailTv;

  @NonNull
  public final TextView loadRetryBtn;

  @NonNull
  public final TextView loadSwitchCoreBtn;

  @NonNull
  public final TextView loadSwitchSourceBtn;

  /**
   * logo and main share their names with fields in another binding of this package, but each
   * binding instance holds its own references.
   */
  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView pointsExchangeBtn;

  /**
   * Typed as the program's PlayerProgressBar, so its own methods are reachable without a cast.
   */
  @NonNull
  public final PlayerProgressBar progressBar;

  @NonNull
  public final ConstraintLayout topBarLayout;

  @NonNull
  public final TextView tvMainDate;

  @NonNull
  public final TextView tvMainTime;

  @NonNull
  public final TextView tvMvSpeed;

  @NonNull
  public final TextView tvProgressTime;

  /**
   * videoBtnCore, videoBtnSource, videoCollect and videoFullScreen each come as an ImageView, a
   * RelativeLayout and a TextView; videoCollect names its image Iv, not Img.
   */
  @NonNull
  public final ImageView videoBtnCoreImg;

  @NonNull
  public final RelativeLayout videoBtnCoreLayout;

  @NonNull
  public final TextView videoBtnCoreTv;

  @NonNull
  public final ImageView videoBtnSourceImg;

  @NonNull
  public final RelativeLayout videoBtnSourceLayout;

  @NonNull
  public final TextView videoBtnSourceTv;

  @NonNull
  public final ImageView videoCollectIv;

  @NonNull
  public final RelativeLayout videoCollectLayout;

  @NonNull
  public final TextView videoCollectTv;

  /**
   * A nested binding, not a view: its own fields reach the included layout's views, and getRoot()
   * returns that layout's top view.
   */
  @NonNull
  public final MvMediaControlerBinding mMediaController;

  /**
   * mFirstVideoSource and mSecondVideoSource share the LayoutVideoSourceBinding type but are
   * separate instances; they are the 43rd and 59th constructor views.
   */
  @NonNull
  public final LayoutVideoSourceBinding mFirstVideoSource;

  /**
   * One of three RecyclerViews, with videoRecommendedRecycler and videoSeriesRecycler; this class
   * sets no adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView videoDiversityRecycler;

  @NonNull
  public final ImageView videoFullScreenImg;

  @NonNull
  public final RelativeLayout videoFullScreenLayout;

  @NonNull
  public final TextView videoFullScreenTv;

  @NonNull
  public final NoScrollNestedScrollView videoNestedScroll;

  /**
   * VideoPlayControlView is the program's own view type, held directly so its methods need no
   * cast.
   */
  @NonNull
  public final VideoPlayControlView videoPlayControlView;

  /**
   * Typed as TvCoreVideoPlayerView, so its own methods need no cast.
   */
  @NonNull
  public final TvCoreVideoPlayerView videoPlayerView;

  @NonNull
  public final RecyclerView videoRecommendedRecycler;

  @NonNull
  public final TextView videoRecommendedTitle;

  @NonNull
  public final View videoSeriesLine;

  @NonNull
  public final RecyclerView videoSeriesRecycler;

  @NonNull
  public final TextView videoSeriesTitle;

  @NonNull
  public final TextView videoSeriesTotal;

  @NonNull
  public final TextView videoSortBtn;

  @NonNull
  public final View videoSortLine;

  @NonNull
  public final LayoutVideoSourceBinding mSecondVideoSource;

  protected ActivityDetailPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutSideLayout mRootLayout, TextView controllerPromptTxt, Group detailOtherInfoGroup, TextView detailVideoActorsName, TextView detailVideoAreaYear, ConstraintLayout detailVideoInfoLayout, TextView detailVideoIntro, TextView detailVideoName, FrameLayout mPlayerContainer, View divideLine, RelativeLayout equityLayout, TextView equityTv, View focusDetailVideoBorder, LinearLayout homeTopRecord, LinearLayout homeTopSearch, LinearLayout homeTopUser, TableLayout hubview, View ivMainLine, RelativeLayout loadFailLayout, TextView loadFailTv, TextView loadRetryBtn, TextView loadSwitchCoreBtn, TextView loadSwitchSourceBtn, ImageView logo, LinearLayout main, TextView pointsExchangeBtn, PlayerProgressBar progressBar, ConstraintLayout topBarLayout, TextView tvMainDate, TextView tvMainTime, TextView tvMvSpeed, TextView tvProgressTime, ImageView videoBtnCoreImg, RelativeLayout videoBtnCoreLayout, TextView videoBtnCoreTv, ImageView videoBtnSourceImg, RelativeLayout videoBtnSourceLayout, TextView videoBtnSourceTv, ImageView videoCollectIv, RelativeLayout videoCollectLayout, TextView videoCollectTv, MvMediaControlerBinding mMediaController, LayoutVideoSourceBinding mFirstVideoSource, RecyclerView videoDiversityRecycler, ImageView videoFullScreenImg, RelativeLayout videoFullScreenLayout, TextView videoFullScreenTv, NoScrollNestedScrollView videoNestedScroll, VideoPlayControlView videoPlayControlView, TvCoreVideoPlayerView videoPlayerView, RecyclerView videoRecommendedRecycler, TextView videoRecommendedTitle, View videoSeriesLine, RecyclerView videoSeriesRecycler, TextView videoSeriesTitle, TextView videoSeriesTotal, TextView videoSortBtn, View videoSortLine, LayoutVideoSourceBinding mSecondVideoSource) {
    // _localFieldCount is passed through unchanged; it tells ViewDataBinding how many observable
    // fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.mRootLayout = mRootLayout;
    this.controllerPromptTxt = controllerPromptTxt;
    this.detailOtherInfoGroup = detailOtherInfoGroup;
    this.detailVideoActorsName = detailVideoActorsName;
    this.detailVideoAreaYear = detailVideoAreaYear;
    this.detailVideoInfoLayout = detailVideoInfoLayout;
    this.detailVideoIntro = detailVideoIntro;
    this.detailVideoName = detailVideoName;
    this.mPlayerContainer = mPlayerContainer;
    this.divideLine = divideLine;
    this.equityLayout = equityLayout;
    this.equityTv = equityTv;
    this.focusDetailVideoBorder = focusDetailVideoBorder;
    this.homeTopRecord = homeTopRecord;
    this.homeTopSearch = homeTopSearch;
    this.homeTopUser = homeTopUser;
    this.hubview = hubview;
    this.ivMainLine = ivMainLine;
    this.loadFailLayout = loadFailLayout;
    this.loadFailTv = loadFailTv;
    this.loadRetryBtn = loadRetryBtn;
    this.loadSwitchCoreBtn = loadSwitchCoreBtn;
    this.loadSwitchSourceBtn = loadSwitchSourceBtn;
    this.logo = logo;
    this.main = main;
    this.pointsExchangeBtn = pointsExchangeBtn;
    this.progressBar = progressBar;
    this.topBarLayout = topBarLayout;
    this.tvMainDate = tvMainDate;
    this.tvMainTime = tvMainTime;
    this.tvMvSpeed = tvMvSpeed;
    this.tvProgressTime = tvProgressTime;
    this.videoBtnCoreImg = videoBtnCoreImg;
    this.videoBtnCoreLayout = videoBtnCoreLayout;
    this.videoBtnCoreTv = videoBtnCoreTv;
    this.videoBtnSourceImg = videoBtnSourceImg;
    this.videoBtnSourceLayout = videoBtnSourceLayout;
    this.videoBtnSourceTv = videoBtnSourceTv;
    this.videoCollectIv = videoCollectIv;
    this.videoCollectLayout = videoCollectLayout;
    this.videoCollectTv = videoCollectTv;
    this.mMediaController = mMediaController;
    this.mFirstVideoSource = mFirstVideoSource;
    this.videoDiversityRecycler = videoDiversityRecycler;
    this.videoFullScreenImg = videoFullScreenImg;
    this.videoFullScreenLayout = videoFullScreenLayout;
    this.videoFullScreenTv = videoFullScreenTv;
    this.videoNestedScroll = videoNestedScroll;
    this.videoPlayControlView = videoPlayControlView;
    this.videoPlayerView = videoPlayerView;
    this.videoRecommendedRecycler = videoRecommendedRecycler;
    this.videoRecommendedTitle = videoRecommendedTitle;
    this.videoSeriesLine = videoSeriesLine;
    this.videoSeriesRecycler = videoSeriesRecycler;
    this.videoSeriesTitle = videoSeriesTitle;
    this.videoSeriesTotal = videoSeriesTotal;
    this.videoSortBtn = videoSortBtn;
    this.videoSortLine = videoSortLine;
    // Last of the 59 assignments; because the fields are final, a view reference can't be replaced
    // later, though the view's state can change.
    this.mSecondVideoSource = mSecondVideoSource;
  }
}
