/*
 * Binds each book of a full ranking list to a row that shows its name, summary, hot count,
 * category, word count and cover, plus a rank marker. Tapping a row opens that book's detail page,
 * tagged as coming from the more-ranking screen.
 */
package com.obderen.business.reader.ui.rank.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.api.bean.BookBaseBean;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.readlib.utils.TxtFormatUtil;

import java.util.List;

public class RankingMoreAdapter extends BaseQuickAdapter<BookBaseBean, BaseViewHolder> {
    public RankingMoreAdapter(@Nullable List<BookBaseBean> data) {
        super(R.layout.item_ranking_book, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BookBaseBean item) {
        // The rank marker depends on the row's layout position and not on anything stored in the
        // book.
        int positon = helper.getLayoutPosition();
        // The word count is passed to TxtFormatUtil.formatMillionUnit as a string and suffixed
        // with 字.
        helper.setText(R.id.name_ranking_book, item.bookName)
                .setText(R.id.desc_ranking_book, item.bookSummary)
                .setText(R.id.hot_ranking_book, item.bookHotNum)
                .setText(R.id.category_ranking_book, item.bookCategoryName)
                .setText(R.id.words_ranking_book, TxtFormatUtil.formatMillionUnit(String.valueOf(item.bookWords)) + "字");
        GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS)
                .into(((ImageView) helper.getView(R.id.cover_ranking_book)));
        TextView numText = helper.getView(R.id.num_ranking_more);
        // Positions 0, 1 and 2 clear the text and place the icon_ranking_one, icon_ranking_two or
        // icon_ranking_three drawable at the right end of the text view.
        if (positon == 0) {
            numText.setText("");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_ranking_one);
            numText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (positon == 1) {
            numText.setText("");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_ranking_two);
            numText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (positon == 2) {
            numText.setText("");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_ranking_three);
            numText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            // Later rows show the 1-based rank and remove any drawable left over from a recycled
            // top-three row; for example, position 3 shows "4".
            numText.setText(String.valueOf(positon + 1));
            numText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteClient.getInstance().gotoBookDetail(mContext, item,"fromRankingMore");
            }
        });

    }
}
