/*
 * Feeds a ViewPager one BookStoreChannelMultiFragment per store channel. Each fragment is cached
 * under its channel id as a string, so the host can later reach the free page, the current page or
 * the page cached under key "2". getItem fills the cache lazily, and recreateItems swaps the
 * channel list and empties the cache. Because getItemPosition always answers POSITION_NONE and
 * saveState returns null, a data change makes the pager drop every page and rebuild them from
 * fresh fragments.
 */
package com.obderen.business.reader.ui.store.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obderen.business.reader.ui.store.BookStoreChannelMultiFragment;
import com.obderen.business.reader.ui.store.mvp.BookStoreChannelData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BookStoreAdapter extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<BookStoreChannelData> mChannels;
    private Map<String, BookStoreChannelMultiFragment> mFragmentMap = new HashMap<>();

    public BookStoreAdapter(Context mContext,FragmentManager fm, List<BookStoreChannelData> mChannels) {
        super(fm);
        this.mContext = mContext;
        this.mChannels = mChannels;
    }

    /**
     * Returns the index of the first channel whose id is FREE_CHANNEL_CODE, or -1 when no channel
     * matches or the list is empty.
     */
    public int getFreeFragmentIndex() {
        for (int i = 0; i < mChannels.size(); i++) {
            if (mChannels.get(i).getChannelId() == BookStoreChannelData.FREE_CHANNEL_CODE) {
                return i;
            }
        }
        return -1;
    }

    public BookStoreChannelMultiFragment getVipFragment() {
        return mFragmentMap.containsKey("2") ? mFragmentMap.get("2") : null;
    }

    /**
     * An out-of-range position leaves channelId at -1. For example, currentItem 5 with three
     * channels looks up key "-1" and yields null unless a fragment was cached under that key.
     */
    public BookStoreChannelMultiFragment getCurrentFragment(int currentItem) {
        int channelId = -1;

        if (mChannels != null && currentItem >= 0 && currentItem < mChannels.size()) {
            channelId = mChannels.get(currentItem).getChannelId();
        }
        return mFragmentMap.containsKey(String.valueOf(channelId)) ? mFragmentMap.get(String.valueOf(channelId)) : null;

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public void recreateItems(List<BookStoreChannelData> datas) {
        this.mChannels = datas;
        mFragmentMap.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Channels with the same id share one cached fragment, and only recreateItems empties the
        // cache.
        String key = String.valueOf(mChannels.get(position).channelId);
        if (!mFragmentMap.containsKey(key)) {
            BookStoreChannelMultiFragment fragment = BookStoreChannelMultiFragment.newInstance(mChannels.get(position));
            mFragmentMap.put(key, fragment);
            return fragment;
        }
        return mFragmentMap.get(key);
    }

    @Override
    public int getCount() {
        return mChannels == null ? 0 : mChannels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).getChannelName();
    }
}
