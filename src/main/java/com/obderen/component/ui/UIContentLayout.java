/*
 * Swaps a FrameLayout between loading, error and empty overlay views. Each view is inflated the
 * first time it is shown and then added as a child. Each show method makes its own view VISIBLE
 * and sets the other two to GONE, while hideDecorView hides all three. The empty-tip text and the
 * retry listener are kept in fields, so they reach the matching view whether they were set before
 * or after it was inflated.
 */
package com.obderen.component.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * UIContent布局的视图切换
 * 支持加载中、加载异常、空内容布局替换
 *
 * @see android.widget.FrameLayout
 */
public class UIContentLayout extends FrameLayout {

    /**
     * Extends View.OnClickListener so the same object can be handed directly to the retry
     * TextView's setOnClickListener.
     */
    public interface onErrorRetryListener extends View.OnClickListener {

    }

    private int mLoadingLayoutResId = R.layout.ui_content_loading_stub;
    private View mLoadingView, mErrorView, mEmptyView;
    private String mEmptyTips;
    private onErrorRetryListener mOnErrorRetryListener;

    public UIContentLayout(Context context) {
        this(context, null);
    }

    public UIContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIContentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only stores the reference: the view is not added as a child here, and later show or hide
     * calls just toggle its visibility. Because the field is no longer null, the default loading
     * layout is never inflated.
     */
    public void setLoadingView(View loadingView) {
        mLoadingView = loadingView;
    }

    public void setErrorView(View errorView) {
        mErrorView = errorView;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    /**
     * A null message is ignored, so any earlier tip stays. The text is kept so that showEmptyView
     * can apply it once the empty layout is inflated.
     */
    public void setEmptyTips(String message) {
        if (message != null) {
            mEmptyTips = message;
            TextView tv_message = mEmptyView == null ? null : mEmptyView.findViewById(R.id.tv_content_empty_tips);
            if (tv_message != null) {
                tv_message.setText(message);
            }
        }
    }

    /**
     * The listener is kept even when the error view does not exist yet, so showErrorView can
     * attach it after inflating. Passing null removes the click handler from an existing retry
     * view.
     */
    public void setOnErrorRetryListener(onErrorRetryListener listener) {
        mOnErrorRetryListener = listener;
        TextView tv_retry = mErrorView == null ? null : mErrorView.findViewById(R.id.tv_content_error_retry);
        if (tv_retry != null) {
            tv_retry.setOnClickListener(listener);
        }
    }

    public void showLoadingView() {
        if (mLoadingView == null) {
            // Inflated with a null parent and then added through super.addView, so it gets default
            // FrameLayout layout params.
            mLoadingView = View.inflate(getContext(), mLoadingLayoutResId, null);
            super.addView(mLoadingView);
        }
        setVisibility(mLoadingView, VISIBLE);
        setVisibility(mErrorView, GONE);
        setVisibility(mEmptyView, GONE);
    }

    public void showErrorView() {
        if (mErrorView == null) {
            mErrorView = View.inflate(getContext(), R.layout.ui_content_error_stub, null);
            // mErrorView must be assigned before this call, because setOnErrorRetryListener looks
            // up the retry TextView inside it; this is where a listener set earlier gets attached.
            setOnErrorRetryListener(mOnErrorRetryListener);
            super.addView(mErrorView);
        }
        setVisibility(mLoadingView, GONE);
        setVisibility(mErrorView, VISIBLE);
        setVisibility(mEmptyView, GONE);

    }

    public void showEmptyView() {
        if (mEmptyView == null) {
            mEmptyView = View.inflate(getContext(), R.layout.ui_content_empty_stub, null);
            setEmptyTips(mEmptyTips);
            super.addView(mEmptyView);
        }
        setVisibility(mLoadingView, GONE);
        setVisibility(mErrorView, GONE);
        setVisibility(mEmptyView, VISIBLE);
    }

    public void hideDecorView() {
        setVisibility(mLoadingView, GONE);
        setVisibility(mErrorView, GONE);
        setVisibility(mEmptyView, GONE);
    }

    /**
     * Views that have not been created yet are skipped, and no call is made when the view already
     * has the requested visibility.
     */
    private void setVisibility(@NonNull View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
