/*
 * Shows one points-mall good received in the "goods" intent extra and lets the user exchange it
 * for points. initContentView creates the binding and wires the exchange and retry buttons.
 * initViews creates the presenter and reads the good, and initData fills the header, renders the
 * good's description in a WebView and asks the presenter for the exchange status. The status
 * callback sets up the button and then requests the saved address, and the address callback builds
 * the confirm dialog. Submitting the dialog calls exchange, and a 200 result marks the good
 * exchanged, opens the record screen and posts "CHANCE_SUCCESS".
 */
package com.obderen.interestingbook.ui.mall.good;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.obderen.framework.BaseUI;
import com.obderen.framework.glide.GlideHelper;
import com.obderen.framework.rxbus.RxBus;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.bean.AddressBean;
import com.obderen.interestingbook.bean.ChangeRecordBean;
import com.obderen.interestingbook.bean.IsExchangeBean;
import com.obderen.interestingbook.bean.PointGoodBean;
import com.obderen.interestingbook.databinding.GoodDetailBinding;
import com.obderen.interestingbook.navigator.BookNavigator;
import com.obderen.interestingbook.utils.AssetUtil;

import java.util.ArrayList;

/**
 * 书城-积分商城-商品详情
 *
 */
public class GoodDetailUI extends BaseUI implements ExchangeContract.ExchangeView {


    /**
     * The good read from the "goods" extra; initData, the retry listener and the dialog all read
     * it, so initViews must assign it first.
     */
    private PointGoodBean selectedGood;
    private GoodDetailBinding binding;
    private ExchangePresenter presenter;

    /**
     * Built only in showConfirmDialog after a successful address lookup and null until then.
     */
    private Dialog confirmDialog;


    /**
     * Dereferences binding, presenter and selectedGood without checks, so initContentView and
     * initViews must already have run.
     */
    @Override
    protected void initData() {
        String title = "商品详情";
        // Template with four %s slots, filled in order by the title, the script tag, the style tag
        // and the body; for example, the second slot becomes "<script>" plus the text of the
        // goods.js asset.
        String html = "<!DOCTYPE html>\n" +
                "<html> \n" +
                "<meta charset=\"utf-8\">" +
                "<head> \n" +
                "<title>%s</title> \n" +
                "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\"/> \n" +
                "%s \n" +
                "%s\n" +
                "</head> \n" +
                "<body>%s</body> \n" +
                "</html>";

        // 拼装html
        String script = String.format("<script>%s</script>", AssetUtil.getFromAssets(GoodDetailUI.this, "goods.js"));
        String style = String.format("<style type=\"text/css\">%s</style>", AssetUtil.getFromAssets(GoodDetailUI.this, "goods.css"));
        // The description is passed as a format argument, not as part of the format string, so any
        // percent signs in it are copied as plain text.
        html = String.format(html,
                title,
                script,
                style,
                selectedGood.productExchangeDesc);
        // 设置正文
        setupToolbar(binding.toolbar,true, R.string.good);
        GlideHelper.loadSimpleImage(getCurrentActivity(),selectedGood.productImage, binding.ivGoodCover);

        binding.tvGoodName.setText(selectedGood.productName);
        binding.tvGoodPrice.setText(selectedGood.productPrice);
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

        // Starts the chain of status, then address, then dialog; the button's label and
        // clickability are set only when onExchangeStatus answers.
        presenter.checkExchangeStatus(selectedGood.productId);

    }

