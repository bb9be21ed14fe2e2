/*
 * Builds the profile screen: avatar, nickname, sex icon, VIP state, coin and coupon balances, an
 * unread-message dot and a night-mode switch. Taps on the entries open other screens and report
 * click events. setContentView inflates and binds the layout and wires the listeners, and initData
 * fills login and VIP details. Each time the fragment becomes visible, on resume while not hidden
 * or when shown through onHiddenChanged, it redraws local user data and asks the presenter for
 * unread messages and account data. The presenter answers through showUserAccount and
 * showUnreadMessage.
 */
package com.obderen.business.profile.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.FragmentMineBinding;
import com.obderen.component.base.image.GlideLoader;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.CommonConstant;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.api.bean.UserAccountBean;
import com.obderen.component.common.base.BaseFragment;
import com.obderen.component.common.image.GlideImageOptions;
import com.obderen.component.common.report.MobReport;
import com.obderen.component.common.router.RouteClient;
import com.obderen.component.readlib.api.ReaderClient;

import java.util.List;

@CreatePresenter(MinePresenter.class)
@Route(path = "/profile/mine")
public class MineFragment extends BaseFragment<MinePresenter> implements MineView {

    /**
     * Last hidden state from onHiddenChanged; it starts false, so the first onResume counts as
     * visible, and a resume while hidden triggers no refresh.
     */
    private boolean mHiddenToUser;

    /**
     * Set in setContentView; every view access after that goes through this binding.
     */
    FragmentMineBinding mBinding;

    @Override
    protected View setContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent and then bound; initView must come after the bind
        // because it uses mBinding.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        mBinding = DataBindingUtil.bind(view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        initNavigation();
        initRxBus();
        // The dot is restored from the flag that showUnreadMessage stores, so it appears before
        // the presenter answers.
        mBinding.ivMineMessageUnread.setVisibility(SPUtils.getBoolean(CommonConstant.MESSAGE_UNREAD_FLAG) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        setupUserLoginData();
        setupUserVipData();
    }

    private void setupUserLoginData() {
        // A logged-in user gets the avatar through Glide with user-icon options. A guest gets the
        // default picture and "游客 " followed by the uid.
        if (UserClient.getInstance().isLogin()) {
            GlideLoader.with().loadImage(getActivity(), UserClient.getInstance().getAvatar(), GlideImageOptions.USER_ICON_OPTIONS).into(mBinding.ivMineCover);
            mBinding.tvMineNick.setText(UserClient.getInstance().getNameNotNull());
        } else {
            mBinding.ivMineCover.setImageResource(R.drawable.user_default);
            mBinding.tvMineNick.setText("游客 " + UserClient.getInstance().getUid());
        }
        // Sex type 1 selects the women icon; any other value selects the men icon.
        mBinding.ivMineSex.setImageResource(UserClient.getInstance().getSexType() == 1 ? R.drawable.ic_sex_women : R.drawable.ic_sex_man);
    }

    private void setupUserVipData() {
        // For a VIP whose end time is E, this shows "有效期至" followed by E and the button reads
        // "续费". Otherwise it shows "万本书籍免费看" and "开通".
        String vipEndTime = UserClient.getInstance().getVipEndTime();
        boolean isVip = UserClient.getInstance().isVip();
        mBinding.iconMineVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        mBinding.tvVipDesc.setText(isVip ? "有效期至" + vipEndTime : "万本书籍免费看");
        mBinding.btnRechargeVip.setText(isVip ? "续费" : "开通");
        if (!TextUtils.isEmpty(vipEndTime)) {
        }
    }

    private void setupUserAccountData() {
        // Balances are read from UserClient, not from any bean, so the same method serves both the
        // visibility refresh and the account callback.
        mBinding.tvPropertyCoin.setText(String.valueOf(UserClient.getInstance().getCoin()));
        mBinding.tvPropertyCoupons.setText(String.valueOf(UserClient.getInstance().getCoupons()));
    }


    @Override
    public void onResume() {
        super.onResume();
        // A resume counts as visible only if the fragment was not last hidden through
        // onHiddenChanged.
        onVisibleToUser(!mHiddenToUser);
    }

    private void resetNightMode() {
        // Brings the switch in line with the night mode stored in ReaderClient each time the
        // screen is shown.
        boolean checked = ReaderClient.getInstance().isNightMode();
        mBinding.sbChangeModel.setChecked(checked);
    }

    /**
     * Stores the night-mode choice and sets the host activity's brightness to 30 for night and 75
     * otherwise.
     */
    private void onBrightnessModeChanged(boolean isChecked, boolean isCheckStateChanged) {
        ReaderClient.getInstance().setNightMode(isChecked);
        ReaderClient.getInstance().setScreenBrightness(getActivity(), isChecked ? 30 : 75);
    }

