/*
 * Binds each RankingBean to a card that shows its name, a "more" link and a two-column nested grid
 * of its books drawn by RankingBookAdapter. Tapping the link routes to the full book ranking for
 * that list, passing its id and name.
 */
package com.obderen.business.reader.ui.rank.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.rank.bean.RankingBean;
import com.obderen.component.common.router.RouteClient;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingBean, BaseViewHolder> {
    public RankingAdapter(@Nullable List<RankingBean> data) {
        super(R.layout.item_ranking_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RankingBean item) {
        helper.setText(R.id.name_ranking_type, item.rankingName)
                .setText(R.id.more_ranking_type, "更多" + item.rankingName);
        RecyclerView recyclerView = helper.getView(R.id.rv_ranking_type);
        // A new two-column vertical grid manager and a new RankingBookAdapter are built on every
        // bind, so a recycled row always shows the current ranking's books and not the previous
        // one's.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        RankingBookAdapter adapter = new RankingBookAdapter(mContext, item.itemList);
        recyclerView.setAdapter(adapter);
        // Only the last row hides its divider line; for example, with 3 rankings the row at
        // position 2 gets its line hidden.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            helper.getView(R.id.line_ranking).setVisibility(View.GONE);
        }
        helper.getView(R.id.more_ranking_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteClient.getInstance().gotoRankingBook(mContext, item.id, item.rankingName, "fromRanking");
            }
        });

    }

}
