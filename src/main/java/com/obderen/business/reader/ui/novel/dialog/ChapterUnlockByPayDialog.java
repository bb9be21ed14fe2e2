/*
 * Shows a modal purchase dialog that lists recharge activities and lets the user buy chapters with
 * the selected one, reporting buy or cancel through OnItemClickListener. The constructor picks one
 * of two layouts by list size and wires the buttons and adapter, and the first item starts out
 * selected. show(startChapterPosition, totalChapterCount) supplies the chapter range. The buy
 * button is enabled only when more chapters remain after the start than the selected activity
 * unlocks.
 */
package com.obderen.business.reader.ui.novel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.component.common.api.bean.RechargeActivityData;
import com.obderen.component.ui.adapter.BaseRecycleAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChapterUnlockByPayDialog extends Dialog {
    /**
     * Chapter range passed to show; both fields stay 0 until then.
     */
    private int mStartChapterPosition;
    private int mTotalChapterCount;

    private ActivityAdapter mActivityAdapter;
    private RecyclerView mRecyclerView;
    private ImageView ivBuyButton;

    public OnItemClickListener mOnItemClickListener;
    public ChapterUnlockByPayDialog(@NonNull Context context, List<RechargeActivityData> data) {
        super(context, R.style.BottomDialog);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches are ignored, leaving the close and buy buttons to
        // dismiss it.
        setCancelable(false);
        // More than one activity uses the list layout, otherwise the single-offer layout; both
        // must contain the close, buy and list ids that initView looks up.
        setContentView(data.size()>1 ?R.layout.dialog_chapter_unlock_buy_pay:R.layout.dialog_one_buy_ten);

        initView();
        initData(data);
    }

    private void initView(){
        ivBuyButton = findViewById(R.id.buy_one_buy_ten);
        // Without a listener the click does nothing; otherwise the dialog is dismissed before
        // onCancel runs.
        findViewById(R.id.close_one_buy_ten).setOnClickListener((v)->{
            if(mOnItemClickListener == null){
                return;
            }
            dismiss();
            mOnItemClickListener.onCancel();
        });

        findViewById(R.id.buy_one_buy_ten).setOnClickListener(view -> {
            if(mOnItemClickListener == null){
                return;
            }
            dismiss();
            // Hands the adapter's selected activity to the listener after dismissing.
            mOnItemClickListener.onBuyChapter(mActivityAdapter.getSelectItem());
        });

        mRecyclerView = findViewById(R.id.rv_activity_content);
    }

    private void setBuyButtonEnable(boolean isEnable){
        // Switches both the image and the enabled state, so a disabled button ignores taps.
        ivBuyButton.setImageResource(isEnable ? R.drawable.icon_one_buy_ten_enable : R.drawable.icon_one_buy_ten_unable);
        ivBuyButton.setEnabled(isEnable);
    }

    private void initData(List<RechargeActivityData> data){
        mActivityAdapter = new ActivityAdapter(data);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mActivityAdapter);
        mActivityAdapter.setOnItemClickListener((BaseRecycleAdapter.OnClickItemListener<RechargeActivityData>) (adapter, position, data1) ->
        {
            // Strict comparison: with 100 chapters and start 80, 20 remain, so an activity
            // unlocking 10 enables buying while one unlocking 20 does not.
            setBuyButtonEnable(mTotalChapterCount - mStartChapterPosition > data1.getNum());
            return true;
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void show(int startChapterPosition,int totalChapterCount) {
        // The range is stored after super.show(), then the button is re-evaluated for the already
        // selected item, since the item listener only runs on clicks.
        super.show();
        mStartChapterPosition = startChapterPosition;
        mTotalChapterCount = totalChapterCount;
        if(mActivityAdapter != null){
            RechargeActivityData data =  mActivityAdapter.getSelectItem();
            if(data != null){
                setBuyButtonEnable(mTotalChapterCount - mStartChapterPosition > data.getNum());
            }
        }

    }

    public interface OnItemClickListener{
        void onBuyChapter(RechargeActivityData rechargeActivityData);

        void onCancel();
    }

    private static class ActivityAdapter extends BaseRecycleAdapter<RechargeActivityData, ActivityAdapter.ActivityViewHolder> {

        public ActivityAdapter(@Nullable List<RechargeActivityData> data) {
            setData(data);
            // Starts with the first activity selected so show has an item to check the range
            // against.
            setSelectPosition(0);
        }

        @Override
        protected void convertView(@NonNull ActivityViewHolder holder, int position, @NonNull RechargeActivityData rechargeActivityData) {
            // Integer division of getMoney() by 100 drops the remainder, so 1990 is shown as 19.
            holder.tvName.setText(String.valueOf(rechargeActivityData.getMoney()/100));
            holder.tvDes.setText("解锁后" + rechargeActivityData.getNum() +"章");
            // Marks only the row at the adapter's selected position as selected.
            holder.flContent.setSelected(getSelectPosition() == position);
        }

        @NonNull
        @Override
        public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ActivityViewHolder(View.inflate(parent.getContext(), R.layout.item_read_buy_chapter_activity,null));
        }

        private static class ActivityViewHolder extends BaseViewHolder {
            private TextView tvName;
            private TextView tvDes;
            private View flContent;

            private ActivityViewHolder(@NotNull View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tv_activity_name);
                tvDes = itemView.findViewById(R.id.tv_activity_des);
                flContent = itemView.findViewById(R.id.fl_content);
            }
        }
    }
}
