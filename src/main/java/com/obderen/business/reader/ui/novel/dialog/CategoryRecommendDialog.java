/*
 * Modal dialog recommending one book. The static showCategoryRecommend builds, shows and reports
 * it, and init fills the cover, title, author and summary from the BookBaseBean. Either button
 * dismisses the dialog and then finishes the host Activity. Confirm first routes to the reader for
 * that book and reports the choice.
 */
package com.obderen.business.reader.ui.novel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obderen.business.reader.R;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.readlib.utils.TxtFormatUtil;

public class CategoryRecommendDialog extends Dialog {
    private BookBaseBean mData;
    private Activity mActivity;

    /**
     * Back and outside taps are disabled, so the dialog closes only through its two buttons, and
     * each of them also ends the host activity.
     */
    public static void showCategoryRecommend(Activity activity, BookBaseBean data) {
        CategoryRecommendDialog categoryRecommendDialog = new CategoryRecommendDialog(activity, R.style.abc_dialog_alert_style, data);
        categoryRecommendDialog.setCancelable(false);
        categoryRecommendDialog.setCanceledOnTouchOutside(false);
        categoryRecommendDialog.show();
        MobReport.createPage("BOOK_READ", null).setActionValue("BOOK_FREE_RECOMMEND").report();
    }

    /**
     * The constructor is private, so instances come only from showCategoryRecommend, which also
     * applies the cancel settings and reports the event.
     */
    private CategoryRecommendDialog(Activity activity, int themeResId, BookBaseBean bookBaseBean) {
        super(activity, themeResId);
        init(activity, bookBaseBean);
    }

    private void init(Activity activity, BookBaseBean bookBaseBean) {
        mActivity = activity;
        mData = bookBaseBean;
        final View view = View.inflate(activity, R.layout.reader_dialog_category_recommend, null);
        setContentView(view);
        ImageView mBookImg = view.findViewById(R.id.iv_book_cover);
        TextView mBookSum = view.findViewById(R.id.tv_book_detail);
        TextView mBookArthor = view.findViewById(R.id.tv_book_author);
        TextView mBookName = view.findViewById(R.id.tv_book_name);
        mBookSum.setText(TxtFormatUtil.formatTxtSummary(bookBaseBean.bookSummary));
        mBookArthor.setText(bookBaseBean.bookAuthor);
        mBookName.setText(formatBookName(bookBaseBean.bookName));
        GlideLoader.with().loadImage(activity, bookBaseBean.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(mBookImg);

        view.findViewById(R.id.iv_dialog_cancel).setOnClickListener(v -> {
            dismiss();
            detachActivity();
        });

        // gotoNovel runs before finish, so navigation starts while the activity is still alive.
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> {
            dismiss();
            gotoNovel();
            detachActivity();
        });
    }

    /**
     * Names longer than seven characters are cut and ellipsized: a ten-character name keeps its
     * first seven plus "...", and the result is wrapped in 《》. A null name gives an empty string
     * with no brackets.
     */
    private String formatBookName(String bookName) {
        if (bookName == null) return "";
        String formatName;
        if (bookName.length() > 7) {
            formatName = bookName.substring(0, 7) + "...";
        } else {
            formatName = bookName;
        }
        return "《" + formatName + "》";
    }

    private void gotoNovel() {
        RouteClient.getInstance().gotoNovel(getContext(), mData, "fromCategoryRecommend");
        MobReport.createPage("BOOK_READ", null).setActionValue("BOOK_FREE_RECOMMEND_READING").report();
    }

    /**
     * The null check covers a dialog whose activity reference was never set.
     */
    private void detachActivity() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }
}
