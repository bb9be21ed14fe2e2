/*
 * Supplies one RankingFragment per ranking channel to a view pager and titles each tab with the
 * channel name. Fragments are created lazily and cached by parentId, so asking again for the same
 * channel returns the same instance.
 */
package com.obderen.business.reader.ui.rank.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obderen.business.reader.ui.rank.RankingFragment;
import com.obderen.business.reader.ui.rank.bean.RankingChannelBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class RankingPagerAdapter extends FragmentStatePagerAdapter {

    private List<RankingChannelBean> mChannelList;
    /**
     * Keyed by parentId as a string, so channels that share a parentId also share one fragment.
     */
    private Map<String, Fragment> mFragmentMap = new HashMap<>();

    public RankingPagerAdapter(FragmentManager fm, List<RankingChannelBean> channelList) {
        super(fm);
        mChannelList = channelList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        String key = String.valueOf(mChannelList.get(position).parentId);
        if (!mFragmentMap.containsKey(key)) {
            Fragment fragment = RankingFragment.newInstance(mChannelList.get(position));
            mFragmentMap.put(key, fragment);
            return fragment;
        } else {
            return mFragmentMap.get(key);
        }
    }

    @Override
    public Parcelable saveState() {
        // Returning null means this adapter hands the pager no saved page state.
        return null;
    }

    @Override
    public int getCount() {
        return (mChannelList == null) ? 0 : mChannelList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannelList.get(position).name;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        // POSITION_NONE marks every page as changed, so after notifyDataSetChanged the pager
        // removes and re-adds each page, taking fragments from getItem again.
        return POSITION_NONE;
    }
}