    /**
     * Looks up the framework's status-bar dimension id by reflection, then converts it to pixels
     * with this fragment's resources; it returns 0 if any step throws.
     */
    public int getStatusHeight() {
        int statusHeight = 0;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * The avatar, the user-info layout and the nickname share one branch: logged-in users open
     * user info, others open login with source "fromRecommend", and each path reports its own
     * click event.
     */
    private void initNavigation() {
        mBinding.ivMineMessage.setOnClickListener(view -> {
            // The presenter is handed -1 for the unread status before the message screen opens.
            getPresenter().setUnreadStatus(-1);
            RouteClient.getInstance().gotoPushMessage(getActivity());
        });

        mBinding.ivMineCover.setOnClickListener(view -> {
            if (UserClient.getInstance().isLogin()) {
                RouteClient.getInstance().gotoUserInfo(getActivity());
                MobReport.reportClick("BOOK_MINE","BOOK_MINE_PERSON","MINE_PERSON_BUTTON");
            } else {
                RouteClient.getInstance().gotoLogin(getActivity(), "fromRecommend");
                MobReport.reportClick("BOOK_MINE","BOOK_LOGIN","BOOK_MINE_LOGIN_ACTION");
            }
        });
        mBinding.layoutUserInfo.setOnClickListener(view -> {
            if (UserClient.getInstance().isLogin()) {
                RouteClient.getInstance().gotoUserInfo(getActivity());
                MobReport.reportClick("BOOK_MINE","BOOK_MINE_PERSON","MINE_PERSON_BUTTON");
            } else {
                RouteClient.getInstance().gotoLogin(getActivity(), "fromRecommend");
                MobReport.reportClick("BOOK_MINE","BOOK_LOGIN","BOOK_MINE_LOGIN_ACTION");
            }
        });
        mBinding.tvMineNick.setOnClickListener(view -> {
            if (UserClient.getInstance().isLogin()) {
                RouteClient.getInstance().gotoUserInfo(getActivity());
                MobReport.reportClick("BOOK_MINE","BOOK_MINE_PERSON","MINE_PERSON_BUTTON");
            } else {
                RouteClient.getInstance().gotoLogin(getActivity(), "fromRecommend");
                MobReport.reportClick("BOOK_MINE","BOOK_LOGIN","BOOK_MINE_LOGIN_ACTION");
            }
        });
        mBinding.llProperty.setOnClickListener(view -> {
            MobReport.reportClick("BOOK_MINE","BOOK_ACCOUNT", "MINE_ACCOUNT_BUTTON");
            RouteClient.getInstance().gotoAccount(getActivity());
        });
        mBinding.tvMineRecharge.setOnClickListener(view -> {
            RouteClient.getInstance().gotoRecharge(getContext(), "");
            MobReport.reportClick("BOOK_MINE","BOOK_RECHARGE","BOOK_RECHARGE_BUTTON");
        });
        mBinding.layoutVip.setOnClickListener(view -> {
            RouteClient.getInstance().gotoRechargeVip(getContext(), "fromRecommend");
            MobReport.reportClick("BOOK_MINE","VIP_RECHARGE","OPEN_VIP_BUTTON");
        });
        mBinding.llReadRecord.setOnClickListener(view -> {
            RouteClient.getInstance().gotoReadingRecord(getContext());
            MobReport.reportClick("BOOK_MINE","READ_RECORD","BOOK_MINE_PUSH_BUTTON");
        });
        mBinding.llMineAttend.setOnClickListener(view -> RouteClient.getInstance().gotoFollow(getContext()));
        mBinding.llChangeTaste.setOnClickListener(view -> {
            RouteClient.getInstance().gotoGuideActivity(getActivity(), "fromRecommend");
            MobReport.reportClick("BOOK_MINE","BOOK_READTASTE","BOOK_READTASTE_BUTTON");
        });
        // Each toggle writes straight to the reader settings and the screen brightness.
        mBinding.sbChangeModel.setOnCheckedChangeListener((compoundButton, isChecked) -> onBrightnessModeChanged(isChecked, true));
        mBinding.llGiftPacket.setOnClickListener(view -> {
            RouteClient.getInstance().gotoGiftPacket(getActivity());
            MobReport.reportClick("BOOK_MINE","GIFT_PACKET","GIFT_PACKET_ACTION");
        });
        mBinding.llFeedBack.setOnClickListener(view -> {
            RouteClient.getInstance().gotoFeedback(getActivity());
            MobReport.reportClick("BOOK_MINE","BOOK_HELP","BOOK_MINE_HELP_ACTION");
        });
        mBinding.llSetting.setOnClickListener(view -> {
            RouteClient.getInstance().gotoSetting(getActivity());
            MobReport.reportClick("BOOK_MINE","BOOK_SET_UP","BOOK_MINE_SETUP_ACTION");
        });
    }

    /**
     * Walks the installed packages for one whose name equals the literal exactly; it returns false
     * when the list is null or nothing matches.
     */
    public boolean isWeixinAvilible(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                String pn = installedPackages.get(i).packageName;
                if ("com.tencent.mm".equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The hidden state is stored before the refresh, so a later onResume uses the current value.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mHiddenToUser = hidden;
        onVisibleToUser(!mHiddenToUser);
    }


    /**
     * Logs at error level on every call. When visible, local views are filled first, then the two
     * presenter requests start, and their results arrive through showUserAccount and
     * showUnreadMessage.
     */
    private void onVisibleToUser(boolean isVisibleToUser) {
        Log.e("onVisibleToUser", getClass().getSimpleName() + "==" + isVisibleToUser);
        if (isVisibleToUser) {
            MobReport.reportPage("BOOK_MINE", null);
            setupUserLoginData();
            setupUserAccountData();
            resetNightMode();
            getPresenter().getUnreadMessage();
            getPresenter().getUserAccount();
        }
    }

    @Override
    public void showUserAccount(UserAccountBean bean) {
        // The bean is not read here; VIP details and balances are refilled from UserClient.
        setupUserVipData();
        setupUserAccountData();
    }

    @Override
    public void showUnreadMessage(boolean unread) {
        mBinding.ivMineMessageUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
        // The unread state goes to the host activity and is also stored, so initView can restore
        // the dot the next time the view is created.
        sendMessageEventToActivity(CommonConstant.MASSAGE_PUSH_UNREAD, unread);
        SPUtils.putBoolean(CommonConstant.MESSAGE_UNREAD_FLAG, unread);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private void initRxBus() {

    }
}