    @Override
    protected void initViews() {
        // Created and attached here because initData and the retry listener both call this
        // instance.
        presenter = new ExchangePresenter(getCurrentActivity());
        presenter.attachView(this);

        // The caller must put the good under the key "goods".
        selectedGood = (PointGoodBean) getIntent().getSerializableExtra("goods");

        // 暂无刷新
        binding.refreshLayout.b(false);
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    /**
     * binding is created here, so this must run before initViews and initData, which both use it.
     */
    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_good_detail);
        binding.tvExchange.setOnClickListener(v -> {
            // Taps before onAddressResult has succeeded find no dialog and are ignored; whether
            // the button is clickable at all is set in onExchangeStatus.
            if (confirmDialog != null) {
                confirmDialog.show();
            }
        });
        binding.layoutNetError.btnRetry.setOnClickListener(v->{
            // Retry re-runs the whole status check, which then reloads the address and rebuilds
            // the dialog.
            hideViews(binding.layoutNetError.container);
            presenter.checkExchangeStatus(selectedGood.productId);
        });
    }

    /**
     * Builds a new bottom-aligned dialog on each call and replaces the earlier one in
     * confirmDialog; it is only stored here and is shown later by the exchange button.
     */
    private void showConfirmDialog(AddressBean addressBean) {
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.dialog_confirm_change, null);
        confirmDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = ScreenUtils.a();
        contentView.setLayoutParams(layoutParams);
        // getWindow can return null, so gravity and the full-width, wrap-height size are applied
        // only when a window exists.
        if ((confirmDialog.getWindow()) != null) {
            confirmDialog.getWindow().setGravity(Gravity.BOTTOM);
            confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        confirmDialog.setCanceledOnTouchOutside(true);

        ImageView iv_confirm_change_cover = (ImageView) contentView.findViewById(R.id.iv_confirm_change_cover);
        TextView tv_confirm_change_name = (TextView) contentView.findViewById(R.id.tv_confirm_change_name);
        TextView tv_confirm_change_score = (TextView) contentView.findViewById(R.id.tv_confirm_change_score);

        EditText et_confirm_change_name = (EditText) contentView.findViewById(R.id.et_confirm_change_name);
        EditText et_confirm_change_phone = (EditText) contentView.findViewById(R.id.et_confirm_change_phone);
        EditText et_confirm_change_address = (EditText) contentView.findViewById(R.id.et_confirm_change_address);

        // Prefills the fields from the saved address so the user only edits what changed.
        et_confirm_change_phone.setText(addressBean.receiverPhone);
        et_confirm_change_name.setText(addressBean.receiverName);
        et_confirm_change_address.setText(addressBean.receiverAddress);

        if (selectedGood != null) {
            GlideHelper.loadSimpleImage(getCurrentActivity(),selectedGood.productImg, iv_confirm_change_cover);
            tv_confirm_change_name.setText(selectedGood.productName);
            tv_confirm_change_score.setText(selectedGood.productPrice);
        }
        ((TextView) contentView.findViewById(R.id.tv_submit_order)).setOnClickListener(
                v -> {
                    // Fields are trimmed before the checks, so input made only of spaces counts as
                    // empty.
                    String name = et_confirm_change_name.getText().toString().trim();
                    String phone = et_confirm_change_phone.getText().toString().trim();
                    String address = et_confirm_change_address.getText().toString().trim();
                    if (selectedGood == null) {
                        return;
                    }
                    // Checks run in the order name, phone, address, then the phone pattern; the
                    // first failure shows its toast and stops, so each tap shows at most one
                    // toast.
                    if (TextUtils.isEmpty(name)) {
                        new ToastBuilder(getCurrentActivity())
                                .setTitle("请输入收件人")
                                .show();
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        new ToastBuilder(getCurrentActivity())
                                .setTitle("请输入电话")
                                .show();
                        return;
                    }
                    if (TextUtils.isEmpty(address)) {
                        new ToastBuilder(getCurrentActivity())
                                .setTitle("请输入地址")
                                .show();
                        return;
                    }
                    // Runs after the emptiness check, so an empty phone gets the "enter phone"
                    // message and not this one.
                    if (!RegexUtils.a(phone)) {
                        new ToastBuilder(getCurrentActivity())
                                .setTitle("请输入正确的手机号码")
                                .show();
                        return;
                    }
                    // The answer arrives in onExchangeResult; the dialog stays open until a 200
                    // result dismisses it.
                    presenter.exchange(selectedGood.productId, name, phone, address);
                }
        );
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }


    /**
     * On status 200 the button becomes clickable only when state is true; otherwise its label
     * depends on the good's isExchange value, where 1 gives the exchanged label. The address is
     * requested in both cases. Any other status shows the server message and the error panel,
     * whose retry repeats this check.
     */
    @Override
    public void onExchangeStatus(IsExchangeBean exchangeBean) {
        if(exchangeBean.status==200){
            if (exchangeBean.state) {
                binding.tvExchange.setBackgroundResource(R.color.blue_3399ff);
                binding.tvExchange.setText("立即兑换");
                binding.tvExchange.setClickable(true);
            } else {
                if (selectedGood.isExchange == 1) {
                    binding.tvExchange.setBackgroundResource(R.color.gray_a1a1a1);
                    binding.tvExchange.setText("已兑换");
                } else {
                    binding.tvExchange.setBackgroundResource(R.color.gray_a1a1a1);
                    binding.tvExchange.setText("无法兑换");
                }
                binding.tvExchange.setClickable(false);
            }
            presenter.loadAddress();
        } else {
            new ToastBuilder(getCurrentActivity())
                    .setTitle(exchangeBean.message)
                    .show();
            showViews(binding.layoutNetError.container);
        }

    }

    /**
     * A 200 result disables the button with the exchanged label, closes the dialog, opens the
     * record screen with the returned record and posts "CHANCE_SUCCESS", which GoodUI subscribes
     * to and answers by reloading its list. Other statuses only show the message, so the dialog
     * stays open for another try.
     */
    @Override
    public void onExchangeResult(ChangeRecordBean changeRecordBean) {
        if (changeRecordBean.status == 200) {
            binding.tvExchange.setBackgroundResource(R.color.gray_a1a1a1);
            binding.tvExchange.setText("已兑换");
            binding.tvExchange.setClickable(false);
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            BookNavigator.getInstance().toChangeRecord(getCurrentActivity(),changeRecordBean);
            RxBus.getInstance().post("CHANCE_SUCCESS", "");
        } else {
            new ToastBuilder(getCurrentActivity())
                    .setTitle(changeRecordBean.message)
                    .show();
        }
    }

    @Override
    public void onGoodsLoaded(ArrayList<PointGoodBean> goods) {

    }

    /**
     * Success hides the loading panel and builds the confirm dialog without showing it; failure
     * shows the error panel, whose retry restarts from the status check.
     */
    @Override
    public void onAddressResult(AddressBean addressBean) {
        if(addressBean.status==200){
            hideViews(binding.layoutLoading.container);
            showConfirmDialog(addressBean);
        } else {
            showViews(binding.layoutNetError.container);
            new ToastBuilder(getCurrentActivity())
                    .setTitle(addressBean.message)
                    .show();
        }
    }

    @Override
    public void onHideLoading() {

    }
    /**
     * Any presenter error shows the error panel; retry hides it and checks the status again.
     */
    @Override
    public void onExchangeError() {
        showViews(binding.layoutNetError.container);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
