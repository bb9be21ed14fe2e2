/*
 * Records the reader's taste choice from the guide screen. saveReadTaste posts the choice to the
 * server behind a loading dialog tied to the view's lifecycle. On success it updates UserClient
 * and, only when the value changed, posts shelf and store refresh events. skip sends nothing to
 * the server. Both paths finish in guideShown, which sets the guide flag through SPUtils and tells
 * the view.
 */
package com.obderen.business.launcher.ui.guide;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.ApiConstant;
import com.obderen.component.common.api.CommonConstant;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.rxbus.RxEvent;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

import org.greenrobot.eventbus.EventBus;

public class GuidePresenter extends BasePresenter<GuideView> {

    /**
     * 保存阅读偏好：0 男生，1 女生
     */
    public void saveReadTaste(int readType) {
        RxHttp.post(ApiConstant.LAUNCHER_READ_TASTE)
                .setLoadingDialog(UILoadingDialog.create(getContext(), "正在保存..."))
                .addParams("readTasteType", String.valueOf(readType))
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        // Compared before updateReadType, because after the update the stored
                        // value would always equal readType.
                        boolean changed = UserClient.getInstance().getReadType() != readType;
                        UserClient.getInstance().updateReadType(readType);
                        if (changed) { // 偏好变了：书架和书城按新的偏好刷新
                            EventBus.getDefault().post(new RxEvent(CommonConstant.MASSAGE_REFRSH_SHELF, ""));
                            EventBus.getDefault().post(new RxEvent(CommonConstant.MASSAGE_REFRESH_RECOMMEND, ""));
                        }
                        // Reached only from onSuccess, so a failed request leaves the guide flag
                        // unset here.
                        guideShown();
                    }
                });
    }

    /**
     * 跳过：保留当前的阅读偏好
     */
    public void skip() {
        guideShown();
    }

    private void guideShown() {
        SPUtils.putBoolean(CommonConstant.GUIDE_READ_TYPE, true);
        // The view may already be detached when the response arrives; the flag is written either
        // way.
        if (getView() != null) {
            getView().showReadTasteSaved();
        }
    }
}
