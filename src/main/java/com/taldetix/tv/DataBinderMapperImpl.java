/*
 * Resolves Android layout resource ids and root-view tags to the data binding classes for 29
 * layouts of this app. A resource id is first translated through INTERNAL_LAYOUT_ID_LOOKUP into a
 * local number from 1 to 29. getDataBinder then switches on that number, checks that the root
 * view's tag equals the expected "layout/<name>_0" string and builds the matching binding.
 * getLayoutId runs the other way, turning such a tag back into a resource id through
 * InnerLayoutIdLookup. Layouts not listed here yield null or 0, and collectDependencies supplies
 * two library mappers that can cover them.
 */
package com.taldetix.tv;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taldetix.tv.databinding.ActivityCrashBindingImpl;
import com.taldetix.tv.databinding.ActivityDetailPlayBindingImpl;
import com.taldetix.tv.databinding.ActivityHostMoreLayoutBindingImpl;
import com.taldetix.tv.databinding.ActivityLoginUserLayoutBindingImpl;
import com.taldetix.tv.databinding.ActivityMainNewBindingImpl;
import com.taldetix.tv.databinding.ActivityPointsBindingImpl;
import com.taldetix.tv.databinding.ActivityRecordBindingImpl;
import com.taldetix.tv.databinding.ActivitySettingLayoutBindingImpl;
import com.taldetix.tv.databinding.ActivityUserBindingImpl;
import com.taldetix.tv.databinding.ActivityVideoDetailBindingImpl;
import com.taldetix.tv.databinding.DialogItemErrorLogBindingImpl;
import com.taldetix.tv.databinding.FragmentCategoryBindingImpl;
import com.taldetix.tv.databinding.FragmentHostBindingImpl;
import com.taldetix.tv.databinding.ItemHostSectionsBindingImpl;
import com.taldetix.tv.databinding.ItemPlayControlBindingImpl;
import com.taldetix.tv.databinding.ItemPointsBindingImpl;
import com.taldetix.tv.databinding.ItemSearchTipsBindingImpl;
import com.taldetix.tv.databinding.ItemSeriesLayoutBindingImpl;
import com.taldetix.tv.databinding.ItemSourceLayoutBindingImpl;
import com.taldetix.tv.databinding.ItemVideoControlBtnBindingImpl;
import com.taldetix.tv.databinding.LayoutVideoSourceBindingImpl;
import com.taldetix.tv.databinding.LoginUserLayoutBindingImpl;
import com.taldetix.tv.databinding.MvMediaControlerBindingImpl;
import com.taldetix.tv.databinding.MvSearchKeybordFullBindingImpl;
import com.taldetix.tv.databinding.MvSearchNewBindingImpl;
import com.taldetix.tv.databinding.MvTypeDetailsItemBindingImpl;
import com.taldetix.tv.databinding.PhoneDownloadLayoutBindingImpl;
import com.taldetix.tv.databinding.PopupDecodeLayoutBindingImpl;
import com.taldetix.tv.databinding.RecordVideoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 29 and none is 0, because SparseIntArray.get returns 0 for
   * an absent key and getDataBinder treats 0 as a layout this mapper does not know. Each number
   * must stay unique and must have a matching switch case.
   */
  private static final int LAYOUT_ACTIVITYCRASH = 1;

  private static final int LAYOUT_ACTIVITYDETAILPLAY = 2;

  private static final int LAYOUT_ACTIVITYHOSTMORELAYOUT = 3;

  private static final int LAYOUT_ACTIVITYLOGINUSERLAYOUT = 4;

  private static final int LAYOUT_ACTIVITYMAINNEW = 5;

  private static final int LAYOUT_ACTIVITYPOINTS = 6;

  private static final int LAYOUT_ACTIVITYRECORD = 7;

  private static final int LAYOUT_ACTIVITYSETTINGLAYOUT = 8;

  private static final int LAYOUT_ACTIVITYUSER = 9;

  private static final int LAYOUT_ACTIVITYVIDEODETAIL = 10;

  private static final int LAYOUT_DIALOGITEMERRORLOG = 11;

  private static final int LAYOUT_FRAGMENTCATEGORY = 12;

  private static final int LAYOUT_FRAGMENTHOST = 13;

  private static final int LAYOUT_ITEMHOSTSECTIONS = 14;

  private static final int LAYOUT_ITEMPLAYCONTROL = 15;

  private static final int LAYOUT_ITEMPOINTS = 16;

  private static final int LAYOUT_ITEMSEARCHTIPS = 17;

  private static final int LAYOUT_ITEMSERIESLAYOUT = 18;

  private static final int LAYOUT_ITEMSOURCELAYOUT = 19;

  private static final int LAYOUT_ITEMVIDEOCONTROLBTN = 20;

  private static final int LAYOUT_LAYOUTVIDEOSOURCE = 21;

  private static final int LAYOUT_LOGINUSERLAYOUT = 22;

  private static final int LAYOUT_MVMEDIACONTROLER = 23;

  private static final int LAYOUT_MVSEARCHKEYBORDFULL = 24;

  private static final int LAYOUT_MVSEARCHNEW = 25;

  private static final int LAYOUT_MVTYPEDETAILSITEM = 26;

  private static final int LAYOUT_PHONEDOWNLOADLAYOUT = 27;

  private static final int LAYOUT_POPUPDECODELAYOUT = 28;

  /**
   * Highest local number; it equals the layout count, 29, which is also the initial capacity given
   * to both lookup tables.
   */
  private static final int LAYOUT_RECORDVIDEOITEM = 29;

  /**
   * Maps each R.layout resource id to its local number; it is filled once in the static block when
   * the class is initialized and only read afterward.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // There is one put per layout, so every local number from 1 to 29 is reachable; for example a
    // lookup of R.layout.activity_crash yields 1 and selects the first switch case. A layout put
    // here without a case in getDataBinder would pass the > 0 test, match no case and return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.activity_crash, LAYOUT_ACTIVITYCRASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.activity_detail_play, LAYOUT_ACTIVITYDETAILPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.activity_host_more_layout, LAYOUT_ACTIVITYHOSTMORELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.activity_login_user_layout, LAYOUT_ACTIVITYLOGINUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.activity_points, LAYOUT_ACTIVITYPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.activity_record, LAYOUT_ACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.activity_setting_layout, LAYOUT_ACTIVITYSETTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.activity_user, LAYOUT_ACTIVITYUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.activity_video_detail, LAYOUT_ACTIVITYVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.dialog_item_error_log, LAYOUT_DIALOGITEMERRORLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.fragment_host, LAYOUT_FRAGMENTHOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.item_host_sections, LAYOUT_ITEMHOSTSECTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.item_play_control, LAYOUT_ITEMPLAYCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.item_points, LAYOUT_ITEMPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.item_search_tips, LAYOUT_ITEMSEARCHTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.item_series_layout, LAYOUT_ITEMSERIESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.item_source_layout, LAYOUT_ITEMSOURCELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.item_video_control_btn, LAYOUT_ITEMVIDEOCONTROLBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.layout_video_source, LAYOUT_LAYOUTVIDEOSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.login_user_layout, LAYOUT_LOGINUSERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.mv_media_controler, LAYOUT_MVMEDIACONTROLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.mv_search_keybord_full, LAYOUT_MVSEARCHKEYBORDFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.mv_search_new, LAYOUT_MVSEARCHNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.mv_type_details_item, LAYOUT_MVTYPEDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.phone_download_layout, LAYOUT_PHONEDOWNLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.popup_decode_layout, LAYOUT_POPUPDECODELAYOUT);
    // This is the last entry; a layout id missing from this table reads as 0, so both
    // getDataBinder overloads return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.exxammpea.a1.R.layout.record_video_item, LAYOUT_RECORDVIDEOITEM);
  }

  /**
   * Returns a new two-element list with fresh instances of the androidx base-adapters mapper and
   * the com.drake.brv mapper, which the data binding framework consults alongside this one for
   * layouts and ids it does not list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reads InnerBrLookup, whose only entry is 0 → "_all"; every other localId returns null because
   * SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single inflated root view. For example, a view from fragment_host
   * whose tag is "layout/fragment_host_0" gets local number 13 and returns a new
   * FragmentHostBindingImpl. The same view with any other tag throws IllegalArgumentException, and
   * a layout id absent from the table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Unknown layout ids come back as 0, the SparseIntArray default.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of layouts outside this table are never
      // required to carry a tag here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails with RuntimeException instead of returning
      // null, which would be indistinguishable from an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the one literal for that layout and either returns a new
      // binding or throws. No case falls through, so the final return null is reached only when
      // localizedLayoutId is 0 or matches no case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCRASH: {
          // equals is called on the literal, so a tag that is not a String, or a String with
          // another suffix such as "layout/activity_crash_1", never matches and drops to the
          // throw.
          if ("layout/activity_crash_0".equals(tag)) {
            return new ActivityCrashBindingImpl(bindingComponent, view);
          }
          // The message embeds the received tag through string concatenation, which uses its
          // toString value.
          throw new IllegalArgumentException("The tag for activity_crash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILPLAY: {
          if ("layout/activity_detail_play_0".equals(tag)) {
            return new ActivityDetailPlayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOSTMORELAYOUT: {
          if ("layout/activity_host_more_layout_0".equals(tag)) {
            return new ActivityHostMoreLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_host_more_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINUSERLAYOUT: {
          if ("layout/activity_login_user_layout_0".equals(tag)) {
            return new ActivityLoginUserLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_user_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOINTS: {
          if ("layout/activity_points_0".equals(tag)) {
            return new ActivityPointsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_points is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECORD: {
          if ("layout/activity_record_0".equals(tag)) {
            return new ActivityRecordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGLAYOUT: {
          if ("layout/activity_setting_layout_0".equals(tag)) {
            return new ActivitySettingLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSER: {
          if ("layout/activity_user_0".equals(tag)) {
            return new ActivityUserBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEODETAIL: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGITEMERRORLOG: {
          if ("layout/dialog_item_error_log_0".equals(tag)) {
            return new DialogItemErrorLogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_item_error_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORY: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new FragmentCategoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOST: {
          if ("layout/fragment_host_0".equals(tag)) {
            return new FragmentHostBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_host is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOSTSECTIONS: {
          if ("layout/item_host_sections_0".equals(tag)) {
            return new ItemHostSectionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_host_sections is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLAYCONTROL: {
          if ("layout/item_play_control_0".equals(tag)) {
            return new ItemPlayControlBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_play_control is invalid. Received: " + tag);
        }
        // Local number 16; the tag must be exactly "layout/item_points_0", the same key that
        // InnerLayoutIdLookup maps back to R.layout.item_points.
        case  LAYOUT_ITEMPOINTS: {
          if ("layout/item_points_0".equals(tag)) {
            return new ItemPointsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_points is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHTIPS: {
          if ("layout/item_search_tips_0".equals(tag)) {
            return new ItemSearchTipsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSERIESLAYOUT: {
          if ("layout/item_series_layout_0".equals(tag)) {
            return new ItemSeriesLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_series_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSOURCELAYOUT: {
          if ("layout/item_source_layout_0".equals(tag)) {
            return new ItemSourceLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_source_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEOCONTROLBTN: {
          if ("layout/item_video_control_btn_0".equals(tag)) {
            return new ItemVideoControlBtnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_video_control_btn is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTVIDEOSOURCE: {
          if ("layout/layout_video_source_0".equals(tag)) {
            return new LayoutVideoSourceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_video_source is invalid. Received: " + tag);
        }
        case  LAYOUT_LOGINUSERLAYOUT: {
          if ("layout/login_user_layout_0".equals(tag)) {
            return new LoginUserLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for login_user_layout is invalid. Received: " + tag);
        }
        // The literal, the constant, the INTERNAL_LAYOUT_ID_LOOKUP entry and the
        // InnerLayoutIdLookup key for a layout all use the same layout name, so a rename has to
        // touch all four together.
        case  LAYOUT_MVMEDIACONTROLER: {
          if ("layout/mv_media_controler_0".equals(tag)) {
            return new MvMediaControlerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mv_media_controler is invalid. Received: " + tag);
        }
        case  LAYOUT_MVSEARCHKEYBORDFULL: {
          if ("layout/mv_search_keybord_full_0".equals(tag)) {
            return new MvSearchKeybordFullBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mv_search_keybord_full is invalid. Received: " + tag);
        }
        case  LAYOUT_MVSEARCHNEW: {
          if ("layout/mv_search_new_0".equals(tag)) {
            return new MvSearchNewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mv_search_new is invalid. Received: " + tag);
        }
        case  LAYOUT_MVTYPEDETAILSITEM: {
          if ("layout/mv_type_details_item_0".equals(tag)) {
            return new MvTypeDetailsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for mv_type_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PHONEDOWNLOADLAYOUT: {
          if ("layout/phone_download_layout_0".equals(tag)) {
            return new PhoneDownloadLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for phone_download_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDECODELAYOUT: {
          if ("layout/popup_decode_layout_0".equals(tag)) {
            return new PopupDecodeLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popup_decode_layout is invalid. Received: " + tag);
        }
        // Last case, local number 29, the highest value placed in INTERNAL_LAYOUT_ID_LOOKUP.
        case  LAYOUT_RECORDVIDEOITEM: {
          if ("layout/record_video_item_0".equals(tag)) {
            return new RecordVideoItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for record_video_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids with no local number; returning null lets the caller treat the
    // layout as not handled here.
    return null;
  }

  /**
   * Turns a root-view tag back into its R.layout id. For example, "layout/item_points_0" yields
   * R.layout.item_points, while a null tag or one not in the table, such as
   * "layout/item_points_1", yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 here gives the same result a missing key would, without reading
    // InnerLayoutIdLookup, so a null tag never triggers that class's initialization.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only when non-null, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout with several root views. Null or empty arrays give null, and for a known
   * layout the first view must carry a tag or RuntimeException is thrown. No case follows the
   * check, so every path that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same resource-id translation as the single-view method, where 0 means not
    // listed.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; the other elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holder for binding-variable names; as a static nested class it is initialized on the first
   * read of sKeys, which happens only in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only id mapped, and its name is "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each key is a tag literal from a switch case and
   * each value is that layout's R.layout id. It is initialized on the first getLayoutId call with
   * a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 29 gives one slot per layout; the HashMap still grows if more entries are
     * put.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each put pairs a tag with its resource id. For example, "layout/activity_crash_0" maps to
      // R.layout.activity_crash, which INTERNAL_LAYOUT_ID_LOOKUP maps to 1, so getLayoutId
      // followed by getDataBinder on a view with that tag resolves to ActivityCrashBindingImpl.
      sKeys.put("layout/activity_crash_0", com.exxammpea.a1.R.layout.activity_crash);
      sKeys.put("layout/activity_detail_play_0", com.exxammpea.a1.R.layout.activity_detail_play);
      sKeys.put("layout/activity_host_more_layout_0", com.exxammpea.a1.R.layout.activity_host_more_layout);
      sKeys.put("layout/activity_login_user_layout_0", com.exxammpea.a1.R.layout.activity_login_user_layout);
      sKeys.put("layout/activity_main_new_0", com.exxammpea.a1.R.layout.activity_main_new);
      sKeys.put("layout/activity_points_0", com.exxammpea.a1.R.layout.activity_points);
      sKeys.put("layout/activity_record_0", com.exxammpea.a1.R.layout.activity_record);
      sKeys.put("layout/activity_setting_layout_0", com.exxammpea.a1.R.layout.activity_setting_layout);
      sKeys.put("layout/activity_user_0", com.exxammpea.a1.R.layout.activity_user);
      sKeys.put("layout/activity_video_detail_0", com.exxammpea.a1.R.layout.activity_video_detail);
      sKeys.put("layout/dialog_item_error_log_0", com.exxammpea.a1.R.layout.dialog_item_error_log);
      sKeys.put("layout/fragment_category_0", com.exxammpea.a1.R.layout.fragment_category);
      sKeys.put("layout/fragment_host_0", com.exxammpea.a1.R.layout.fragment_host);
      sKeys.put("layout/item_host_sections_0", com.exxammpea.a1.R.layout.item_host_sections);
      sKeys.put("layout/item_play_control_0", com.exxammpea.a1.R.layout.item_play_control);
      sKeys.put("layout/item_points_0", com.exxammpea.a1.R.layout.item_points);
      sKeys.put("layout/item_search_tips_0", com.exxammpea.a1.R.layout.item_search_tips);
      sKeys.put("layout/item_series_layout_0", com.exxammpea.a1.R.layout.item_series_layout);
      sKeys.put("layout/item_source_layout_0", com.exxammpea.a1.R.layout.item_source_layout);
      sKeys.put("layout/item_video_control_btn_0", com.exxammpea.a1.R.layout.item_video_control_btn);
      sKeys.put("layout/layout_video_source_0", com.exxammpea.a1.R.layout.layout_video_source);
      sKeys.put("layout/login_user_layout_0", com.exxammpea.a1.R.layout.login_user_layout);
      sKeys.put("layout/mv_media_controler_0", com.exxammpea.a1.R.layout.mv_media_controler);
      sKeys.put("layout/mv_search_keybord_full_0", com.exxammpea.a1.R.layout.mv_search_keybord_full);
      sKeys.put("layout/mv_search_new_0", com.exxammpea.a1.R.layout.mv_search_new);
      sKeys.put("layout/mv_type_details_item_0", com.exxammpea.a1.R.layout.mv_type_details_item);
      sKeys.put("layout/phone_download_layout_0", com.exxammpea.a1.R.layout.phone_download_layout);
      sKeys.put("layout/popup_decode_layout_0", com.exxammpea.a1.R.layout.popup_decode_layout);
      // This is the last of 29 entries; keys must be distinct, since a repeated put would replace
      // the earlier value.
      sKeys.put("layout/record_video_item_0", com.exxammpea.a1.R.layout.record_video_item);
    }
  }
}
