/*
 * Loads one page of reading-record books and removes records on the server, reporting both results
 * to a ReadingRecordView. Each method takes bindToLife() from the view, so the view must be
 * attached when it is called. Only the list request overrides onFail to forward errors to the
 * view.
 */
package com.obderen.business.reader.ui.record;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.obderen.business.reader.ui.shelf.ShelfBookData;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.callback.ConvertDataCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;

import java.util.ArrayList;

public class ReadingRecordPresenter extends BasePresenter<ReadingRecordView> {

    @SuppressLint("CheckResult")
    public void readRecordList(int page, int limit) {

        RxHttp.post("api-mobile/record/bookList")
                .addParams("page", String.valueOf(page))
                .addParams("limit", String.valueOf(limit))
                .executeArray(getView().bindToLife(), ShelfBookData.class, new ConvertArrayCallback<ShelfBookData>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<ShelfBookData> bookDatas) {
                        // The list is forwarded even when empty, so the view must cope with a
                        // zero-size page.
                        getView().showBookRecord(bookDatas);
                    }

                    @Override
                    public boolean onFail(int errorCode, String errorMsg) {
                        // Returns false if the view is already gone, otherwise the result of
                        // showRequestFail.
                        return getView() != null && getView().showRequestFail(0, errorCode, errorMsg);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void removeBookReadReord(int type, String code, int pos) {
        PostRequest postRequest = RxHttp.post("api-mobile/record/removeBooks");
        // Only a type other than 1 attaches bookCode; with type 1 the request is sent with no
        // parameters.
        if (type != 1) {
            postRequest.addParams("bookCode", code);
        }
        postRequest.execute(getView().bindToLife(), Object.class, new ConvertDataCallback<Object>() {
            @Override
            protected void onSuccess(Object data) {
                // type and pos are handed back unchanged, so the view can tell which rows the
                // removal affected.
                getView().showDeleteRecordResulte(type, pos);
            }
        });
    }

}
