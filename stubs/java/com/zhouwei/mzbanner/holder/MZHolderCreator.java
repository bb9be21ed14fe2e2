// A replacement, written for this project, of MZBannerView's MZHolderCreator,
// holding only the members the program calls.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
