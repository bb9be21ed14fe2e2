// A replacement, written for this project, of MZBannerView's MZViewHolder,
// holding only the members the program calls.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    /** Creates the view of one page. */
    View createView(Context context);

    /** Fills the page created by createView with the item at position. */
    void onBind(Context context, int position, T item);
}
