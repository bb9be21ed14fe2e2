/*
 * Loads the paged list of followed users and toggles a follow, both as POST requests bound to the
 * view's lifecycle. Results go back to FollowView: the list through showFollowedList, a follow
 * change through showFollowed, and list errors through showRequestFail. Each callback checks that
 * the view is still attached before using it.
 */
package com.obderen.business.profile.ui.follow;

import androidx.annotation.NonNull;

import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;

import java.util.ArrayList;

public class FollowPresenter extends BasePresenter<FollowView> {

    /**
     * page and limit are sent as strings, so page 2 with limit 20 becomes page="2" and limit="20";
     * no loading dialog is shown for list loads.
     */
    public void getFollowedList(final int page, final int limit) {
        ((PostRequest) RxHttp.post("api-mobile/user/followedList")
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit)))
                .executeArray(getView().bindToLife(), FollowData.class, new ConvertArrayCallback<FollowData>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<FollowData> data) {
                        if (data == null) {
                            return;
                        }
                        if (getView() != null) {
                            getView().showFollowedList(data);
                        }
                    }

                    @Override
                    protected boolean onFail(int errCode, String errorMsg) throws Exception {
                        // Returns false once the view is gone; otherwise the view decides through
                        // showRequestFail, with 0 passed as the first argument.
                        return getView() != null && getView().showRequestFail(0, errCode, errorMsg);
                    }
                });
    }

    public void changeFollowed(final String followedUserId, final boolean isFollowed) {
        ((PostRequest) RxHttp.post("api-mobile/user/follow")
                .setLoadingDialog(UILoadingDialog.create(getContext(), ""))
                .addParams("followedUserId", followedUserId)
                .addParams("followStatus", isFollowed ? "1" : "0"))
                .execute(getView().bindToLife(), String.class, new ConvertDataCallback<String>() {
                    @Override
                    public void onSuccess(@NonNull String s) {
                        if (getView() != null) {
                            ToastUtils.showToast(getContext(), isFollowed ? "关注成功" : "取消关注成功");
                            getView().showFollowed(followedUserId, isFollowed);
                        }
                    }
                });
    }
}
