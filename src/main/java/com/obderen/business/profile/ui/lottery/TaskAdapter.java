/*
 * Shows daily tasks in a RecyclerView: each row has a title, a subtitle, a coupon reward and an
 * action button whose label and style depend on the task's status and progress. setNewData swaps
 * in the list and redraws every row, and a null list shows no rows. A tap on the button routes by
 * status: status 1 goes to the registered ReportTackClick callback, status 2 shows a toast, and
 * status 0 acts by task type. If no callback is set, a status-1 tap does nothing.
 */
package com.obderen.business.profile.ui.lottery;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.profile.R;
import com.obderen.business.profile.ui.lottery.bean.DailyTaskBean;
import com.obderen.component.common.api.CommonConstant;
import com.obderen.component.common.base.BaseApplication;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

    /**
     * Backing list, stored by reference in setNewData and returned as-is by getAdapterData; it
     * stays null until the first setNewData.
     */
    private List<DailyTaskBean> mList;
    private Context mContext;
    /**
     * Can be set directly or through setReportTackClick; while it is null, clickRoute drops
     * status-1 taps.
     */
    public ReportTackClick mReportTackClick;

    public TaskAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while the
        // parent still supplies layout params.
        return new TaskViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_task_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
        holder.title.setText(mList.get(position).title);
        holder.subtitle.setText(mList.get(position).subTitle);
        // For example, a couponAmount of 20 is shown as "+20海券".
        holder.coupon.setText("+" + mList.get(position).couponAmount + "海券");
        // Status is checked before progress, so a status-1 task gets the claim style even when
        // completeNum is below num. Otherwise, completeNum 3 with num 3 shows the completed style,
        // and 1 of 3 falls through to the type-specific label in red.
        if (mList.get(position).status == 1) {
            holder.doTask.setText("领取");
            holder.doTask.setTextColor(Color.parseColor("#FFFFFF"));
            holder.doTask.setBackgroundResource(R.drawable.shape_get_task);
        } else if (mList.get(position).completeNum >= mList.get(position).num) {
            holder.doTask.setText("已完成");
            holder.doTask.setTextColor(Color.parseColor("#FFFFFF"));
            holder.doTask.setBackgroundResource(R.drawable.shape_complete_task);
        } else {
            resetBtnStr(mList.get(position).type, holder.doTask);
            holder.doTask.setTextColor(Color.parseColor("#FF5858"));
            holder.doTask.setBackgroundResource(R.drawable.shape_do_task);
        }
        // The listener keeps the position from bind time and reads mList again when tapped, so the
        // values passed come from the list held at click time.
        holder.doTask.setOnClickListener(view -> {
            clickRoute(mList.get(position).completeNum, mList.get(position).num, mList.get(position).status, mList.get(position).type, position);
        });
    }

    /**
     * Status 1 hands type, progress and position to the callback, status 2 only shows a toast, and
     * any other non-zero status does nothing. With status 0 the action depends on type, and types
     * without a case do nothing.
     */
    private void clickRoute(int completeNum, int num, int status, int type, int position) {
        if (status != 0) {
            if (status == 1) {
                if (mReportTackClick == null) {
                    return;
                }
                mReportTackClick.reportTask(type, completeNum, num, position);
            } else if (status == 2) {
                showToast("今日任务已完成,请你明日再来!");
            }
        } else {
            // type 2 has no action here
            switch (type) {
                case 1:
                    // The event goes out on the default EventBus before finishActivity is called,
                    // so subscribers are told to switch to recommendations as this screen closes.
                    EventBus.getDefault().post(new RxEvent(CommonConstant.MASSAGE_CHANGE_RECOMMEND, ""));
                    BaseApplication.getInstance().getActivityManager().finishActivity();
                    break;
                case 3:
                case 5:
                    BaseApplication.getInstance().getActivityManager().finishActivity();
                    break;
                case 4:
                    RouteClient.getInstance().gotoRecharge(mContext, "");
                    break;
            }
        }
    }

    /**
     * Types 2, 3 and 4 get their own labels; every other type, 1 and 5 included, gets the generic
     * "去完成".
     */
    private void resetBtnStr(int type, TextView textView) {
        switch (type) {
            case 2:
                textView.setText("去看看");
                break;
            case 3:
                textView.setText("去分享");
                break;
            case 4:
                textView.setText("去充值");
                break;
            default:
                textView.setText("去完成");
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * The caller's list is kept, not copied, and notifyDataSetChanged rebinds every visible row,
     * since no finer change is reported.
     */
    public void setNewData(List<DailyTaskBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public List<DailyTaskBean> getAdapterData() {
        return mList;
    }

    public void setReportTackClick(ReportTackClick reportTackClick) {
        this.mReportTackClick = reportTackClick;
    }


    /**
     * Looks up the four views once per inflated row, so binding does not search the layout again.
     */
    class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView subtitle;
        TextView coupon;
        TextView doTask;

        public TaskViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.name_task_sign);
            subtitle = itemView.findViewById(R.id.tip_task_sign);
            coupon = itemView.findViewById(R.id.coupon_task_sign);
            doTask = itemView.findViewById(R.id.do_task_sign);
        }
    }

    /**
     * The host receives the task type, its progress and the adapter position, enough to report the
     * claim and refresh that row.
     */
    public interface ReportTackClick {
        void reportTask(int type, int completeNum, int num, int position);
    }

    private void showToast(String msg) {
        // The application context is used, so the toast does not depend on the adapter's context;
        // it shows centred for the long duration.
        Toast t = Toast.makeText(BaseApplication.getInstance(),
                msg, Toast.LENGTH_LONG);
        t.setGravity(Gravity.CENTER, 0, 0);
        t.show();
    }
}
