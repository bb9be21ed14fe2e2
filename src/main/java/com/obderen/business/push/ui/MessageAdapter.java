/*
 * Binds push messages into a recycler list with two row layouts, one for text-only messages and
 * one with a cover image, chosen by each item's type. Read state lives in each item's isRead
 * string, where "0" marks unread and drives the unread indicator and the darker text colors. Each
 * row's swipe layout reports to this adapter, which remembers the last opened row so that opening
 * another one closes it. readAll and readMessage change items in place and then redraw the whole
 * list.
 */
package com.obderen.business.push.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.push.R;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.ui.SwipeLayout;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<UIPushMessage, BaseViewHolder> implements SwipeLayout.SwipeListener {

    /**
     * Last row whose swipe menu finished opening; null until the first one opens. onClose does not
     * clear it, so it can refer to a row that is already closed.
     */
    SwipeLayout currentLayout;

    public MessageAdapter(List<UIPushMessage> data) {
        // The list may be null; the activity passes null and fills it later with setNewData.
        super(data);
        addItemType(UIPushMessage.MESSAGE_TEXT, R.layout.item_message_text);
        addItemType(UIPushMessage.MESSAGE_IMG, R.layout.item_message_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, UIPushMessage item) {
        TextView tvMessageTitle = helper.getView(R.id.tv_message_title);
        TextView tvMessageTime = helper.getView(R.id.tv_message_time);
        TextView tvMessageContent = helper.getView(R.id.tv_message_content);

        SwipeLayout swipeLayout = helper.getView(R.id.sl_message);
        // The adapter is the swipe listener of every bound row, which lets onOpen see each row
        // that opens.
        swipeLayout.addSwipeListener(this);

        // The indicator shows only when isRead is exactly "0"; null or any other value hides it.
        helper.getView(R.id.iv_message_read).setVisibility(TextUtils.equals("0", item.isRead) ? View.VISIBLE : View.GONE);

        // Delete taps go to the item child click listener, which the activity uses to ask the
        // presenter to remove the message.
        helper.addOnClickListener(R.id.tv_delete);

        // Unread items ("0") get #999999 titles and #333333 body text; any other value, including
        // null, greys both to #D0D0D0.
        int titleTextColor = Color.parseColor(TextUtils.equals("0", item.isRead) ? "#999999" : "#D0D0D0");
        int contentTextColor = Color.parseColor(TextUtils.equals("0", item.isRead) ? "#333333" : "#D0D0D0");

        switch (item.getItemType()) {
            case UIPushMessage.MESSAGE_TEXT:
                tvMessageTitle.setTextColor(titleTextColor);
                tvMessageContent.setTextColor(contentTextColor);
                tvMessageTime.setTextColor(contentTextColor);

                tvMessageTitle.setText(item.getName());
                tvMessageContent.setText(item.getContent());
                helper.setText(R.id.tv_message_time, item.getSendTime());
                break;
            case UIPushMessage.MESSAGE_IMG:
                tvMessageTitle.setTextColor(titleTextColor);
                tvMessageContent.setTextColor(contentTextColor);

                tvMessageTitle.setText(item.getName());
                tvMessageContent.setText(item.getContent());

                // Image rows load the cover with the shared book-cover options; this branch sets
                // no time text or time color.
                ImageView ivMessageCover = helper.getView(R.id.iv_message_cover);
                GlideLoader.with().loadImage(mContext, item.getImageUrl(), GlideImageOptions.BOOK_COVER_OPTIONS).into(ivMessageCover);
                break;
        }
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {

    }

    @Override
    public void onOpen(SwipeLayout layout) {
        // Opening row B while row A is open closes A first; reopening the same row closes nothing.
        if (currentLayout != null && layout != currentLayout) {
            currentLayout.close();
        }
        currentLayout = layout;
    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }

    @Override
    public void onClose(SwipeLayout layout) {
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }

    public SwipeLayout getCurrentLayout() {
        return currentLayout;
    }

    public void readAll() {
        // Null or empty data returns early without a redraw.
        if (mData == null || mData.size() == 0) {
            return;
        }
        for (UIPushMessage message : mData) {
            message.isRead = "1";
        }
        notifyDataSetChanged();
    }

    public void readMessage(int position) {
        // A null item at the position leaves the list untouched and triggers no redraw.
        UIPushMessage item = getItem(position);
        if (item != null) {
            item.isRead = "1";
            notifyDataSetChanged();
        }
    }
}
