/*
 * Holds typed references to the views of the activity_book_detail layout, plus the binding of an
 * included error layout, and offers static factories that inflate that layout or wrap an existing
 * view. The inflate and bind overloads without a component fetch DataBindingUtil's default
 * component and forward to deprecated overloads. Those overloads pass
 * R.layout.activity_book_detail to ViewDataBinding. A subclass finds the views and passes them to
 * the protected constructor. The constructor stores them in final fields and registers the
 * included binding as contained in this one.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.business.reader.widget.UIBookOfflineView;

public abstract class ActivityBookDetailBinding extends ViewDataBinding {

    /**
     * Fields are sorted by name and appear in the same order as the constructor parameters. All
     * are final and non-null, set once in the constructor and never reassigned.
     */
    @NonNull
    public final TextView authorBookDetail;
    /**
     * Typed as ConstraintLayout rather than View, so its layout-specific methods are reachable
     * without a cast.
     */
    @NonNull
    public final ConstraintLayout authorModule;
    @NonNull
    public final TextView bookDescAuthorModule;
    @NonNull
    public final TextView bookNameAuthorModule;
    /**
     * Exposed as a CardView, so card-specific setters can be called on it directly.
     */
    @NonNull
    public final CardView cardAuthorModule;
    @NonNull
    public final TextView categoryAuthorModule;
    @NonNull
    public final TextView categoryBookDetail;
    @NonNull
    public final TextView clickNumBookDetail;
    @NonNull
    public final TextView contentFistChapterBookDetail;
    @NonNull
    public final ImageView coverAuthorModule;
    @NonNull
    public final ImageView coverBookDetail;
    @NonNull
    public final TextView descBookDetil;
    @NonNull
    public final TextView downloadBookDetail;
    @NonNull
    public final ImageView expandBookDetail;
    @NonNull
    public final TextView finishAuthorModule;
    @NonNull
    public final TextView finishStatusBookDetail;
    @NonNull
    public final TextView finishStatusDirectoryBookDetail;
    @NonNull
    public final FrameLayout flDesc;
    @NonNull
    public final TextView flagVipBookDetail;
    @NonNull
    public final TextView goReadOokDetail;
    @NonNull
    public final TextView gradeBookDetail;
    @NonNull
    public final ImageView headAuthorModule;
    @NonNull
    public final ImageView iconLikeBookDetail;
    /**
     * Unlike the other fields this is a binding, not a view. It wraps the views of an included
     * error layout, reachable through its own fields and getRoot().
     */
    @NonNull
    public final LayoutErrorBinding includeError;
    @NonNull
    public final TextView lastChapterBookDetail;
    @NonNull
    public final TextView lastTimeBookDetail;
    @NonNull
    public final LinearLayout likeBookDetail;
    @NonNull
    public final LinearLayout llAuthorPage;
    @NonNull
    public final LinearLayout llBookDetailTools;
    @NonNull
    public final LinearLayout llDirectoryBookDetail;
    @NonNull
    public final LinearLayout llDirectoryTitleBookDetail;
    @NonNull
    public final TextView nameAuthorModule;
    @NonNull
    public final TextView nameBookDetail;
    @NonNull
    public final TextView nextChapterBookDetail;
    /**
     * Typed as NestedScrollView rather than View, so scrolling methods can be called without a
     * cast.
     */
    @NonNull
    public final NestedScrollView nsvBookDetail;
    @NonNull
    public final LinearLayout recommendAuthorModule;
    @NonNull
    public final RelativeLayout rlCompleteNext;
    /**
     * Exposed as RecyclerView, so callers can attach an adapter and layout manager without a cast.
     */
    @NonNull
    public final RecyclerView rvBookDetail;
    @NonNull
    public final ImageView shareBookDetail;
    @NonNull
    public final TextView showDirectoryHeadBookDetail;
    @NonNull
    public final TextView timeUpdateHeadBookDetail;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleFirstChapterBookDetail;
    @NonNull
    public final TextView titleRecommendBookDetail;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvBookAdd;
    @NonNull
    public final TextView tvLikeBookDetail;
    /**
     * Typed as the app's own UIBookOfflineView, so that class's methods are reachable directly;
     * its behaviour lives in that class.
     */
    @NonNull
    public final UIBookOfflineView uiBookOfflineView;
    @NonNull
    public final TextView updateHeadBookDetail;
    /**
     * A plain View field, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vMeng;
    @NonNull
    public final TextView wordsAuthorModule;
    @NonNull
    public final TextView wordsBookDetail;

    /**
     * Receives the views in the same order as the fields. Many share a type such as TextView or
     * LinearLayout, so two swapped arguments would still compile yet leave fields pointing at the
     * wrong widgets. _bindingComponent, _root and _localFieldCount go to ViewDataBinding
     * unchanged.
     */
    protected ActivityBookDetailBinding(Object _bindingComponent,
                                     View _root,
                                     int _localFieldCount,
                                     TextView authorBookDetail,
                                     ConstraintLayout authorModule,
                                     TextView bookDescAuthorModule,
                                     TextView bookNameAuthorModule,
                                     CardView cardAuthorModule,
                                     TextView categoryAuthorModule,
                                     TextView categoryBookDetail,
                                     TextView clickNumBookDetail,
                                     TextView contentFistChapterBookDetail,
                                     ImageView coverAuthorModule,
                                     ImageView coverBookDetail,
                                     TextView descBookDetil,
                                     TextView downloadBookDetail,
                                     ImageView expandBookDetail,
                                     TextView finishAuthorModule,
                                     TextView finishStatusBookDetail,
                                     TextView finishStatusDirectoryBookDetail,
                                     FrameLayout flDesc,
                                     TextView flagVipBookDetail,
                                     TextView goReadOokDetail,
                                     TextView gradeBookDetail,
                                     ImageView headAuthorModule,
                                     ImageView iconLikeBookDetail,
                                     LayoutErrorBinding includeError,
                                     TextView lastChapterBookDetail,
                                     TextView lastTimeBookDetail,
                                     LinearLayout likeBookDetail,
                                     LinearLayout llAuthorPage,
                                     LinearLayout llBookDetailTools,
                                     LinearLayout llDirectoryBookDetail,
                                     LinearLayout llDirectoryTitleBookDetail,
                                     TextView nameAuthorModule,
                                     TextView nameBookDetail,
                                     TextView nextChapterBookDetail,
                                     NestedScrollView nsvBookDetail,
                                     LinearLayout recommendAuthorModule,
                                     RelativeLayout rlCompleteNext,
                                     RecyclerView rvBookDetail,
                                     ImageView shareBookDetail,
                                     TextView showDirectoryHeadBookDetail,
                                     TextView timeUpdateHeadBookDetail,
                                     TextView title,
                                     TextView titleFirstChapterBookDetail,
                                     TextView titleRecommendBookDetail,
                                     Toolbar toolbar,
                                     TextView tvBookAdd,
                                     TextView tvLikeBookDetail,
                                     UIBookOfflineView uiBookOfflineView,
                                     TextView updateHeadBookDetail,
                                     View vMeng,
                                     TextView wordsAuthorModule,
                                     TextView wordsBookDetail
                                             ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorBookDetail = authorBookDetail;
        this.authorModule = authorModule;
        this.bookDescAuthorModule = bookDescAuthorModule;
        this.bookNameAuthorModule = bookNameAuthorModule;
        this.cardAuthorModule = cardAuthorModule;
        this.categoryAuthorModule = categoryAuthorModule;
        this.categoryBookDetail = categoryBookDetail;
        this.clickNumBookDetail = clickNumBookDetail;
        this.contentFistChapterBookDetail = contentFistChapterBookDetail;
        this.coverAuthorModule = coverAuthorModule;
        this.coverBookDetail = coverBookDetail;
        this.descBookDetil = descBookDetil;
        this.downloadBookDetail = downloadBookDetail;
        this.expandBookDetail = expandBookDetail;
        this.finishAuthorModule = finishAuthorModule;
        this.finishStatusBookDetail = finishStatusBookDetail;
        this.finishStatusDirectoryBookDetail = finishStatusDirectoryBookDetail;
        this.flDesc = flDesc;
        this.flagVipBookDetail = flagVipBookDetail;
        this.goReadOokDetail = goReadOokDetail;
        this.gradeBookDetail = gradeBookDetail;
        this.headAuthorModule = headAuthorModule;
        this.iconLikeBookDetail = iconLikeBookDetail;
        this.includeError = includeError;
        // Registers includeError with ViewDataBinding as a binding contained in this one. The
        // field is assigned on the line before, so the same instance is both stored and
        // registered.
        setContainedBinding(this.includeError);
        this.lastChapterBookDetail = lastChapterBookDetail;
        this.lastTimeBookDetail = lastTimeBookDetail;
        this.likeBookDetail = likeBookDetail;
        this.llAuthorPage = llAuthorPage;
        this.llBookDetailTools = llBookDetailTools;
        this.llDirectoryBookDetail = llDirectoryBookDetail;
        this.llDirectoryTitleBookDetail = llDirectoryTitleBookDetail;
        this.nameAuthorModule = nameAuthorModule;
        this.nameBookDetail = nameBookDetail;
        this.nextChapterBookDetail = nextChapterBookDetail;
        this.nsvBookDetail = nsvBookDetail;
        this.recommendAuthorModule = recommendAuthorModule;
        this.rlCompleteNext = rlCompleteNext;
        this.rvBookDetail = rvBookDetail;
        this.shareBookDetail = shareBookDetail;
        this.showDirectoryHeadBookDetail = showDirectoryHeadBookDetail;
        this.timeUpdateHeadBookDetail = timeUpdateHeadBookDetail;
        this.title = title;
        this.titleFirstChapterBookDetail = titleFirstChapterBookDetail;
        this.titleRecommendBookDetail = titleRecommendBookDetail;
        this.toolbar = toolbar;
        this.tvBookAdd = tvBookAdd;
        this.tvLikeBookDetail = tvLikeBookDetail;
        this.uiBookOfflineView = uiBookOfflineView;
        this.updateHeadBookDetail = updateHeadBookDetail;
        this.vMeng = vMeng;
        this.wordsAuthorModule = wordsAuthorModule;
        this.wordsBookDetail = wordsBookDetail;
    }

    /**
     * Inflates a new view tree from activity_book_detail; with attachToRoot true the tree is added
     * to root. The default component is filled in so the caller need not supply one.
     */
    @NonNull
    public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form that takes the component explicitly. inflateInternal inflates
     * R.layout.activity_book_detail and returns the binding typed to this class.
     */
    @Deprecated
    @NonNull
    public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable Object component) {
        return ViewDataBinding.<ActivityBookDetailBinding>inflateInternal(inflater, R.layout.activity_book_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached until the
     * caller adds it or sets it as activity content.
     */
    @NonNull
    public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null and false to inflateInternal, giving the same detached inflation as above but
     * with an explicit component.
     */
    @Deprecated
    @NonNull
    public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.<ActivityBookDetailBinding>inflateInternal(inflater, R.layout.activity_book_detail, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_book_detail rather than creating new ones, using
     * the default component.
     */
    public static ActivityBookDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets ViewDataBinding build the binding for view under R.layout.activity_book_detail and
     * casts the result to this type.
     */
    @Deprecated
    public static ActivityBookDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBookDetailBinding)bind(component, view, R.layout.activity_book_detail);
    }
}
