/*
 * Links each of this module's ten data-binding layouts to its binding class. Three identifiers are
 * involved: the R.layout resource id, a local index from 1 to 10 used only to pick a switch case,
 * and the tag string on the layout's root view. getDataBinder turns a resource id into the local
 * index, checks the root view's tag and builds the matching binding. getLayoutId goes the other
 * way, from a tag to the resource id. Layouts outside this module give null or 0, and
 * collectDependencies supplies one further mapper from the base adapters library.
 */
package com.obderen.business.payment;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.payment.databinding.ActivityConsumeRecordBindingImpl;
import com.obderen.business.payment.databinding.ActivityCouponsBindingImpl;
import com.obderen.business.payment.databinding.ActivityCouponsExpiresBindingImpl;
import com.obderen.business.payment.databinding.ActivityPaymentAccountBindingImpl;
import com.obderen.business.payment.databinding.ActivityPurchaseRecordsBindingImpl;
import com.obderen.business.payment.databinding.ActivityRechargeBindingImpl;
import com.obderen.business.payment.databinding.ActivityRechargeRecordBindingImpl;
import com.obderen.business.payment.databinding.ActivityRechargeVipBindingImpl;
import com.obderen.business.payment.databinding.LayoutLoadingBindingImpl;
import com.obderen.business.payment.databinding.LayoutPaymentLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 must
   * stay free to mean a layout this mapper does not know.
   */
  private static final int LAYOUT_ACTIVITYCONSUMERECORD = 1;

  private static final int LAYOUT_ACTIVITYCOUPONS = 2;

  private static final int LAYOUT_ACTIVITYCOUPONSEXPIRES = 3;

  private static final int LAYOUT_ACTIVITYPAYMENTACCOUNT = 4;

  private static final int LAYOUT_ACTIVITYPURCHASERECORDS = 5;

  private static final int LAYOUT_ACTIVITYRECHARGE = 6;

  private static final int LAYOUT_ACTIVITYRECHARGERECORD = 7;

  private static final int LAYOUT_ACTIVITYRECHARGEVIP = 8;

  private static final int LAYOUT_LAYOUTLOADING = 9;

  private static final int LAYOUT_LAYOUTPAYMENTLOADING = 10;

  /**
   * Keys are R.layout resource ids and values are the local indexes above; the capacity of 10
   * matches the ten entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // A layout added here also needs a local index, a case in getDataBinder and a tag entry in
    // InnerLayoutIdLookup, or the lookups disagree.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_consume_record, LAYOUT_ACTIVITYCONSUMERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupons, LAYOUT_ACTIVITYCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_coupons_expires, LAYOUT_ACTIVITYCOUPONSEXPIRES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_account, LAYOUT_ACTIVITYPAYMENTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_purchase_records, LAYOUT_ACTIVITYPURCHASERECORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_record, LAYOUT_ACTIVITYRECHARGERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_vip, LAYOUT_ACTIVITYRECHARGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_payment_loading, LAYOUT_LAYOUTPAYMENTLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a resource id from another module is not a key, so get returns 0, the if is
    // skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the view cannot be matched to a binding, so this throws instead of returning
      // null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONSUMERECORD: {
          // The root tag must equal this exact string, and every case below repeats the check for
          // its own layout; any other tag throws IllegalArgumentException naming the tag received,
          // so no binding is built over a view whose tag does not match.
          if ("layout/activity_consume_record_0".equals(tag)) {
            return new ActivityConsumeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consume_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONS: {
          if ("layout/activity_coupons_0".equals(tag)) {
            return new ActivityCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUPONSEXPIRES: {
          if ("layout/activity_coupons_expires_0".equals(tag)) {
            return new ActivityCouponsExpiresBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_coupons_expires is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTACCOUNT: {
          if ("layout/activity_payment_account_0".equals(tag)) {
            return new ActivityPaymentAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPURCHASERECORDS: {
          if ("layout/activity_purchase_records_0".equals(tag)) {
            return new ActivityPurchaseRecordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_purchase_records is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGE: {
          if ("layout/activity_recharge_0".equals(tag)) {
            return new ActivityRechargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGERECORD: {
          if ("layout/activity_recharge_record_0".equals(tag)) {
            return new ActivityRechargeRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECHARGEVIP: {
          if ("layout/activity_recharge_vip_0".equals(tag)) {
            return new ActivityRechargeVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recharge_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADING: {
          if ("layout/layout_loading_0".equals(tag)) {
            return new LayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPAYMENTLOADING: {
          if ("layout/layout_payment_loading_0".equals(tag)) {
            return new LayoutPaymentLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_payment_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for resource ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each local index
    // 1 to 10 has a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Overload for a layout with several root views: a null or empty array returns null before any
    // lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked, and only for this module's layouts; a missing
      // tag throws as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No multi-root layout is listed in this mapper, so every path that does not throw ends here
    // with null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, which would otherwise throw NullPointerException;
    // "layout/activity_coupons_0" gives R.layout.activity_coupons, and an unlisted tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all", matching BR._all; any other id is absent, and SparseArray.get then
    // returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The single dependency is the mapper from the androidx data binding base adapters package, so
    // the list is sized 1.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so its static block runs only when convertBrIdToString first reads sKeys; its
   * capacity is 2 but it holds one entry.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key must be the exact tag that method
   * compares for the same layout, and the value is that layout's resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_consume_record_0", com.obderen.business.payment.R.layout.activity_consume_record);
      sKeys.put("layout/activity_coupons_0", com.obderen.business.payment.R.layout.activity_coupons);
      sKeys.put("layout/activity_coupons_expires_0", com.obderen.business.payment.R.layout.activity_coupons_expires);
      sKeys.put("layout/activity_payment_account_0", com.obderen.business.payment.R.layout.activity_payment_account);
      sKeys.put("layout/activity_purchase_records_0", com.obderen.business.payment.R.layout.activity_purchase_records);
      sKeys.put("layout/activity_recharge_0", com.obderen.business.payment.R.layout.activity_recharge);
      sKeys.put("layout/activity_recharge_record_0", com.obderen.business.payment.R.layout.activity_recharge_record);
      sKeys.put("layout/activity_recharge_vip_0", com.obderen.business.payment.R.layout.activity_recharge_vip);
      sKeys.put("layout/layout_loading_0", com.obderen.business.payment.R.layout.layout_loading);
      sKeys.put("layout/layout_payment_loading_0", com.obderen.business.payment.R.layout.layout_payment_loading);
    }
  }
}
