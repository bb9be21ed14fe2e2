/*
 * Keeps a list of items and a selected position for a RecyclerView. The item count comes from the
 * list. Each bind fetches the item, hands it to the subclass convertView and then attaches a click
 * handler. A click asks the registered listener whether to select the row; if it returns true, the
 * position is stored and every row is rebound. The list mutators do not notify the RecyclerView,
 * so callers must call a notify method after changing the data.
 */
package com.obderen.component.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecycleAdapter<DATA, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    
    private List<DATA> mData;
    /**
     * -1 means nothing is selected; getSelectItem then returns null because getItem rejects the
     * position in its range check.
     */
    private int mSelectPosition = -1;
    private OnClickItemListener mOnClickItemListener;

    public BaseRecycleAdapter() {
    }

    public BaseRecycleAdapter(List<DATA> data) {
        // The list is kept by reference, so outside changes to it show up on the next bind.
        mData = data;
    }

    public void setOnItemClickListener(OnClickItemListener<DATA> onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    public List<DATA> getData() {
        return mData;
    }

    public void setData(List<DATA> list) {
        mData = list;
    }

    public void addItem(DATA item) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.add(item);
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
    }

    public DATA getItem(int position) {
        return mData != null && position >= 0 && position < mData.size()
                ? mData.get(position) : null;
    }

    public DATA getSelectItem(){
        return getItem(mSelectPosition);
    }

    public void setSelectPosition(int select){
        this.mSelectPosition = select;
    }

    public int getSelectPosition(){
        return mSelectPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // A position outside the list, or a null element, skips both convertView and the click
        // handler.
        final DATA data = getItem(position);
        if (data != null) {
            convertView(holder, position, data);
            bindViewClickListener(holder, position, data);
        }
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    protected void bindViewClickListener(@NonNull VH viewHolder, int position, @NonNull DATA data) {
        // position and data are captured at bind time, and each bind replaces the previous
        // listener on itemView.
        viewHolder.itemView.setOnClickListener(v -> {
            if (data != null && mOnClickItemListener != null) {
                boolean changeSelect = mOnClickItemListener.onItemClick(this, position, data);
                if (changeSelect) {
                    mSelectPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    protected abstract void convertView(@NonNull VH viewHolder, int position, @NonNull DATA item);

    /**
     * 点击回调事件
     */
    public interface OnClickItemListener<DATA> {
        /**
         * @return 返回true时，adapter会更新selectPosition，并调用
         * {@see RecyclerView.Adapter#notifyDataSetChanged()}
         */
        boolean onItemClick(BaseRecycleAdapter adapter, int position, DATA data);
    }
}
