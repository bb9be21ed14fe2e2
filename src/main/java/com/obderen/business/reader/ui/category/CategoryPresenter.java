/*
 * Sends the category network requests for CategoryView. getBookCategoryItems posts a channel id
 * and passes the parsed item list to showCategoryItems, and getCategoryBooks builds a filtered,
 * paged book-list request. Both bind the request to the view's lifecycle through
 * getView().bindToLife(), so a view must be attached when they are called. Failures go to
 * showRequestFail, and its result is returned from onFail. Each callback checks getView() for null
 * again before it touches the view.
 */
package com.obderen.business.reader.ui.category;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obderen.business.reader.ui.category.model.CategoryBookData;
import com.obderen.business.reader.ui.category.model.CategoryItemData;
import com.obderen.component.base.mvp.BasePresenter;
import com.obderen.component.common.dialog.UILoadingDialog;
import com.obderen.component.common.rxhttp.RxHttp;
import com.obderen.component.common.rxhttp.callback.ConvertArrayCallback;
import com.obderen.component.common.rxhttp.request.PostRequest;

import java.util.ArrayList;

public class CategoryPresenter extends BasePresenter<CategoryView> {

    public static final String MALE = "200";
    public static final String FEMALE = "100";

    /**
     * The channel is sent as parentId; for example, the second channel page posts parentId=200.
     */
    public void getBookCategoryItems(String categoryChannel) {
        RxHttp.post("api-mobile/category/list")
                .addParams("parentId", categoryChannel)
                .executeArray(getView().bindToLife(), CategoryItemData.class, new ConvertArrayCallback<CategoryItemData>() {
                    @Override
                    public void onSuccess(@NonNull ArrayList<CategoryItemData> list) {
                        if (getView() != null) {
                            getView().showCategoryItems(list);
                        }
                    }

                    @Override
                    public boolean onFail(int requestCode, String error) {
                        // Returns false when no view is attached or when the view chose not to
                        // handle the failure.
                        return getView() != null && getView().showRequestFail(0, requestCode, error);
                    }
                });
    }

    /**
     * Picks the endpoint from source, adds the optional filters and the paging values, and
     * delivers parsed books to showCategoryBooks.
     */
    @SuppressLint("CheckResult")
    public void getCategoryBooks(boolean needLoading, String categoryItem, String itemIds, String source,
                                 String changeIds, String finishStatis, String minWordNum, String maxWordNum,
                                 int pageIndex, int pageSize) {
        PostRequest bookListRequest;
        if (TextUtils.equals(source, "BOOK_STORE_FREE_LIST")) {//免费在读公共接口
            bookListRequest = RxHttp.post("api-mobile/book/freeBookRecommend");
            bookListRequest.addParamsNullable("bookChannel", categoryItem);
            // Example: itemIds "12" adds bookCategoryId=12, while "12,34" leaves it out so that
            // only bookChannel narrows the list.
            if (itemIds != null && !itemIds.contains(",")) {//免费在读仅包含一个二级分类则带上二级分类参数
                bookListRequest.addParams("bookCategoryId", itemIds);
            }
        } else {
            // For every other source, all itemIds are sent together as bookCategoryIds and
            // categoryItem is not sent.
            bookListRequest = RxHttp.post("api-mobile/category/bookList");
            bookListRequest.addParams("bookCategoryIds", itemIds);
        }

        // A loading dialog is attached only when needLoading is true.
        bookListRequest.setLoadingDialog(!needLoading ? null : UILoadingDialog.create(getContext(), "加载中..."));
        // isVipStore is "1" only for source BOOK_STORE_VIP_LIST and "0" for every other source,
        // including null.
        bookListRequest.addParamsNullable("isVipStore", TextUtils.equals(source, "BOOK_STORE_VIP_LIST") ? "1" : "0");
        bookListRequest.addParamsNullable("type", changeIds);
        bookListRequest.addParamsNullable("finishStatus", finishStatis);
        bookListRequest.addParamsNullable("startWords", minWordNum);
        bookListRequest.addParamsNullable("endWords", maxWordNum);
        // Example: pageIndex 2 and pageSize 20 send page=2 and limit=20.
        bookListRequest.addParams("limit", String.valueOf(pageSize));
        bookListRequest.addParams("page", String.valueOf(pageIndex));

        bookListRequest.executeArray(getView().bindToLife(), CategoryBookData.class, new ConvertArrayCallback<CategoryBookData>() {
            @Override
            public void onSuccess(@NonNull ArrayList<CategoryBookData> list) {
                // A null list is dropped without notifying the view.
                if (list == null) {
                    return;
                }
                if (getView() != null) {
                    getView().showCategoryBooks(list);
                }
            }

            @Override
            public boolean onFail(int requestCode, String error) {
                return getView() != null && getView().showRequestFail(0, requestCode, error);
            }
        });

    }


}
