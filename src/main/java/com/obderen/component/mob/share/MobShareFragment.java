/*
 * Headless fragment that builds a UMWeb link card from MobShareDataIml and starts a ShareAction.
 * One share overload passes the caller's SDK listener straight through. The other records the
 * app-level media and listener and registers the fragment itself as the callback, so the SDK
 * callbacks below are relayed as MobShareMedia events. onDestroy releases the SDK.
 */
package com.obderen.component.mob.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class MobShareFragment extends Fragment implements UMShareListener {

    private MobShareMedia mShareMedia;
    private UMWeb mShareWeb;
    private MobShareListener mShareListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance across configuration changes, so the listener stored by the second
        // share overload is not lost when the activity is recreated.
        setRetainInstance(true);
    }

    public void share(Activity activity, SHARE_MEDIA shareMedia, MobShareDataIml data,UMShareListener listener) {
        mShareWeb = new UMWeb(data.getShareUrl());
        mShareWeb.setTitle(data.getShareTitle());
//分享标题
        mShareWeb.setDescription(data.getShareDescription());
//分享内容
        if (data.getShareIcon() != null){
            UMImage image =  new UMImage(activity, data.getShareIcon());
            mShareWeb.setThumb(image);
        }
        new ShareAction(activity)
                .setPlatform(shareMedia)
                .withMedia(mShareWeb)
                .setCallback(listener)
                .share();
    }

    public void share(Activity activity, MobShareMedia shareMedia, MobShareDataIml data,MobShareListener listener) {
        // These fields are overwritten on every call, so callbacks from an earlier share that is
        // still pending are reported with the newest media and listener.
        mShareMedia = shareMedia;
        mShareListener = listener;
        mShareWeb = new UMWeb(data.getShareUrl());
        mShareWeb.setTitle(data.getShareTitle());
//分享标题
        mShareWeb.setDescription(data.getShareDescription());
//分享内容
        if (data.getShareIcon() != null){
            UMImage image =  new UMImage(activity, data.getShareIcon());
            mShareWeb.setThumb(image);
        }
        new ShareAction(activity)
                .setPlatform(shareMedia.getShareMedia())
                .withMedia(mShareWeb)
                .setCallback(this)
                .share();
    }
    /**
     * Left empty; results reach the SDK through MobShareAPI.onActivityResult instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The SDK's own media argument is ignored and the stored MobShareMedia is reported. The
        // null check covers the first overload, which never sets a listener here.
        if (mShareListener != null){
            mShareListener.onStart(mShareMedia);
        }
    }
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (mShareListener != null){
            mShareListener.onResult(mShareMedia);
        }
    }
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (mShareListener != null){
            mShareListener.onError(mShareMedia,throwable);
        }
    }
    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (mShareListener != null){
            mShareListener.onCancel(mShareMedia);
        }
    }

    @Override
    public void onDestroy() {
        if (mShareWeb != null){
            mShareWeb = null;
        }
        UMShareAPI.get(getContext()).release();
        super.onDestroy();
    }
}
