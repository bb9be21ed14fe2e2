/*
 * A base activity for screens. onCreate creates the presenter named by @CreatePresenter and
 * attaches it, then calls setContentView, then sets up the status bar, then calls initData. Each
 * lifecycle callback pushes its event into a BehaviorSubject, so Rx streams bound with bindToLife
 * end with the activity. onDestroy closes the loading dialog and detaches the presenter.
 */
package com.obderen.component.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.gyf.barlibrary.ImmersionBar;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.R;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.utils.ScreenUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Activity基类：创建@CreatePresenter声明的Presenter，依次调用setContentView()、沉浸式状态栏、initData()
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * A BehaviorSubject replays the latest event to new subscribers. onPause, onStop and onDestroy
     * emit before calling super, so bound streams end before the framework tears the activity
     * down.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    private P mPresenter;
    private UILoadingDialog mLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
        CreatePresenter annotation = getClass().getAnnotation(CreatePresenter.class);
        if (annotation != null) {
            try {
                // Reflection needs a public no-argument presenter constructor.
                mPresenter = (P) annotation.value().newInstance();
            } catch (ReflectiveOperationException e) {
                // Any reflection failure stops onCreate with an exception that names the class and
                // keeps the cause.
                throw new IllegalStateException("无法创建Presenter: " + annotation.value(), e);
            }
            mPresenter.attachView(this, this);
        }
        setContentView();
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initData();
    }

    /**
     * 设置布局
     */
    protected abstract void setContentView();

    /**
     * 标题栏的id，没有为0
     */
    protected abstract int toolbar();

    protected abstract void initData();

    public P getPresenter() {
        return mPresenter;
    }

    public Context getContext() {
        return this;
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 沉浸式状态栏：有标题栏时，标题栏延伸到状态栏下面
     */
    protected void initImmersionBar() {
        // A toolbar id of 0, or an id not found in the layout, means there is no title bar.
        View titleBar = toolbar() == 0 ? null : findViewById(toolbar());
        if (titleBar == null) {
            // Without a title bar the status bar is solid white with dark icons, and content
            // starts below it.
            ImmersionBar.with(this).statusBarColor(android.R.color.white).statusBarDarkFont(true).init();
            return;
        }
        // With a title bar the status bar becomes transparent, so the bar has to grow by the
        // status bar height to keep its content below it.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init();
        int statusBarHeight = ScreenUtils.getStatusBarHeight();
        // Only a fixed height (greater than 0) is increased. For wrap_content the extra top
        // padding alone makes it taller. Example: 56 plus a status bar of 24 gives 80.
        if (titleBar.getLayoutParams().height > 0) {
            titleBar.getLayoutParams().height += statusBarHeight;
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /**
     * 标题栏：标题写在其中id为title的文字上，showBack时显示返回键
     */
    protected void initToolBar(Toolbar toolbar, boolean showBack, String title) {
        if (toolbar == null) {
            return;
        }
        // A layout may provide its own title text with id title. The toolbar's built-in title is
        // then cleared so the text does not show twice.
        TextView titleView = toolbar.findViewById(R.id.title);
        if (titleView != null) {
            toolbar.setTitle("");
            titleView.setText(title);
        } else {
            toolbar.setTitle(title);
        }
        if (showBack) {
            toolbar.setNavigationIcon(R.drawable.vc_back_black);
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
        }
    }

    /**
     * 接收Fragment发来的消息
     */
    public void onReceiveMessageEventFromFragment(int code, Object data) {
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // bindActivity ends a stream at the event that matches the one during which it was
        // subscribed, such as STOP for a subscription made after START.
        return RxLifecycleAndroid.bindActivity(mLifecycleSubject);
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return bindToLife();
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = UILoadingDialog.create(this);
        }
        // A dialog is not shown on a finishing activity, and a dialog already showing is not shown
        // again.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean showRequestFail(int requestType, int code, String msg) {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Closes the dialog before the window goes away.
        hideLoading();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
