/*
 * Lets an activity start a web-link share through a headless MobShareFragment, which is attached
 * once per activity and found again by its tag. Both share overloads hand the work to that
 * fragment. If the fragment could not be obtained, they report an error to the listener with a
 * null throwable. The static onActivityResult passes the host activity's result on to the SDK.
 */
package com.obderen.component.mob.share;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MobShareAPI {

    private static final String TAG = "MobShareAPI";

    private AppCompatActivity mActivity;
    private MobShareFragment mShareFragment;

    public MobShareAPI(AppCompatActivity activity) {
        mActivity = activity;
        mShareFragment = getShareFragment(activity);
    }

    public static void onActivityResult(AppCompatActivity activity,int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    public void share(SHARE_MEDIA shareMedia, MobShareDataIml data,UMShareListener listener) {
        if (mShareFragment != null) {
            mShareFragment.share(mActivity, shareMedia, data, listener);
        } else {
            listener.onError(shareMedia, null);
        }
    }

    public void share(MobShareMedia shareMedia, MobShareDataIml data,MobShareListener listener) {
        if (mShareFragment != null) {
            mShareFragment.share(mActivity, shareMedia, data, listener);
        } else {
            listener.onError(shareMedia, null);
        }
    }

    /**
     * Reuses a fragment already registered under TAG, so building this class again does not stack
     * fragments. Otherwise it adds a new one, allowing state loss, and runs the pending
     * transactions so the fragment is attached before share is called. Any exception, including a
     * failed cast, leaves the result null.
     */
    private MobShareFragment getShareFragment(AppCompatActivity activity) {
        MobShareFragment shareFragment = null;
        try {
            shareFragment = findShareFragment(activity);
            if (shareFragment == null) {
                shareFragment = new MobShareFragment();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                fragmentManager.beginTransaction().add(shareFragment, TAG).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareFragment;
    }

    private MobShareFragment findShareFragment(AppCompatActivity activity) {
        return (MobShareFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }
}
