/*
 * Base for MVP fragments. In onCreate it builds the presenter named by the class's
 * @CreatePresenter annotation by reflection and attaches it. The view comes from the subclass's
 * setContentView, and once it exists configView and then initData run. Each lifecycle method
 * pushes the matching FragmentEvent into a BehaviorSubject, which bindToLife turns into a
 * transformer so Rx streams end at the paired event. The loading dialog is created lazily and
 * hidden when the view is destroyed, and the presenter is detached in onDestroy.
 */
package com.obderen.component.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.mvp.BaseView;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Fragment基类：创建@CreatePresenter声明的Presenter，onCreateView中调用setContentView()，
 * 之后configView()、initData()；与所在Activity互发消息
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound partway
     * through the lifecycle still sees the current state.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    private P mPresenter;
    private UILoadingDialog mLoadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
        CreatePresenter annotation = getClass().getAnnotation(CreatePresenter.class);
        if (annotation != null) {
            try {
                // Needs a public no-argument constructor. Otherwise the reflective failure is
                // rethrown as IllegalStateException and the fragment fails to create.
                mPresenter = (P) annotation.value().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("无法创建Presenter: " + annotation.value(), e);
            }
            // The host activity is passed along with the view. onDestroy undoes this with
            // detachView.
            mPresenter.attachView(this, getActivity());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return setContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // configView runs before initData, so data loading finds the views already configured.
        configView();
        initData();
    }

    protected abstract View setContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void configView() {
    }

    protected abstract void initData();

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * 发消息给所在的Activity
     */
    public void sendMessageEventToActivity(int code, Object data) {
        // instanceof is false for null, so a fragment with no activity, or one hosted by an
        // activity that is not a BaseActivity, drops the message silently.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).onReceiveMessageEventFromFragment(code, data);
        }
    }

    /**
     * 接收所在Activity发来的消息
     *
     * @return true 表示已处理
     */
    public boolean onReceiveMessageEventFromActivity(int code, Object data) {
        // The default handles nothing. Subclasses override it and return true for the codes they
        // consume.
        return false;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // bindFragment ends a stream at the event paired with the one current at subscription. For
        // example, a stream subscribed after START completes at STOP.
        return RxLifecycleAndroid.bindFragment(mLifecycleSubject);
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            // Created lazily against the host activity. The null check below also covers create
            // returning null.
            mLoadingDialog = UILoadingDialog.create(getActivity());
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden. onDestroyView calls
        // this regardless.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean showRequestFail(int requestType, int code, String msg) {
        // By default the failure is reported as not handled.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy events are emitted before super, so bound streams end before the
        // framework tears the fragment down.
        mLifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Dismisses the dialog before the view goes away, so it does not outlive the fragment's
        // view.
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (mPresenter != null) {
            // Pairs with attachView in onCreate, and is skipped when no presenter was created.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        mLifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
