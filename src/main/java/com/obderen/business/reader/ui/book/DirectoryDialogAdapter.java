/*
 * Renders chapter titles as a directory list, highlighting the row at mCurrentPos and striking
 * through chapters whose enable status is 1. The highlighted index starts from ReaderClient's
 * saved directory progress for the first chapter's book code. Callers move it with
 * refreshCheckedPosition or sortList, and both redraw the list.
 */
package com.obderen.business.reader.ui.book;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.component.common.base.TxtChapter;
import com.obderen.component.readlib.api.ReaderClient;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DirectoryDialogAdapter extends BaseQuickAdapter<TxtChapter, BaseViewHolder> {

    /**
     * Adapter position of the highlighted row; convert compares it with getLayoutPosition, so it
     * must index the current data order.
     */
    public int mCurrentPos = 0;

    public DirectoryDialogAdapter(@Nullable List<TxtChapter> data) {
        super(R.layout.item_directory_dialog, data);
        if (data != null && data.size() > 0) {
            mCurrentPos = ReaderClient.getInstance().getDirectoryProgress(data.get(0).getBookCode());
        }
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, @Nullable TxtChapter item) {
        TextView chapter_name = helper.getView(R.id.chapter_name_directory);
        chapter_name.setText(item.chapterName);
        // The highlight takes precedence over the disabled grey: a current chapter with status 1
        // is drawn in the accent color yet still gets the strike-through.
        int textColor = mCurrentPos == helper.getLayoutPosition() ? Color.parseColor("#42CDD5") :
                item.getEnableStatus() == 1 ? Color.parseColor("#FF999999") :
                        Color.parseColor("#FF333333");
        chapter_name.setTextColor(textColor);
        // setFlags replaces the paint flags rather than adding to them, so a recycled row that was
        // struck through is cleared when it shows an enabled chapter.
        chapter_name.getPaint().setFlags(item.getEnableStatus() == 1 ? Paint.STRIKE_THRU_TEXT_FLAG : 0);

    }

    public void refreshCheckedPosition(int currentPos) {
        mCurrentPos = currentPos;
        notifyDataSetChanged();
    }

    /**
     * Replaces the data and the highlighted index together, so after reordering the caller must
     * pass the current chapter's index in the new order.
     */
    public void sortList(int currentPos, List<TxtChapter> chapterList) {
        mCurrentPos = currentPos;
        setNewData(chapterList);
    }

    public int getmCurrentPos() {
        return mCurrentPos;
    }
}
