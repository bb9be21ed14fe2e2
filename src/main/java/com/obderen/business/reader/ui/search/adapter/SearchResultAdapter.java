/*
 * Binds book search results into list rows and highlights the current search key in each title and
 * author. The key is set at construction, or replaced by setNewData together with a new list.
 * addNewData appends a further page and keeps the existing key, which convert reads for every row
 * it draws.
 */
package com.obderen.business.reader.ui.search.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obderen.business.reader.R;
import com.obderen.business.reader.ui.search.model.SearchKey;
import com.obderen.business.reader.utils.RichTextManager;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.readlib.utils.TxtFormatUtil;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchKey, BaseViewHolder> {

    /**
     * The key that convert highlights is shared by all rows, so it must change together with the
     * list it was matched against.
     */
    private String mSearchKey = "";

    public SearchResultAdapter(@Nullable List<SearchKey> data, String searchKey) {
        super(R.layout.item_search_result, data);
        mSearchKey = searchKey;
    }

    /**
     * Stores the key before replacing the data so the rows drawn for the new list already use the
     * new key.
     */
    public void setNewData(@Nullable List<SearchKey> data, String searchKey) {
        mSearchKey = searchKey;
        setNewData(data);
    }

    /**
     * Appends to the list already held and redraws every row, not only the new ones.
     */
    public void addNewData(@Nullable List<SearchKey> data) {
        getData().addAll(data);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchKey item) {
        ImageView ivBookCover = helper.getView(R.id.iv_category_cover);
        TextView tvAuthor = helper.getView(R.id.tv_category_author);
        GlideLoader.with().loadImage(mContext, item.bookCover, GlideImageOptions.BOOK_COVER_OPTIONS).into(ivBookCover);
        // Title and author both go through matcherSearchSingle with the same key and color value,
        // while the summary is formatted and the category is shown as given.
        helper.setText(R.id.tv_category_name, RichTextManager.getInstance().matcherSearchSingle(item.bookName, mSearchKey, 0xFF3399FF))
                .setText(R.id.tv_category_author, RichTextManager.getInstance().matcherSearchSingle(item.bookAuthor, mSearchKey, 0xFF3399FF))
                .setText(R.id.tv_category_desc, TxtFormatUtil.formatTxtSummary(item.bookSummary))
                .setText(R.id.tv_category_word, item.bookCategoryName);
        // Rows are recycled, so a missing grade clears the text instead of leaving an earlier
        // row's grade in place.
        if (!TextUtils.isEmpty(item.bookGrade)) {
            helper.setText(R.id.tv_category_grade, TxtFormatUtil.formatDecimal(item.bookGrade) + "分");
        } else {
            helper.setText(R.id.tv_category_grade, "");
        }
        tvAuthor.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_author_gray, 0, 0, 0);
    }
}
