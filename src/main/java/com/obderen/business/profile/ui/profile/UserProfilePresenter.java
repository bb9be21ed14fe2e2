/*
 * Sends profile-edit, avatar-upload and account-bind requests through RxHttp, each tied to the
 * view's lifecycle through bindToLife, and reports results back to UserProfileView. An avatar
 * upload chains into editUserProfile, passing the returned URL as both the edit result and the
 * avatar field, so the view learns of the new image through showUserProfileEdited. Binding updates
 * UserClient's stored bind id before notifying the view.
 */
package com.obderen.business.profile.ui.profile;

import androidx.annotation.NonNull;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;

import java.io.File;

public class UserProfilePresenter extends BasePresenter<UserProfileView> {

    /**
     * editType and editResult are not sent to the server; they are handed back to the view on
     * success. A birth of 0 or less becomes null rather than the string "0".
     */
    public void editUserProfile(int editType, String editResult, String avatar, String nickname, String signature, String sex, int birth, String address) {
        RxHttp.post("api-mobile/user/updateUserInfo")
                .setLoadingDialog(UILoadingDialog.create(getContext(), "资料更新中..."))
                .addParamsNullable("avatar", avatar)
                .addParamsNullable("nickName", nickname)
                .addParamsNullable("signature", signature)
                .addParamsNullable("sexType", sex)
                .addParamsNullable("birth", birth > 0 ? String.valueOf(birth) : null)
                .addParamsNullable("address", address)
                .execute(getView().bindToLife(), String.class, new ConvertDataCallback<String>() {
                    @Override
                    public void onSuccess(String updateResult) {
                        // The view may have detached before the response arrives, so it is checked
                        // before use.
                        if (getView() != null)
                            getView().showUserProfileEdited(editType, editResult);
                    }
                });
    }


    /**
     * 图片上传
     *
     * @param type 编辑类型，上传成功后用于更新资料
     * @param file 图片文件路径
     */
    public void uploadImage(int type, String file) {
        RxHttp.upload("api-mobile/oss/uploadAvatar")
                .setLoadingDialog(UILoadingDialog.create(getContext(), "图片上传中..."))
                .addFile("file", new File(file))
                .execute(getView().bindToLife(), UpdateFileData.class, new ConvertDataCallback<UpdateFileData>() {
                    @Override
                    public void onSuccess(UpdateFileData result) {
                        // The other text fields are passed as empty strings, and birth 0 becomes
                        // null as in editUserProfile.
                        editUserProfile(type, result.getImgUrl(), result.getImgUrl(), "", "", "", 0, "");
                    }
                });
    }

    /*
     * 绑定账号
     * */
    public void bind(String openid, String type) {
        RxHttp.post("/api-mobile/user/bind")
                .addParams("registerNo", openid)
                .addParams("registerType", type)
                .execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object data) {
                        // The local bind id changes only after the server accepts the bind.
                        UserClient.getInstance().updateBindId(type, openid);
                        getView().showBindResult();
                    }

                    @Override
                    protected boolean onFail(int code, String msg) {
                        // Every failure shows the same bind error, whatever the code or message.
                        getView().showBindError();
                        return false;
                    }
                });

    }


}
