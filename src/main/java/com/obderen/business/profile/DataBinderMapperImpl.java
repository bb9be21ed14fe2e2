/*
 * Maps the profile module's twelve layout resources to their ViewDataBinding classes for the
 * Android data binding library. A layout id is first translated through INTERNAL_LAYOUT_ID_LOOKUP
 * to a local number from 1 to 12. The root view's tag is then compared with the expected
 * "layout/<name>_0" string, and only a match builds the binding. getLayoutId runs the other way,
 * from tag to layout id via InnerLayoutIdLookup, while convertBrIdToString names binding ids
 * through InnerBrLookup.
 */
package com.obderen.business.profile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.profile.databinding.ActivityAboutUsBindingImpl;
import com.obderen.business.profile.databinding.ActivityCodeLoginBindingImpl;
import com.obderen.business.profile.databinding.ActivityEditProfileBindingImpl;
import com.obderen.business.profile.databinding.ActivityFeedbackBindingImpl;
import com.obderen.business.profile.databinding.ActivityFollowedBindingImpl;
import com.obderen.business.profile.databinding.ActivityGiftPacketBindingImpl;
import com.obderen.business.profile.databinding.ActivityLoginBindingImpl;
import com.obderen.business.profile.databinding.ActivityPhoneLoginBindingImpl;
import com.obderen.business.profile.databinding.ActivitySettingBindingImpl;
import com.obderen.business.profile.databinding.ActivitySignBindingImpl;
import com.obderen.business.profile.databinding.ActivityUserInfoBindingImpl;
import com.obderen.business.profile.databinding.FragmentMineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is
   * reserved to mean the layout is not in this module.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCODELOGIN = 2;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 3;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 4;

  private static final int LAYOUT_ACTIVITYFOLLOWED = 5;

  private static final int LAYOUT_ACTIVITYGIFTPACKET = 6;

  private static final int LAYOUT_ACTIVITYLOGIN = 7;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 8;

  private static final int LAYOUT_ACTIVITYSETTING = 9;

  private static final int LAYOUT_ACTIVITYSIGN = 10;

  private static final int LAYOUT_ACTIVITYUSERINFO = 11;

  private static final int LAYOUT_FRAGMENTMINE = 12;

  /**
   * Keyed by R.layout id and valued by the local number; the initial capacity of 12 matches the
   * twelve entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_login, LAYOUT_ACTIVITYCODELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_followed, LAYOUT_ACTIVITYFOLLOWED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_packet, LAYOUT_ACTIVITYGIFTPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign, LAYOUT_ACTIVITYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
  }

  /**
   * Returns null for any layout id not in the table, such as a layout from another module, whose
   * lookup yields 0. For a known layout it throws RuntimeException if the tag is missing and
   * IllegalArgumentException if it is wrong, for example "layout/activity_login_1" on
   * activity_login.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case checks the expected string with equals, so a tag that is not a String never
      // matches and reaches the exception.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUTUS: {
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCODELOGIN: {
          if ("layout/activity_code_login_0".equals(tag)) {
            return new ActivityCodeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_code_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new ActivityEditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFOLLOWED: {
          if ("layout/activity_followed_0".equals(tag)) {
            return new ActivityFollowedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_followed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTPACKET: {
          if ("layout/activity_gift_packet_0".equals(tag)) {
            return new ActivityGiftPacketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_packet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONELOGIN: {
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGN: {
          if ("layout/activity_sign_0".equals(tag)) {
            return new ActivitySignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup is done.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout whose first view has a tag falls through and returns
      // null; only a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Works as the inverse of the tag check: "layout/activity_sign_0" gives
    // R.layout.activity_sign, while null or any unlisted tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an unknown id, so only 0 gives a name, "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The one-element list names the library's base adapters mapper as the only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder classes are initialised only when their sKeys tables are first used by the
   * lookup methods.
   */
  private static class InnerBrLookup {
    /**
     * 2 is only an initial capacity; a single entry is stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder expects, so every entry here has to stay
   * in step with its switch case and its INTERNAL_LAYOUT_ID_LOOKUP entry.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      // The fully qualified R is this package's R class, the same one the static block above uses.
      sKeys.put("layout/activity_about_us_0", com.obderen.business.profile.R.layout.activity_about_us);
      sKeys.put("layout/activity_code_login_0", com.obderen.business.profile.R.layout.activity_code_login);
      sKeys.put("layout/activity_edit_profile_0", com.obderen.business.profile.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_feedback_0", com.obderen.business.profile.R.layout.activity_feedback);
      sKeys.put("layout/activity_followed_0", com.obderen.business.profile.R.layout.activity_followed);
      sKeys.put("layout/activity_gift_packet_0", com.obderen.business.profile.R.layout.activity_gift_packet);
      sKeys.put("layout/activity_login_0", com.obderen.business.profile.R.layout.activity_login);
      sKeys.put("layout/activity_phone_login_0", com.obderen.business.profile.R.layout.activity_phone_login);
      sKeys.put("layout/activity_setting_0", com.obderen.business.profile.R.layout.activity_setting);
      sKeys.put("layout/activity_sign_0", com.obderen.business.profile.R.layout.activity_sign);
      sKeys.put("layout/activity_user_info_0", com.obderen.business.profile.R.layout.activity_user_info);
      sKeys.put("layout/fragment_mine_0", com.obderen.business.profile.R.layout.fragment_mine);
    }
  }
}
