/*
 * Screen for redeeming a code: the user types it, and the commit button is enabled only while the
 * trimmed text is non-empty. Pressing the button passes the trimmed text to the presenter, which
 * calls back through showGiftData once the redemption and the account refresh have both succeeded.
 * That callback shows the description as a toast and closes the screen. initData depends on
 * mBinding, so it works only after setContentView has inflated the layout.
 */
package com.obderen.business.profile.ui.gift;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.ActivityGiftPacketBinding;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.base.BaseActivity;

@Route(path = "/profile/giftPacket")
@CreatePresenter(GiftPacketPresenter.class)
public class GiftPacketActivity extends BaseActivity<GiftPacketPresenter> implements GiftPacketView, TextWatcher {
    private ActivityGiftPacketBinding mBinding;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gift_packet);
        // Registering the activity itself as the watcher means every edit runs onTextChanged,
        // which keeps the button state in step with the field.
        mBinding.etContent.addTextChangedListener(this);
        mBinding.btnCommit.setOnClickListener(v -> {
            String code = mBinding.etContent.getText().toString().trim();
            getPresenter().getGiftByCode(code);
        });
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
        initToolBar(mBinding.toolbar, true, "兑换码");
        // The button starts disabled and is first enabled by onTextChanged once the field holds
        // non-blank text.
        setCommitEnable(false);
    }

    @Override
    public void showGiftData(int type, String description) {
        ToastUtils.showToast(this, description);
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from the binding rather than from s and is trimmed, so input of only
        // spaces such as "  " gives length 0 and the button stays disabled.
        String content = mBinding.etContent.getText().toString().trim();
        boolean canNext = content.length() > 0;
        setCommitEnable(canNext);
    }

    private void setCommitEnable(boolean canNext) {
        mBinding.btnCommit.setEnabled(canNext);
        // Enabled shows opaque white text and disabled shows opaque grey.
        mBinding.btnCommit.setTextColor(canNext ? 0xFFFFFFFF : 0xFF666666);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
