/*
 * Requests the time-limited free book list for the user's reading type and flattens the grouped
 * response into the single list that FreeReadAdapter shows. Each group becomes a title entry
 * followed by that group's items, and one closing more entry is added last. The flattened list and
 * limitTime are then handed to the view and the loading state is hidden. A failed request is
 * passed to showRequestFail.
 */
package com.obderen.business.reader.ui.free;

import androidx.annotation.NonNull;

import com.obderen.business.reader.ui.free.bean.FreeBean;
import com.obderen.business.reader.ui.free.bean.FreeReadBean;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;

import java.util.ArrayList;

public class FreeReadPresenter extends BasePresenter<FreeReadView> {
    private FreeBean freeBean;
    private ArrayList<FreeBean> newFreeList;

    //获取限时免费列表
    public void getTimeLimit() {
        // The request is tied to the view's lifecycle through bindToLife. readTasteType is the
        // UserClient read type sent as a string.
        RxHttp.post("api-mobile/activity/timeLimit")
                .addParams("readTasteType", String.valueOf(UserClient.getInstance().getReadType()))
                .execute(getView().bindToLife(), FreeReadBean.class, new ConvertDataCallback<FreeReadBean>() {
                    @Override
                    public void onSuccess(@NonNull FreeReadBean bookListBeans) {
                        // The same list object is reused across calls and cleared rather than
                        // replaced, so the view receives that one instance every time.
                        if (newFreeList == null) {
                            newFreeList = new ArrayList<>();
                        } else {
                            newFreeList.clear();
                        }

                        // For example, two groups holding 3 and 2 items give title, 3 items,
                        // title, 2 items, more, which is 8 entries in all.
                        for (int i = 0; i < bookListBeans.bookContentListBOS.size(); i++) {
                            freeBean = new FreeBean();
                            freeBean.showType = FreeBean.ITEM_FREE_TITLE;
                            freeBean.titleName = bookListBeans.bookContentListBOS.get(i).name;
                            newFreeList.add(freeBean);
                            newFreeList.addAll(bookListBeans.bookContentListBOS.get(i).itemList);
                        }

                        // The more entry is appended even when no groups come back, so an empty
                        // response still yields a one-entry list.
                        freeBean = new FreeBean();
                        freeBean.showType = FreeBean.ITEM_FREE_MORE;
                        newFreeList.add(freeBean);

                        getView().showTimeLimitList(newFreeList,bookListBeans.limitTime);
                        getView().hideLoading();
                    }

                    @Override
                    protected boolean onFail(int code, String message) {
                        // With no view attached this returns false. Otherwise it returns whatever
                        // showRequestFail reports for the code and message.
                        return getView() != null && getView().showRequestFail(0, code, message);
                    }
                });
    }

}
