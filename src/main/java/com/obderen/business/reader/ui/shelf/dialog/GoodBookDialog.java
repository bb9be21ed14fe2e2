/*
 * Shows a full-screen, non-cancelable dialog with a horizontally swiping carousel of books built
 * from the list passed in. Tapping a book opens its detail page with the source tag
 * "fromShelfGoodBook" and closes the dialog. The close button only closes it, and the more button
 * posts an RxEvent with code 212 on the default EventBus before closing. The adapter and the click
 * handler share the list field, so setNewData replaces the list for both to keep positions
 * matching.
 */
package com.obderen.business.reader.ui.shelf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.shelf.adapter.GoodBookAdapter;
import com.obderen.business.reader.widget.gallery.DSVOrientation;
import com.obderen.business.reader.widget.gallery.DiscreteScrollView;
import com.obderen.business.reader.widget.gallery.transform.ScaleTransformer;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.common.rxbus.RxEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodBookDialog extends Dialog {

    private ImageView close;
    private TextView more;
    private DiscreteScrollView mSv;
    private GoodBookAdapter mAdapter;

    /**
     * The click handler looks up books here by adapter position, so this must stay the same list
     * the adapter shows.
     */
    private List<BookBaseBean> mBookList;

    public GoodBookDialog(@NonNull Context context, List<BookBaseBean> bookList) {
        super(context, R.style.theme_dialog);
        this.mBookList = bookList;
        // The layout must be set before initView, or its findViewById calls would return null.
        setContentView(R.layout.dialog_good_book);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attrs);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // Back presses and outside touches do not dismiss the dialog; only the close, more and
        // item-click handlers call dismiss.
        setCancelable(false);
        initView();
    }

    private void initView() {
        close = findViewById(R.id.close_good_book);
        more = findViewById(R.id.find_good_book);
        mSv = findViewById(R.id.sv_good_book);

        mSv.setOrientation(DSVOrientation.HORIZONTAL);
        mAdapter = new GoodBookAdapter(getContext(), mBookList);
        mSv.setAdapter(mAdapter);
        mSv.setSlideOnFling(true);
        // Items away from the center are scaled down to a minimum of 0.8 of full size.
        mSv.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
        mAdapter.setOnItemClickListener(new GoodBookAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                RouteClient.getInstance().gotoBookDetail(getContext(), mBookList.get(position), "fromShelfGoodBook");
                dismiss();
            }
        });
        mSv.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
            }
        });

        close.setOnClickListener(v -> dismiss());

        more.setOnClickListener(v -> {
            EventBus.getDefault().post(new RxEvent(212, ""));
            dismiss();
        });
    }

    /**
     * Replaces the list for both the click handler and the adapter, so a tapped position still
     * maps to the book on screen.
     */
    public void setNewData(List<BookBaseBean> data) {
        mBookList = data;
        if (mAdapter != null) {
            mAdapter.setNewData(data);
        }
    }
}
