/*
 * Builds the reader's "more" dropdown with four tappable options: book detail, return to shelf,
 * report error and share. initView binds the option, container and divider views and gives each
 * option a handler that calls the matching OnItemClickListener method and then dismisses. initData
 * reads the reader's current page style and applies a matching text color, left icons, background
 * and divider color. initData uses the views bound in initView, so it must run after initView. Set
 * the listener before the popup is shown: with no listener, taps do nothing.
 */
package com.obderen.business.reader.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.obderen.business.reader.R;
import com.obderen.component.readlib.api.ReaderClient;
import com.obderen.component.readlib.common.PageOverallStyle;
import com.obderen.component.ui.widget.UIPopupWindow;

public class UIReadMorePopupWindow extends UIPopupWindow {

    public UIReadMorePopupWindow(Context context) {
        super(context);
    }

    /**
     * Stays null until setOnItemClickListener is called. While it is null, every option tap is
     * ignored and the popup stays open.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 布局文件ID
     */
    @Override
    protected int getLayoutResId() {
        // This layout must contain every ID looked up in initView. If an ID is missing,
        // findViewById returns null and the following setOnClickListener or styling call throws.
        return R.layout.pop_shelf_option;
    }

    //-------------------------------view-------------------------------------------------------------------------
    private TextView tvBookDetail;
    private TextView tvBackShelf;
    private TextView tvReportError;
    private TextView tvShare;
    private LinearLayout parentPop;
    private View uiLineOne;
    private View uiLineTwo;
    private View uiLineThree;

