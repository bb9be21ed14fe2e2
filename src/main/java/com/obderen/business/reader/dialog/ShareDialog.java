/*
 * Shows a centered share dialog with a book's title and cover and four share targets. setData
 * fills the title label and loads the cover through GlideLoader, using the context kept at
 * construction. Tapping a target reports its index to the listener, 0 to 3 in the order the
 * listeners are attached, without closing the dialog. The close icon dismisses the dialog
 * directly.
 */
package com.obderen.business.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obderen.business.reader.R;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.image.GlideImageOptions;

public class ShareDialog extends Dialog {

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        // Kept so that setData can hand it to the image loader after construction.
        mContext = context;
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_share);

        mBookName = findViewById(R.id.bookname_share);
        mBookCover = findViewById(R.id.cover_share);
        mWechat = findViewById(R.id.wechat_share);
        mCircle = findViewById(R.id.circle_share);
        mQQ = findViewById(R.id.qq_share);
        mZone = findViewById(R.id.zone_share);
        mClose = findViewById(R.id.close_share);

        // Target taps leave the dialog open, so the listener must dismiss it if sharing should
        // close it.
        mWechat.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(0);
            }

        });

        mCircle.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(1);
            }
        });

        mQQ.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(2);
            }
        });

        mZone.setOnClickListener(v -> {
            if (null != mOnItemClickListener) {
                mOnItemClickListener.onItemClick(3);
            }
        });

        // Close bypasses the listener entirely, so no callback fires when the dialog is dismissed
        // this way.
        mClose.setOnClickListener(v -> dismiss());
    }

    private Context mContext;
    private TextView mBookName;
    private ImageView mBookCover;
    private ImageView mWechat;
    private ImageView mCircle;
    private ImageView mQQ;
    private ImageView mZone;
    private ImageView mClose;

    public void setData(String title, String coverUrl) {
        // The title is placed inside book-title brackets after a fixed prefix character.
        mBookName.setText("把《" + title + "》");
        GlideLoader.with().loadImage(mContext, coverUrl, GlideImageOptions.BOOK_COVER_OPTIONS).into(mBookCover);
    }

    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int type);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
