/*
 * Holds typed references to the views of the activity_book_author layout and offers static
 * factories that either inflate that layout or wrap an already inflated view. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil's default component and forwards
 * to the deprecated overload that takes one. That overload hands the layout id to ViewDataBinding.
 * The abstract class only stores the views; the concrete subclass finds them in the view tree and
 * passes them into the protected constructor.
 */
package com.obderen.business.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.component.ui.UIContentLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityBookAuthorBinding extends ViewDataBinding {

    /**
     * Every view field is final and marked non-null. Each is assigned exactly once in the
     * constructor, so callers use it directly instead of looking it up by id.
     */
    @NonNull
    public final FrameLayout flFollowed;
    @NonNull
    public final ImageView ivAuthorAvatar;
    @NonNull
    public final ImageView ivBookBg;
    @NonNull
    public final LinearLayout llAuthor;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvAuthorBooks;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAuthorBookCount;
    @NonNull
    public final TextView tvAuthorName;
    @NonNull
    public final TextView tvAuthorType;
    @NonNull
    public final TextView tvAuthorWords;
    @NonNull
    public final TextView tvFollowedStatus;
    @NonNull
    public final UIContentLayout uiContentLayout;
    @NonNull
    public final View vBookBg;

    /**
     * The views arrive by position and are copied into same-named fields. Many share a type such
     * as TextView, so two swapped arguments would still compile yet bind the wrong widget.
     * _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityBookAuthorBinding(Object _bindingComponent,
                                     View _root,
                                     int _localFieldCount,
                                     FrameLayout flFollowed,
                                     ImageView ivAuthorAvatar,
                                     ImageView ivBookBg,
                                     LinearLayout llAuthor,
                                     SmartRefreshLayout refreshLayout,
                                     RecyclerView rvAuthorBooks,
                                     TextView title,
                                     Toolbar toolbar,
                                     TextView tvAuthorBookCount,
                                     TextView tvAuthorName,
                                     TextView tvAuthorType,
                                     TextView tvAuthorWords,
                                     TextView tvFollowedStatus,
                                     UIContentLayout uiContentLayout,
                                     View vBookBg
                                             ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFollowed = flFollowed;
        this.ivAuthorAvatar = ivAuthorAvatar;
        this.ivBookBg = ivBookBg;
        this.llAuthor = llAuthor;
        this.refreshLayout = refreshLayout;
        this.rvAuthorBooks = rvAuthorBooks;
        this.title = title;
        this.toolbar = toolbar;
        this.tvAuthorBookCount = tvAuthorBookCount;
        this.tvAuthorName = tvAuthorName;
        this.tvAuthorType = tvAuthorType;
        this.tvAuthorWords = tvAuthorWords;
        this.tvFollowedStatus = tvFollowedStatus;
        this.uiContentLayout = uiContentLayout;
        this.vBookBg = vBookBg;
    }

    /**
     * Inflates a fresh view tree; with attachToRoot true the result is added to root, while a null
     * root with false gives a detached tree. The default component from DataBindingUtil is
     * supplied so the caller need not pass one.
     */
    @NonNull
    public static ActivityBookAuthorBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBookAuthorBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root,
                                                    boolean attachToRoot,
                                                    @Nullable Object component) {
        return ViewDataBinding.<ActivityBookAuthorBinding>inflateInternal(inflater, R.layout.activity_book_author, root, attachToRoot, component);
    }

    /**
     * Same as the three-argument form with a null parent and attachToRoot false, so the returned
     * root is not attached anywhere until the caller adds it or sets it as content.
     */
    @NonNull
    public static ActivityBookAuthorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBookAuthorBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return ViewDataBinding.<ActivityBookAuthorBinding>inflateInternal(inflater, R.layout.activity_book_author, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_book_author instead of creating new views. The
     * deprecated overload below does the lookup through ViewDataBinding and casts the result to
     * this type.
     */
    public static ActivityBookAuthorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBookAuthorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityBookAuthorBinding)bind(component, view, R.layout.activity_book_author);
    }
}