    /**
     * 初始化View
     */
    @Override
    protected void initView(View contentView) {
        parentPop = contentView.findViewById(R.id.ll_novel_pop);
        tvBookDetail = contentView.findViewById(R.id.book_detail_pop);
        tvBackShelf = contentView.findViewById(R.id.shelf_pop);
        tvReportError = contentView.findViewById(R.id.error_pop);
        tvShare = contentView.findViewById(R.id.share_pop);
        uiLineOne = contentView.findViewById(R.id.ui_option_line_one);
        uiLineTwo = contentView.findViewById(R.id.ui_option_line_two);
        uiLineThree = contentView.findViewById(R.id.ui_option_line_three);

        // The listener runs before dismiss(), and dismiss() sits inside the null check. A tap
        // therefore closes the popup only when a listener is present. The other three handlers
        // follow the same pattern.
        tvBookDetail.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickBookDetail();
                dismiss();
            }
        });

        tvBackShelf.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickReturnShelf();
                dismiss();
            }
        });

        tvReportError.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickReportError();
                dismiss();
            }
        });


        tvShare.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClickBookShare();
                dismiss();
            }
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The text color comes from pageStyle.getFontColor() for any style. Icons, background and
        // divider color change only for the six styles listed below. Any other style leaves those
        // as the layout or an earlier call left them.
        PageOverallStyle pageStyle = ReaderClient.getInstance().getPageStyle();
        setOptionTextColor(pageStyle.getFontColor());
        // Each branch passes icons in the fixed order detail, shelf, error, share, which is the
        // order setOptionIcon expects. Swapping two arguments would put icons on the wrong
        // options.
        if (pageStyle == PageOverallStyle.KRAFT) {
            setOptionIcon(R.drawable.icon_novel_more_book_kraft,
                    R.drawable.icon_novel_more_shelf_kraft,
                    R.drawable.icon_novel_more_error_kraft,
                    R.drawable.icon_novel_more_share_kraft);
            setPopBackgroundResource(R.drawable.bg_novel_option_pop_kraft);
            setLineColor(R.color.color_more_pop_kraft);
        } else if (pageStyle == PageOverallStyle.WHITE) {
            setOptionIcon(R.drawable.icon_novel_more_book_white,
                    R.drawable.icon_novel_more_shelf_white,
                    R.drawable.icon_novel_more_error_white,
                    R.drawable.icon_novel_more_share_white);
            setPopBackgroundResource(R.drawable.bg_novel_option_pop_white);
            setLineColor(R.color.color_more_pop_white);
        } else if (pageStyle == PageOverallStyle.GREEN) {
            setOptionIcon(R.drawable.icon_novel_more_book_green,
                    R.drawable.icon_novel_more_shelf_green,
                    R.drawable.icon_novel_more_error_green,
                    R.drawable.icon_novel_more_share_green);
            setPopBackgroundResource(R.drawable.bg_novel_option_pop_green);
            setLineColor(R.color.color_more_pop_green);
        } else if (pageStyle == PageOverallStyle.PINK) {
            setOptionIcon(R.drawable.icon_novel_more_book_pink,
                    R.drawable.icon_novel_more_shelf_pink,
                    R.drawable.icon_novel_more_error_pink,
                    R.drawable.icon_novel_more_share_pink);
            setPopBackgroundResource(R.drawable.bg_novel_option_pop_pink);
            setLineColor(R.color.color_more_pop_pink);
        } else if (pageStyle == PageOverallStyle.BLACK) {
            setOptionIcon(R.drawable.icon_novel_more_book_black,
                    R.drawable.icon_novel_more_shelf_black,
                    R.drawable.icon_novel_more_error_black,
                    R.drawable.icon_novel_more_share_black);
            setPopBackgroundResource(R.drawable.bg_novel_option_pop_black);
            setLineColor(R.color.color_more_pop_black);
        } else if (pageStyle == PageOverallStyle.NIGHT) {
            setOptionIcon(R.drawable.icon_novel_more_book_night,
                    R.drawable.icon_novel_more_shelf_night,
                    R.drawable.icon_novel_more_error_night,
                    R.drawable.icon_novel_more_share_night);
            setPopBackgroundResource(R.drawable.bg_novel_option_pop_night);
            setLineColor(R.color.color_more_pop_night);
        }
    }

    private void setPopBackgroundResource(@DrawableRes int backgroundResource) {
        parentPop.setBackgroundResource(backgroundResource);
    }

    /**
     * Takes a color resource ID, not a color value. It resolves the ID once through getColor and
     * applies the resulting color to all four option labels.
     */
    private void setOptionTextColor(@ColorRes int colorRes) {
        int textColor = getColor(colorRes);
        tvBookDetail.setTextColor(textColor);
        tvBackShelf.setTextColor(textColor);
        tvReportError.setTextColor(textColor);
        tvShare.setTextColor(textColor);
    }

    /**
     * Each icon goes in the start (left) compound slot at the drawable's own intrinsic size. The
     * zeros clear the top, right and bottom slots, so earlier icons in those slots do not remain.
     */
    private void setOptionIcon(int bookDetailIconRes, int backShelfIconRes,
                               int reportErrorIconRes,
                               int shareIconRes) {
        tvBookDetail.setCompoundDrawablesWithIntrinsicBounds(bookDetailIconRes,
                0, 0, 0);
        tvBackShelf.setCompoundDrawablesWithIntrinsicBounds(backShelfIconRes,
                0, 0, 0);
        tvReportError.setCompoundDrawablesWithIntrinsicBounds(reportErrorIconRes,
                0, 0, 0);
        tvShare.setCompoundDrawablesWithIntrinsicBounds(shareIconRes,
                0, 0, 0);
    }

    /**
     * Resolves the color resource once and paints all three divider views with it. Dividers
     * therefore always match one another within a style.
     */
    private void setLineColor(@ColorRes int colorRes) {
        int color = getColor(colorRes);
        uiLineOne.setBackgroundColor(color);
        uiLineTwo.setBackgroundColor(color);
        uiLineThree.setBackgroundColor(color);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Declares one callback per option. The popup calls the matching method and then dismisses
     * itself right away.
     */
    public interface OnItemClickListener {
        void onClickBookDetail();

        void onClickReturnShelf();

        void onClickReportError();

        void onClickBookShare();
    }


    /**
     * Passes the anchor, offsets and gravity straight to UIPopupWindow. Placement is therefore
     * whatever the base class does with them.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }


}
