package com.obderen.component.ui.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obderen.component.ui.R;

import java.util.ArrayList;

/**
 * 继承于TabHost，用于对Fragment的切换处理
 * <p>
 * A special component that allows you to use tabs within your application.
 * This component is an extension of the normal TabHost, and replaces the
 * TabContentView with a FrameLayout, which you can use to display the contents
 * of each tab. The FragmentTabHost also requires some additional settings you
 * should be aware of during set up.
 * 只需要配置tab和content的该属性
 * {@see android:id="@android:id/tabcontent"}
 * {@see android:id="@android:id/tabs"}
 * <p>
 * {@see TabHost}
 */
public class UIFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    public static final int UNREAD_POINT_COUNT = -99;

    private final ArrayList<UITabSpec> mUITabSpecs = new ArrayList<>();

    private int mContentContainerId;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private boolean mAttached;
    private LayoutInflater mInflater;
    private UITabSpec mLastTab;
    private OnTabChangeListener mOnTabChangeListener;

    public UIFragmentTabHost(Context context) {
        // Note that we call through to the version that takes an AttributeSet,
        // because the simple Context construct can result in a broken object!
        super(context, null);
        initFragmentTabHost(context, null);
    }

    public UIFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFragmentTabHost(context, attrs);
    }

    private void initFragmentTabHost(Context context, AttributeSet attrs) {
        // Needs a tabcontent element
        final TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inflatedId}, 0, 0);
        mContentContainerId = a.getResourceId(0, 0);
        a.recycle();

        mInflater = LayoutInflater.from(context);
        // Make us the default listener
        super.setOnTabChangedListener(this);
    }

    private void ensureSetupHierarchy(Context context) {
        // Ensure we have the tabs & content containers
        if (findViewById(android.R.id.tabs) == null) {
            RelativeLayout rl = new RelativeLayout(context);
            this.addView(rl, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            TabWidget tw = new TabWidget(context);
            tw.setId(android.R.id.tabs);
            tw.setOrientation(TabWidget.HORIZONTAL);
            tw.setBackgroundColor(getResources().getColor(android.R.color.white));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl.addView(tw, params);

            FrameLayout fl = new FrameLayout(context);
            fl.setId(android.R.id.tabcontent);
            RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            para.addRule(RelativeLayout.ABOVE, android.R.id.tabs);
            rl.addView(fl, para);
        }
    }

    public void setup(Context context, FragmentManager fm) {
        setup(context, fm, android.R.id.tabcontent);
    }

    /**
     * You should call this method or {@link #setup(Context, FragmentManager)}
     * and one {@link #addTab(TabSpec, Class, Bundle)} to complete the initialization of
     * this tab host.
     *
     * @param context      is used to inflate the tab content views
     * @param fm           is used to manage Fragment
     * @param containerId  is the resource identifier of the tab content container. {@link android.R.id.tabcontent}
     */
    public void setup(Context context, FragmentManager fm, int containerId) {
        mContext = context;
        mFragmentManager = fm;
        mContentContainerId = containerId;
        ensureSetupHierarchy(context);

        // Call the actual TabHost setup.
        super.setup();
    }

    public TabSpec newTabSpec(@NonNull String tag, @Nullable String label, @DrawableRes int icon, int unreadCount) {
        View tabIndicator = mInflater.inflate(R.layout.ui_tab_indicator, null);
        TextView tabText = tabIndicator.findViewById(R.id.iv_tab_text);
        tabText.setText(label);
        ImageView tabIcon = tabIndicator.findViewById(R.id.iv_tab_icon);
        tabIcon.setImageResource(icon);

        setTabUnread(
                tabIndicator.findViewById(R.id.iv_tab_unread_point),
                (TextView) tabIndicator.findViewById(R.id.tv_tab_unread_count),
                unreadCount
        );
        return super.newTabSpec(tag).setIndicator(tabIndicator);
    }

    /**
     * Add a tab.
     *
     * @param tabSpec    Specifies the tab to add.
     * @param fragment   is the instance of Fragment to show when this tab is selected.
     * @param args       the args to pass to Fragment.instantiate(Context, String, Bundle)
     * @return UIFragmentTabHost with Fragment.
     */
    public UIFragmentTabHost addTab(@NonNull TabSpec tabSpec, @NonNull Fragment fragment, @Nullable Bundle args) {
        if (fragment == null) {
            return this;
        }
        final String tag = tabSpec.getTag();
        tabSpec.setContent(new UITabContentFactory(mContext));

        // If we are already attached to the window, then check to make
        // sure this tab's fragment is inactive if it exists.  This shouldn't
        // normally happen.
        UITabSpec uiTabSpec = new UITabSpec(tag, fragment.getClass(), args);
        uiTabSpec.fragment = fragment;
        if (mAttached) {
            Fragment currentFragment = mFragmentManager.findFragmentByTag(tag);
            if (currentFragment != null && !currentFragment.isDetached()) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.detach(currentFragment);
                ft.commit();
            }
        }
        mUITabSpecs.add(uiTabSpec);
        super.addTab(tabSpec);
        return this;
    }

    public UIFragmentTabHost addTab(@NonNull TabSpec tabSpec, @NonNull Class<?> clazz, @Nullable Bundle args) {
        final String tag = tabSpec.getTag();
        tabSpec.setContent(new UITabContentFactory(mContext));

        // If we are already attached to the window, then check to make
        // sure this tab's fragment is inactive if it exists.  This shouldn't
        // normally happen.
        UITabSpec uiTabSpec = new UITabSpec(tag, clazz, args);
        if (mAttached) {
            uiTabSpec.fragment = mFragmentManager.findFragmentByTag(tag);
            if (uiTabSpec.fragment != null && !uiTabSpec.fragment.isDetached()) {
                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.detach(uiTabSpec.fragment);
                ft.commit();
            }
        }
        mUITabSpecs.add(uiTabSpec);
        super.addTab(tabSpec);
        return this;
    }

    public void setTabArgs(String tag, Bundle args) {
        UITabSpec uiTabSpec = findTabSpecByTag(tag);
        if (uiTabSpec != null) {
            if (uiTabSpec.fragment == null) {
                uiTabSpec.args = args;
            } else {
                uiTabSpec.fragment.setArguments(args);
            }
        }
    }

    @Override
    public void setCurrentTab(int index) {
        super.setCurrentTab(index);
    }

    public void setCurrentTab(String tag) {
        super.setCurrentTab(indexOfTabSpecTag(tag));
    }

    public Fragment getCurrentFragment() {
        return mLastTab != null ? mLastTab.fragment : null;
    }

    public Fragment getFragment(String tag) {
        return mFragmentManager != null ? mFragmentManager.findFragmentByTag(tag) : null;
    }

    public void setTabUnread(@NonNull String tag, int unreadCount) {
        setTabUnread(tag, R.id.iv_tab_unread_point, R.id.tv_tab_unread_count, unreadCount);
    }

    public void setTabUnread(@NonNull String tag, int unreadPointId, int unreadCountId, int unreadCount) {
        int index = indexOfTabSpecTag(tag);
        if (index > 0 && getTabWidget() != null && index < getTabWidget().getTabCount()) {
            View typeTabView = getTabWidget().getChildTabViewAt(index);
            if (typeTabView != null) {
                setTabUnread(typeTabView.findViewById(unreadPointId),
                        typeTabView.findViewById(unreadCountId), unreadCount);
            }
        }
    }

    private void setTabUnread(View unreadTabPoint, TextView unreadTabCount, int unreadCount) {
        if (unreadTabPoint != null) {
            int visibility = unreadCount == UNREAD_POINT_COUNT ? View.VISIBLE : View.GONE;
            if (unreadTabPoint.getVisibility() != visibility) {
                unreadTabPoint.setVisibility(visibility);
            }
        }

        if (unreadTabCount != null) {
            int visibility = unreadCount > 0 ? View.VISIBLE : View.GONE;
            if (unreadTabCount.getVisibility() != visibility) {
                unreadTabCount.setVisibility(visibility);
            }
            unreadTabCount.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        }
    }

    @Nullable
    private UITabSpec findTabSpecByTag(String tag) {
        for (int i = 0, size = mUITabSpecs.size(); i < size; i++) {
            UITabSpec uiTabSpec = mUITabSpecs.get(i);
            if (uiTabSpec.tag.equals(tag)) {
                return uiTabSpec;
            }
        }
        return null;
    }

    @Nullable
    private int indexOfTabSpecTag(String tag) {
        for (int i = 0, size = mUITabSpecs.size(); i < size; i++) {
            UITabSpec uiTabSpec = mUITabSpecs.get(i);
            if (uiTabSpec.tag.equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        mOnTabChangeListener = l;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        String tag = getCurrentTabTag();

        // Go through all tabs and make sure their fragments match
        // the correct state.
        FragmentTransaction ft = null;
        for (int i = 0, size = mUITabSpecs.size(); i < size; i++) {
            UITabSpec uiTabSpec = mUITabSpecs.get(i);
            uiTabSpec.fragment = mFragmentManager.findFragmentByTag(uiTabSpec.tag);
            if (uiTabSpec.fragment != null && !uiTabSpec.fragment.isDetached()) {
                if (uiTabSpec.tag.equals(tag)) {
                    // The fragment for this tab is already there and
                    // active, and it is what we really want to have
                    // as the current tab.  Nothing to do.
                    mLastTab = uiTabSpec;
                } else {
                    // This fragment was restored in the active state,
                    // but is not the current tab.  Deactivate it.
                    if (ft == null) {
                        ft = mFragmentManager.beginTransaction();
                    }
                    ft.detach(uiTabSpec.fragment);
                }
            }
        }

        // We are now ready to go.  Make sure we are switched to the
        // correct tab.
        mAttached = true;
        ft = doUITabChanged(tag, ft);
        if (ft != null) {
            ft.commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        UITabSavedState ss = new UITabSavedState(superState);
        ss.mCurrentTabTag = getCurrentTabTag();
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof UITabSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        UITabSavedState ss = (UITabSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        super.setCurrentTabByTag(ss.mCurrentTabTag);
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mAttached) {
            FragmentTransaction ft = doUITabChanged(tabId, null);
            if (ft != null) {
                ft.commitAllowingStateLoss();
            }
        }
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    @Nullable
    private FragmentTransaction doUITabChanged(@Nullable String tag, @Nullable FragmentTransaction ft) {
        UITabSpec uiTabSpec = findTabSpecByTag(tag);
        if (mLastTab != uiTabSpec) {
            if (ft == null) {
                ft = mFragmentManager.beginTransaction();
            }
            if (mLastTab != null && mLastTab.fragment != null) {
                ft.hide(mLastTab.fragment);
            }
            if (uiTabSpec != null) {
                if (uiTabSpec.fragment == null) {
                    uiTabSpec.fragment = Fragment.instantiate(mContext,
                            uiTabSpec.cls.getName(), uiTabSpec.args);
                    ft.add(mContentContainerId, uiTabSpec.fragment, uiTabSpec.tag);
                } else {
                    ft.show(uiTabSpec.fragment);
                }
            }
            mLastTab = uiTabSpec;
        }
        return ft;
    }

    /**
     * A tab that represents the relationship between a tab content and its tag string.
     */
    static final class UITabSpec {
        @NonNull
        final Class<?> cls;
        @NonNull
        final String tag;
        @Nullable
        Bundle args;
        Fragment fragment;

        UITabSpec(@NonNull String tag, @NonNull Class<?> fragmentClass, @Nullable Bundle args) {
            this.tag = tag;
            this.cls = fragmentClass;
            this.args = args;
        }
    }

    /**
     * A Factory that create an empty View when setContent
     */
    static class UITabContentFactory implements TabHost.TabContentFactory {
        private final Context mContext;

        public UITabContentFactory(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            // UIFragmentTabHost uses fragments, so if anything tries to create the content
            // view of the UIFragmentTabHost, we just want to return a fake view.
            View v = new View(mContext);
            v.setMinimumWidth(0);
            v.setMinimumHeight(0);
            return v;
        }
    }

    static class UITabSavedState extends BaseSavedState {
        String mCurrentTabTag;

        UITabSavedState(Parcelable superState) {
            super(superState);
        }

        UITabSavedState(Parcel in) {
            super(in);
            mCurrentTabTag = in.readString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(mCurrentTabTag);
        }

        @Override
        public String toString() {
            return "FragmentTabHost.UITabSavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " mCurrentTabTag=" + mCurrentTabTag + "}";
        }

        public static final Parcelable.Creator<UITabSavedState> CREATOR
                = new Parcelable.Creator<UITabSavedState>() {
            public UITabSavedState createFromParcel(Parcel in) {
                return new UITabSavedState(in);
            }

            public UITabSavedState[] newArray(int size) {
                return new UITabSavedState[size];
            }
        };
    }
}
