/*
 * Points mall screen: a header with the user's avatar, nickname and VIP badge, the point balance,
 * a two-column goods grid and a notice line. initViews creates the presenter, wires the toolbar,
 * grid and shortcut buttons, then requests the balance; initData fills the header and requests the
 * first 20 goods. Results come back through showProperty and showGoods, and showGoods in turn
 * requests the notices, so notices are only fetched after a goods response arrives. An event
 * posted as "CHANCE_SUCCESS" triggers the same first-page goods request again.
 */
package com.obderen.interestingbook.ui.mall;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseUI;
import com.obderen.framework.glide.GlideHelper;
import com.obderen.framework.login.UserLogin;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.GoodAdapter;
import com.obderen.interestingbook.bean.PointGoodBean;
import com.obderen.interestingbook.bean.PropertyBean;
import com.obderen.interestingbook.bean.RankBookBean;
import com.obderen.interestingbook.bean.VipBean;
import com.obderen.interestingbook.databinding.ActivityPointMallBinding;
import com.obderen.interestingbook.enums.VipLevel;
import com.obderen.interestingbook.manager.AccountManager2;
import com.obderen.interestingbook.navigator.BookNavigator;
import com.obderen.interestingbook.weight.marquee.MarqueeTextViewClickListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PointMallUI extends BaseUI implements Navigator.PropertyView, MarqueeTextViewClickListener {
    private ActivityPointMallBinding binding;

    private PointMallPresenter presenter;
    private boolean needsReload = true;
    private GoodAdapter goodsAdapter;
    private PointGoodBean selectedGood;

    @Override
    protected void initData() {
        GlideHelper.loadCachedImage(getCurrentActivity(), R.drawable.user_default, R.drawable.user_default, UserLogin.getUserLogin().getAvatar(), binding.avatar);
        // With no nickname, the label uses the phone number from its eighth character onward,
        // after a fixed prefix.
        if (TextUtils.isEmpty(UserLogin.getUserLogin().getNickname())) {
            binding.nickname.setText("用户" + UserLogin.getUserLogin().getPhone().substring(7, UserLogin.getUserLogin().getPhone().length()));
        } else {
            binding.nickname.setText(UserLogin.getUserLogin().getNickname());
        }

        VipBean vip = AccountManager2.getInstance().getVipInfo();
        // 0 means no badge: it stays 0 when there is no VIP info, and any level for which
        // VipLevel.getDrawable returns 0 also hides the badge view.
        int levelRes = 0;
        if (vip == null) {
            levelRes = 0;
        } else {
            levelRes = VipLevel.getDrawable(vip.userLevel);
        }
        if (levelRes == 0) {
            hideViews(binding.vipLevel);
        } else {
            showViews(binding.vipLevel);
            binding.vipLevel.setImageResource(levelRes);
        }

        // Uses the presenter created in initViews, so initViews must already have run; requests
        // page 1 with 20 items.
        presenter.loadGoods(1, 20);
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initViews() {
        // Created first because loadProperty and the event handler below both use it, and initData
        // relies on it too.
        presenter = new PointMallPresenter(getCurrentActivity());
        presenter.attachView(this);

        setupToolbar(binding.toolbar, true, R.string.make_points);
        bindAppBarOffset();
        setupGoodsList();
        setupShortcuts();

        presenter.loadProperty();
        // Requests page 1 of 20 again, the same request initData makes, whenever this event
        // arrives.
        EventBus.subscribe("CHANCE_SUCCESS", o -> {
            presenter.loadGoods(1, 20);
        });

    }

    // fades the toolbar background in as the app bar collapses
    private void bindAppBarOffset() {
        binding.appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The fraction is the absolute offset over the total scroll range: an offset of -150
            // on a 300-pixel range gives 0.5, so the gray is drawn at half its alpha; fully
            // expanded gives 0 and fully collapsed gives 1.
            binding.toolbar.setBackgroundColor(applyAlpha(getResources().getColor(R.color.gray_555555), Float.valueOf(Math.abs(verticalOffset)) / binding.appBar.getTotalScrollRange()));
        });
    }

    private void setupGoodsList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getCurrentActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.goodsList.setLayoutManager(layoutManager);
        goodsAdapter = new GoodAdapter(null);
        binding.goodsList.setAdapter(goodsAdapter);
        // Every item click records selectedGood, but only a click on the view with id cv_parent
        // opens the good's detail; clicks on other child views do nothing more.
        goodsAdapter.a((BaseQuickAdapter.a_2) (adapter, view, position) -> {
            selectedGood = (PointGoodBean) adapter.b(position);
            switch (view.getId()) {
                case R.id.cv_parent:
                    BookNavigator.getInstance().toGoodDetail(getCurrentActivity(), selectedGood);
                    break;
                default:
                    break;
            }
        });
    }

    private void setupShortcuts() {
        binding.moreGoods.setOnClickListener(view -> {
            BookNavigator.getInstance().toMoreGoods(getCurrentActivity());
            MobclickAgent.onEvent(getCurrentActivity(), "click_more_store");
        });

        binding.changeRecord.setOnClickListener(view -> {
            BookNavigator.getInstance().toChangeRecord(getCurrentActivity());
            MobclickAgent.onEvent(getCurrentActivity(), "click_record_store");
        });

        binding.earnPoints.setOnClickListener(view -> {
            MobclickAgent.onEvent(getCurrentActivity(), "click_earn_store");
            BookNavigator.getInstance().toEarnPoints(getCurrentActivity());
        });
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_point_mall);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Scales only the alpha channel and keeps red, green and blue: a color with alpha 255 and
     * factor 0.5 gets alpha 127 because the cast truncates. It expects a factor from 0 to 1, as
     * the offset listener supplies.
     */
    public int applyAlpha(int color, float alphaFactor) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = Color.alpha(color);
        alpha = (int) (alpha * alphaFactor);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void showProperty(PropertyBean bean) {
        binding.score.setText(bean.userScore);
    }

    @Override
    public void showGoods(ArrayList<PointGoodBean> beans) {
        // Notices are requested each time goods arrive, including the reloads triggered by the
        // event.
        presenter.loadNotices();
        goodsAdapter.a(beans);
    }

    @Override
    public void showNotices(ArrayList<String> strings) {
        // The notice bar is hidden for a null or empty list and shown only when there is at least
        // one string, with this activity as the click listener.
        if (strings == null || strings.size() == 0) {
            hideViews(binding.noticeLayout);
        } else {
            showViews(binding.noticeLayout);
            binding.noticeText.setTextArraysAndClickListener(strings, this);
        }
    }

    @Override
    public void onItemClick(RankBookBean bookBean) {

    }

    @Override
    public void onRequestError() {
        // Marks that a reload is needed after a failed request.
        needsReload = true;
    }

    @Override
    public void onRequestComplete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a presenter that was never created because initViews did not run.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
