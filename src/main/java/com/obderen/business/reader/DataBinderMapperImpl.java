/*
 * Maps this module's 27 layout resource ids and view tags to their binding classes. A layout id is
 * first translated through INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to 27.
 * getDataBinder then switches on that number, checks the root view's tag against the one string
 * expected for that layout, and constructs the matching BindingImpl. getLayoutId goes the other
 * way, from a tag string to a layout id, and convertBrIdToString turns binding id 0 into its name.
 * The static tables are filled once at class initialisation and only read afterwards, and
 * collectDependencies adds one more mapper from the base adapters library.
 */
package com.obderen.business.reader;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obderen.business.reader.databinding.ActivityBookAuthorBindingImpl;
import com.obderen.business.reader.databinding.ActivityBookDetailBindingImpl;
import com.obderen.business.reader.databinding.ActivityCategotyStroeBindingImpl;
import com.obderen.business.reader.databinding.ActivityCommentBindingImpl;
import com.obderen.business.reader.databinding.ActivityFreeReadBindingImpl;
import com.obderen.business.reader.databinding.ActivityNovelBindingImpl;
import com.obderen.business.reader.databinding.ActivityRankingBindingImpl;
import com.obderen.business.reader.databinding.ActivityRankingMoreBindingImpl;
import com.obderen.business.reader.databinding.ActivityReadCompleteBindingImpl;
import com.obderen.business.reader.databinding.ActivityReadingRecordBindingImpl;
import com.obderen.business.reader.databinding.ActivityRecommendTabBindingImpl;
import com.obderen.business.reader.databinding.ActivityReportBindingImpl;
import com.obderen.business.reader.databinding.ActivitySearchBindingImpl;
import com.obderen.business.reader.databinding.ActivitySearchResultBindingImpl;
import com.obderen.business.reader.databinding.FragmentBookStoreMultiItemBindingImpl;
import com.obderen.business.reader.databinding.FragmentCategoryChannelBindingImpl;
import com.obderen.business.reader.databinding.FragmentCategorySortBindingImpl;
import com.obderen.business.reader.databinding.FragmentRankingBindingImpl;
import com.obderen.business.reader.databinding.FragmentShelfBindingImpl;
import com.obderen.business.reader.databinding.IncludeNovelBottomMenuBindingImpl;
import com.obderen.business.reader.databinding.IncludeNovelLoadingBindingImpl;
import com.obderen.business.reader.databinding.IncludeNovelSettingBindingImpl;
import com.obderen.business.reader.databinding.LayoutEmptyBindingImpl;
import com.obderen.business.reader.databinding.LayoutErrorBindingImpl;
import com.obderen.business.reader.databinding.LayoutLoadingBindingImpl;
import com.obderen.business.reader.databinding.LayoutNetworkErrorBindingImpl;
import com.obderen.business.reader.databinding.LayoutToastBuyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances hold no fields of their own; every method works from the static tables, so any
 * instance gives the same answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * a layout this mapper does not know; each constant from 1 to 27 must stay unique and must match
   * a case in the getDataBinder switch.
   */
  private static final int LAYOUT_ACTIVITYBOOKAUTHOR = 1;

  private static final int LAYOUT_ACTIVITYBOOKDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCATEGOTYSTROE = 3;

  private static final int LAYOUT_ACTIVITYCOMMENT = 4;

  private static final int LAYOUT_ACTIVITYFREEREAD = 5;

  private static final int LAYOUT_ACTIVITYNOVEL = 6;

  private static final int LAYOUT_ACTIVITYRANKING = 7;

  private static final int LAYOUT_ACTIVITYRANKINGMORE = 8;

  private static final int LAYOUT_ACTIVITYREADCOMPLETE = 9;

  private static final int LAYOUT_ACTIVITYREADINGRECORD = 10;

  private static final int LAYOUT_ACTIVITYRECOMMENDTAB = 11;

  private static final int LAYOUT_ACTIVITYREPORT = 12;

  private static final int LAYOUT_ACTIVITYSEARCH = 13;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 14;

  private static final int LAYOUT_FRAGMENTBOOKSTOREMULTIITEM = 15;

  private static final int LAYOUT_FRAGMENTCATEGORYCHANNEL = 16;

  private static final int LAYOUT_FRAGMENTCATEGORYSORT = 17;

  private static final int LAYOUT_FRAGMENTRANKING = 18;

  private static final int LAYOUT_FRAGMENTSHELF = 19;

  private static final int LAYOUT_INCLUDENOVELBOTTOMMENU = 20;

  private static final int LAYOUT_INCLUDENOVELLOADING = 21;

  private static final int LAYOUT_INCLUDENOVELSETTING = 22;

  private static final int LAYOUT_LAYOUTEMPTY = 23;

  private static final int LAYOUT_LAYOUTERROR = 24;

  private static final int LAYOUT_LAYOUTLOADING = 25;

  private static final int LAYOUT_LAYOUTNETWORKERROR = 26;

  private static final int LAYOUT_LAYOUTTOASTBUY = 27;

  /**
   * Keyed by R.layout id and valued by the local numbers above; the capacity of 27 holds exactly
   * the 27 entries put in the static block, so the array does not need to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each layout gets one entry here, one case in getDataBinder and one tag in
    // InnerLayoutIdLookup; a layout added without its entry here looks up as 0, and no binding is
    // built for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_author, LAYOUT_ACTIVITYBOOKAUTHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_book_detail, LAYOUT_ACTIVITYBOOKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_categoty_stroe, LAYOUT_ACTIVITYCATEGOTYSTROE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_free_read, LAYOUT_ACTIVITYFREEREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_novel, LAYOUT_ACTIVITYNOVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking_more, LAYOUT_ACTIVITYRANKINGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_read_complete, LAYOUT_ACTIVITYREADCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reading_record, LAYOUT_ACTIVITYREADINGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recommend_tab, LAYOUT_ACTIVITYRECOMMENDTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_book_store_multi_item, LAYOUT_FRAGMENTBOOKSTOREMULTIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_channel, LAYOUT_FRAGMENTCATEGORYCHANNEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_sort, LAYOUT_FRAGMENTCATEGORYSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ranking, LAYOUT_FRAGMENTRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shelf, LAYOUT_FRAGMENTSHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_novel_bottom_menu, LAYOUT_INCLUDENOVELBOTTOMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_novel_loading, LAYOUT_INCLUDENOVELLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_novel_setting, LAYOUT_INCLUDENOVELSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, LAYOUT_LAYOUTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_error, LAYOUT_LAYOUTERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_network_error, LAYOUT_LAYOUTNETWORKERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toast_buy, LAYOUT_LAYOUTTOASTBUY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: for layoutId R.layout.activity_novel the lookup yields 6, the switch selects
    // LAYOUT_ACTIVITYNOVEL, and a root tagged layout/activity_novel_0 produces an
    // ActivityNovelBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any layoutId not put in the static block comes back as 0, skips the tag checks and ends at
    // the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in, and that view must carry one whenever its layout
      // is known here.
      final Object tag = view.getTag();
      // A missing tag gets its own RuntimeException before any case runs, instead of falling
      // through to the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case below follows one pattern: only the exact string layout/ followed by the layout
      // name and _0 is accepted. The comparison uses equals on the literal, so a tag that is not a
      // String never matches, and anything else throws IllegalArgumentException naming the layout
      // and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBOOKAUTHOR: {
          // These tag strings must stay identical to the keys in InnerLayoutIdLookup, because
          // getLayoutId maps the same tag back to R.layout.activity_book_author.
          if ("layout/activity_book_author_0".equals(tag)) {
            return new ActivityBookAuthorBindingImpl(component, view);
          }
          // A view from this layout whose tag has any other suffix fails here rather than being
          // bound with this class.
          throw new IllegalArgumentException("The tag for activity_book_author is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBOOKDETAIL: {
          if ("layout/activity_book_detail_0".equals(tag)) {
            return new ActivityBookDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_book_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCATEGOTYSTROE: {
          if ("layout/activity_categoty_stroe_0".equals(tag)) {
            return new ActivityCategotyStroeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_categoty_stroe is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENT: {
          if ("layout/activity_comment_0".equals(tag)) {
            return new ActivityCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFREEREAD: {
          if ("layout/activity_free_read_0".equals(tag)) {
            return new ActivityFreeReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_free_read is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOVEL: {
          if ("layout/activity_novel_0".equals(tag)) {
            return new ActivityNovelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_novel is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKING: {
          if ("layout/activity_ranking_0".equals(tag)) {
            return new ActivityRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKINGMORE: {
          if ("layout/activity_ranking_more_0".equals(tag)) {
            return new ActivityRankingMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADCOMPLETE: {
          if ("layout/activity_read_complete_0".equals(tag)) {
            return new ActivityReadCompleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_complete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADINGRECORD: {
          if ("layout/activity_reading_record_0".equals(tag)) {
            return new ActivityReadingRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reading_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOMMENDTAB: {
          if ("layout/activity_recommend_tab_0".equals(tag)) {
            return new ActivityRecommendTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recommend_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new ActivityReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULT: {
          if ("layout/activity_search_result_0".equals(tag)) {
            return new ActivitySearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOOKSTOREMULTIITEM: {
          if ("layout/fragment_book_store_multi_item_0".equals(tag)) {
            return new FragmentBookStoreMultiItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_store_multi_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYCHANNEL: {
          if ("layout/fragment_category_channel_0".equals(tag)) {
            return new FragmentCategoryChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_channel is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYSORT: {
          if ("layout/fragment_category_sort_0".equals(tag)) {
            return new FragmentCategorySortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRANKING: {
          if ("layout/fragment_ranking_0".equals(tag)) {
            return new FragmentRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHELF: {
          if ("layout/fragment_shelf_0".equals(tag)) {
            return new FragmentShelfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shelf is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOVELBOTTOMMENU: {
          if ("layout/include_novel_bottom_menu_0".equals(tag)) {
            return new IncludeNovelBottomMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_novel_bottom_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOVELLOADING: {
          if ("layout/include_novel_loading_0".equals(tag)) {
            return new IncludeNovelLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_novel_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOVELSETTING: {
          if ("layout/include_novel_setting_0".equals(tag)) {
            return new IncludeNovelSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_novel_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMPTY: {
          if ("layout/layout_empty_0".equals(tag)) {
            return new LayoutEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTERROR: {
          if ("layout/layout_error_0".equals(tag)) {
            return new LayoutErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_error is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOADING: {
          if ("layout/layout_loading_0".equals(tag)) {
            return new LayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNETWORKERROR: {
          if ("layout/layout_network_error_0".equals(tag)) {
            return new LayoutNetworkErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_network_error is invalid. Received: " + tag);
        }
        // This is the last case; the lookup only returns 0 or a number from 1 to 27, so any
        // nonzero result hits one of these cases and either returns or throws, and no default is
        // needed.
        case  LAYOUT_LAYOUTTOASTBUY: {
          if ("layout/layout_toast_buy_0".equals(tag)) {
            return new LayoutToastBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toast_buy is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, for a layout that is not one of this mapper's;
    // the caller gets null rather than an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view form; unknown layouts again yield 0 and end in
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view nothing is built
      // and the method falls through to null; a known layout whose first view has no tag still
      // throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without a lookup.
    if (tag == null) {
      return 0;
    }
    // Touching sKeys here is what first initialises the holder class and fills its table. For
    // example, layout/fragment_shelf_0 gives R.layout.fragment_shelf, and an unlisted tag gives
    // null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Null is checked before the Integer is unboxed, so an unknown tag yields 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, and it returns _all to match BR._all; SparseArray.get returns null for
    // any other id, and that null is passed straight back.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single mapper added, and a fresh list and mapper are created on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is referenced by its full name because its simple name is the same
    // as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table sits in a nested class, so it is built on the first call to convertBrIdToString
   * rather than when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity is 2 while only one entry is put.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of the getDataBinder tag checks: each key is the tag string accepted there, and
   * each value is the layout id for it. Like InnerBrLookup, it is filled the first time
   * getLayoutId reaches it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the 27 tags put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Keys must be unique; putting a tag twice would keep only the later layout id.
      sKeys.put("layout/activity_book_author_0", R.layout.activity_book_author);
      sKeys.put("layout/activity_book_detail_0", R.layout.activity_book_detail);
      sKeys.put("layout/activity_categoty_stroe_0", R.layout.activity_categoty_stroe);
      sKeys.put("layout/activity_comment_0", R.layout.activity_comment);
      sKeys.put("layout/activity_free_read_0", R.layout.activity_free_read);
      sKeys.put("layout/activity_novel_0", R.layout.activity_novel);
      sKeys.put("layout/activity_ranking_0", R.layout.activity_ranking);
      sKeys.put("layout/activity_ranking_more_0", R.layout.activity_ranking_more);
      sKeys.put("layout/activity_read_complete_0", R.layout.activity_read_complete);
      sKeys.put("layout/activity_reading_record_0", R.layout.activity_reading_record);
      sKeys.put("layout/activity_recommend_tab_0", R.layout.activity_recommend_tab);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_result_0", R.layout.activity_search_result);
      sKeys.put("layout/fragment_book_store_multi_item_0", R.layout.fragment_book_store_multi_item);
      sKeys.put("layout/fragment_category_channel_0", R.layout.fragment_category_channel);
      sKeys.put("layout/fragment_category_sort_0", R.layout.fragment_category_sort);
      sKeys.put("layout/fragment_ranking_0", R.layout.fragment_ranking);
      sKeys.put("layout/fragment_shelf_0", R.layout.fragment_shelf);
      sKeys.put("layout/include_novel_bottom_menu_0", R.layout.include_novel_bottom_menu);
      sKeys.put("layout/include_novel_loading_0", R.layout.include_novel_loading);
      sKeys.put("layout/include_novel_setting_0", R.layout.include_novel_setting);
      sKeys.put("layout/layout_empty_0", R.layout.layout_empty);
      sKeys.put("layout/layout_error_0", R.layout.layout_error);
      sKeys.put("layout/layout_loading_0", R.layout.layout_loading);
      sKeys.put("layout/layout_network_error_0", R.layout.layout_network_error);
      sKeys.put("layout/layout_toast_buy_0", R.layout.layout_toast_buy);
    }
  }
}
