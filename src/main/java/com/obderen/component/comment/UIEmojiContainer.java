/*
 * Builds its whole view in code: a scrolling eight-column grid with one text cell per entry of
 * AndroidEmoji.EMOJI_CODES, and a 48dp delete key pinned to the bottom end corner. The cells and
 * the key report clicks to one listener. That listener is read at click time, so it can be set
 * after the panel is built; with no listener, clicks do nothing.
 */
package com.obderen.component.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 评论表情面板：表情网格 + 右下角删除键
 */
public class UIEmojiContainer extends FrameLayout {

    private static final int SPAN_COUNT = 8;

    private EmojiItemClickListener mListener;

    public UIEmojiContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIEmojiContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        int keySize = dp2px(48);

        // 表情网格，底部留出删除键的位置
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // The bottom padding equals the key size and clipToPadding is off, so the last row can
        // scroll clear of the delete key while items still draw into the padded area.
        recyclerView.setPadding(dp2px(8), dp2px(8), dp2px(8), keySize);
        recyclerView.setClipToPadding(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setAdapter(new EmojiAdapter());
        // The grid is added before the key, so the key draws on top of it.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 删除键
        ImageView ivDelete = new ImageView(context);
        ivDelete.setScaleType(ImageView.ScaleType.CENTER);
        ivDelete.setImageResource(R.drawable.ic_comment_emoji_delete);
        setSelectableBackground(ivDelete);
        ivDelete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDeleteClick();
            }
        });
        // A 48dp square anchored to the bottom and end, with an 8dp right margin matching the
        // grid's side padding.
        LayoutParams params = new LayoutParams(keySize, keySize, Gravity.BOTTOM | Gravity.END);
        params.rightMargin = dp2px(8);
        addView(ivDelete, params);
    }

    public void setOnItemClickListener(EmojiItemClickListener listener) {
        mListener = listener;
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel: at density 2.75, 44dp is 121 px and 48dp is 132 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    // 点击水波纹
    private static void setSelectableBackground(View view) {
        TypedValue value = new TypedValue();
        // If the theme does not resolve the attribute to a resource, the view keeps no background.
        if (view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)
                && value.resourceId != 0) {
            view.setBackgroundResource(value.resourceId);
        }
    }

    private class EmojiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(44)));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            setSelectableBackground(textView);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // position always falls inside the array, since getItemCount returns its length.
            String emoji = AndroidEmoji.EMOJI_CODES[position];
            ((TextView) holder.itemView).setText(emoji);
            // The click listener is set again on every bind, so a recycled cell reports its
            // current emoji.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onEmojiClick(emoji);
                }
            });
        }

        @Override
        public int getItemCount() {
            return AndroidEmoji.EMOJI_CODES.length;
        }
    }

    public interface EmojiItemClickListener {

        void onEmojiClick(String emoji);

        void onDeleteClick();
    }
}
