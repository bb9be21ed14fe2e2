/*
 * Callbacks FollowPresenter uses for a loaded page of followed users and for a completed follow
 * change.
 */
package com.obderen.business.profile.ui.follow;

import com.obderen.component.base.mvp.BaseView;

import java.util.ArrayList;

public interface FollowView extends BaseView {

    void showFollowedList(ArrayList<FollowData> pages);

    void showFollowed(String followedUserId, boolean isFollowed);
}
