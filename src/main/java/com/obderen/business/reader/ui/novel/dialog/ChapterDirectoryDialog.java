/*
 * Shows a bottom-anchored chapter directory, built through Builder, that lists a copy of the
 * chapters in forward or reversed order and reports the chosen chapter's index in the original
 * order to a Callback. The list, a vertical seek bar and a sort toggle stay in step. Scrolling the
 * list moves the seek bar, and dragging the seek bar scrolls the list. Both restart a one-second
 * timer on a Handler that fades the seek bar out. mRealPosition holds an original-order index, and
 * show, onItemClick and onClick convert between it and the displayed row whenever isReverseSort is
 * set.
 */
package com.obderen.business.reader.ui.novel.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.book.DirectoryDialogAdapter;
import com.obderen.business.reader.widget.seekbar.VerticalSeekBar;
import com.obderen.component.common.base.TxtChapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterDirectoryDialog extends Dialog
        implements SeekBar.OnSeekBarChangeListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener{

    // 目录信息
    private TextView tvChapterNum;
    private RecyclerView mRecycleView;
    // 滑动控制
    private ImageView mSortIcon;
    private VerticalSeekBar mSeekBar;
    private TextView mSortText;
    /**
     * True while the list is shown in reversed order; it flips on each sort-button click and
     * decides how displayed rows map to original indices.
     */
    private boolean isReverseSort;
    private DirectoryDialogAdapter mDirectoryAdapter;

    /**
     * The dialog's own copy of the chapters, in the order currently displayed; reversing it leaves
     * the list given to the Builder untouched.
     */
    private List<TxtChapter> mChapterList = new ArrayList<>();


    // 数据信息
    private int mRealPosition;
    private Callback mCallback;


    public ChapterDirectoryDialog(Builder builder, int themeResId) {
        super(builder.context, themeResId);
        init(builder);
    }


    /**
     * Takes an original-order index and converts it to the displayed row before checking and
     * scrolling to it; with 10 chapters shown reversed, index 2 becomes row 10 - 2 - 1 = 7. A
     * negative result is still passed to the adapter but is not scrolled to.
     */
    public void show(int position){
        if(isReverseSort){
            position = mChapterList.size() - position - 1;
        }
        if (mDirectoryAdapter != null) {
            mDirectoryAdapter.refreshCheckedPosition(position);
        }

        if(mRecycleView != null && position >= 0){
            mRecycleView.scrollToPosition(position);
        }

        super.show();
    }

    /**
     * The layout is set before initView looks up its views, and initView runs before initData
     * fills them.
     */
    private void init(Builder builder){
        View root = View.inflate(builder.context, R.layout.dialog_directory, null);
        setContentView(root);
        initView(root,builder);
        initData(builder);
    }

    private void initView(View root,Builder builder){
        tvChapterNum = root.findViewById(R.id.totle_chapter_directory);
        mRecycleView = root.findViewById(R.id.rv_directory_dialg);
        mSeekBar = root.findViewById(R.id.seek_bar_directory);
        mSortIcon = root.findViewById(R.id.iv_directory_dialog);
        mSortText = root.findViewById(R.id.tv_directory_dialog);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(builder.context);
        mRecycleView.setLayoutManager(linearLayoutManager);

        root.findViewById(R.id.sort_directory_dialog).setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        // Keeps the seek bar in step with manual scrolling and makes it visible again until the
        // next fade timeout.
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // 滚动recyclerView
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof RecyclerView.LayoutManager) {
                    LinearLayoutManager linearLayoutMangager = (LinearLayoutManager) layoutManager;
                    final int firstPosition = linearLayoutMangager.findFirstVisibleItemPosition();
                    // The seek bar runs opposite to the list: with 100 chapters the max is 99, so
                    // first visible row 0 gives progress 99 and row 99 gives 0.
                    int progress = mSeekBar.getMax() - firstPosition;

                    mSeekBar.setProgress(progress);
                    mSeekBar.setAlpha(1.0f);
                    hideSeekBarDelayed(1000);
                }
            }
        });
    }

    private void initData(Builder builder){
        mRealPosition = builder.realPosition;
        // Copies the builder's list, so the builder's chapterList must be set before create(), and
        // later reversal only affects this copy.
        mChapterList.addAll(builder.chapterList);
        mCallback = builder.callback;
        tvChapterNum.setText(mChapterList == null ? "共0章" : "共" + mChapterList.size() + "章");
        mDirectoryAdapter = new DirectoryDialogAdapter(mChapterList);
        mDirectoryAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mDirectoryAdapter);

        // Progress uses the same inverted mapping as onScrolled, so with 100 chapters and
        // realPosition 5 the bar starts at 99 - 5 = 94.
        mSeekBar.setMax(mChapterList.size() - 1);
        mSeekBar.setProgress(mChapterList.size() - 1 - mRealPosition);
        hideSeekBarDelayed(1000);
    }

    public void setNewData(ArrayList<TxtChapter> list){

    }

    /**
     * Turns the sort icon from 0 to 180 degrees in 300 ms when switching to reversed order.
     */
    private void rotation180(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 180);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Turns the sort icon from -180 back to 0 degrees in 300 ms when returning to forward order.
     */
    private void rotation_180(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", -180, 0);
        animator.setDuration(300);
        animator.start();
    }


    @Override
    public void onDetachedFromWindow() {
        // Drops a pending fade message and the handler so nothing runs after the window is gone;
        // hideSeekBarDelayed creates a new handler if it is called again.
        if (mHandler != null) {
            mHandler.removeMessages(SEEK_BAR_WHAT);
            mHandler = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reacts only while the seek bar's mIsDragging flag is set, not on fromUser, and maps
        // progress back to a row with the same inversion, so progress 94 of max 99 scrolls to row
        // 5.
        if (mSeekBar.mIsDragging) {
            mSeekBar.setAlpha(1.0f);
            mRecycleView.scrollToPosition(mSeekBar.getMax() - progress);
            hideSeekBarDelayed(1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Cancels any pending fade before posting a new one, so only the latest call counts and the
     * bar goes transparent the given number of milliseconds after the last scroll or drag.
     */
    private void hideSeekBarDelayed(long delayed) {
        if (mHandler == null) {
            mHandler = new SeekBarVisibleHandler();
        } else {
            mHandler.removeMessages(SEEK_BAR_WHAT);
        }
        Message msg = mHandler.obtainMessage(SEEK_BAR_WHAT);
        mHandler.sendMessageDelayed(msg, delayed);
    }

    private SeekBarVisibleHandler mHandler;
    /**
     * Message code for the seek-bar fade, shared by the poster, the handler and
     * onDetachedFromWindow.
     */
    public static final int SEEK_BAR_WHAT = 1;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mDirectoryAdapter.refreshCheckedPosition(position);
        // position is the displayed row; it is turned back into an original index so the callback
        // gets the same index in either order, e.g. row 7 of 10 in reversed order reports chapter
        // 2.
        if(isReverseSort){
            mRealPosition = mChapterList.size()- position - 1;
        }else{
            mRealPosition = position;
        }
        if(mCallback != null){
            mCallback.onSkipToChapter(mRealPosition);
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sort_directory_dialog) {
            if(mChapterList == null){
                return;
            }
            // Reverses the displayed list in place, then re-marks the current chapter at its new
            // row: with 10 chapters and mRealPosition 2, reversed order checks row 7 and forward
            // order checks row 2.
            isReverseSort = !isReverseSort;
            // 反序
            Collections.reverse(mChapterList);

            if(isReverseSort){
                mSortText.setText("倒叙");
                rotation180(mSortIcon);
                mDirectoryAdapter.refreshCheckedPosition(mDirectoryAdapter.getData().size()-mRealPosition-1);
            }else{
                mSortText.setText("正序");
                rotation_180(mSortIcon);
                mDirectoryAdapter.refreshCheckedPosition(mRealPosition);
            }
            // Jumps to the first row of the new order.
            mRecycleView.scrollToPosition(0);
        }
    }

    public interface Callback{
        void onSkipToChapter(int chapterNum);
    }

    /**
     * Runs on the looper of the thread that built the dialog and hides the seek bar by alpha only,
     * so the bar keeps its layout space.
     */
    private class SeekBarVisibleHandler extends Handler {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SEEK_BAR_WHAT) {
                if (mSeekBar != null) {
                    mSeekBar.setAlpha(0.0f);
                }
            }
        }
    }

    /**
     * Collects the context, start index, chapters and callback; realPosition defaults to 0, and if
     * callback stays null an item click only dismisses the dialog.
     */
    public static class Builder{
        private final Context context;

        private int realPosition;

        private ArrayList<TxtChapter> chapterList;

        private Callback callback;

        public Builder(Context context){
            this.context = context;
        }
        public Builder setCallback(Callback callback){
            this.callback = callback;
            return this;
        }

        public Builder setRealPosition(int realPosition){
            this.realPosition = realPosition;
            return this;
        }

        public Builder setChapterList(ArrayList<TxtChapter> chapterList){
            this.chapterList = chapterList;
            return this;
        }

        /**
         * Builds the dialog with the BottomDialog theme, then makes its window full-width, pinned
         * to the bottom and closable by touching outside; the window settings are skipped if there
         * is no window.
         */
        public ChapterDirectoryDialog create(){
            ChapterDirectoryDialog dialog = new ChapterDirectoryDialog(this, R.style.BottomDialog);
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.BottomDialog_Animation);
            }

            return dialog;
        }
    }
}
