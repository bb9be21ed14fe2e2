/*
 * Lists points-mall goods in a two-column grid with pull-to-refresh and paged loading, 30 items
 * per page. initViews attaches the presenter and sets up the grid, the loading drawable and the
 * refresh layout. The callback a(h) resets to page one and the no-argument a() asks for the next
 * page, both through presenter.loadGoods, whose results come back in onGoodsLoaded. Tapping a card
 * opens the good's detail screen, and a "CHANCE_SUCCESS" event reloads page one. The class also
 * carries an address, confirm-dialog and exchange flow whose submits are guarded by canSubmit.
 */
package com.obderen.interestingbook.ui.mall.good;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obderen.framework.BaseUI;
import com.obderen.framework.glide.GlideHelper;
import com.obderen.framework.rxbus.RxBus;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.GoodAdapter;
import com.obderen.interestingbook.bean.AddressBean;
import com.obderen.interestingbook.bean.ChangeRecordBean;
import com.obderen.interestingbook.bean.IsExchangeBean;
import com.obderen.interestingbook.bean.PointGoodBean;
import com.obderen.interestingbook.databinding.GoodBinding;
import com.obderen.interestingbook.navigator.BookNavigator;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.c.c;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 书城-积分商城-商品列表
 *
 */
public class GoodUI extends BaseUI implements BaseQuickAdapter.d,
        ExchangeContract.ExchangeView, c {

    /**
     * The 1-based page requested next; a(h) resets it to 1 and a() raises it, and onGoodsLoaded
     * and onExchangeError test pageNo == 1 to tell a first load from a later page.
     */
    private int pageNo = 1;

    /**
     * Sent to the server as the page size and used as the divisor in onGoodsLoaded's remainder
     * test.
     */
    private int pageSize = 30;

    private GoodAdapter adapter;
    private PointGoodBean selectedGood;
    private GoodBinding binding;
    private ExchangePresenter presenter;
    private Dialog confirmDialog;
    /**
     * Blocks duplicate exchange submits: it is set false when a request is sent and set back to
     * true on a failed result, a failed address lookup, an error, or when a new dialog is built.
     */
    private boolean canSubmit = true;



    @Override
    protected void initData() {
        // Retry swaps the error panel for the loading panel and reloads from page one through
        // a(h).
        binding.layoutNetError.btnRetry.setOnClickListener(v -> {
            hideViews(binding.layoutNetError.container);
            showViews(binding.layoutLoading.container);
            a(binding.refreshLayout);
        });

        // rxManager comes from BaseUI; any "CHANCE_SUCCESS" event, whether posted by this screen
        // or by GoodDetailUI, triggers a page-one reload.
        rxManager.subscribe("CHANCE_SUCCESS", event -> {
            a(binding.refreshLayout);
        });

    }

    /**
     * Uses binding, so initContentView must run first; initRecyclerView must run before
     * initRefresh, which uses the adapter it creates.
     */
    @Override
    protected void initViews() {
        presenter = new ExchangePresenter(getCurrentActivity());
        presenter.attachView(this);

        setupToolbar(binding.toolbar,true, R.string.all_good);
        initRecyclerView();
        initLoadingAnim();
        initRefresh();

    }




    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }


    private void initRecyclerView() {
        // Two columns; the adapter starts with no data and gets its rows from onGoodsLoaded.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getCurrentActivity(), 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new GoodAdapter(null);
        View bottomView = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.item_good_bottom, null);
        adapter.b(bottomView);
        binding.recyclerView.setAdapter(adapter);
        // Every child click stores the clicked item as selectedGood before the switch, so
        // selectedGood changes even for ids the switch ignores; only cv_parent opens the detail
        // screen.
        adapter.a((BaseQuickAdapter.a_2) (adapter, view, position) -> {
            selectedGood = (PointGoodBean) adapter.b(position);
            switch (view.getId()) {
                case R.id.cv_parent:
                {
                    BookNavigator.getInstance().toGoodDetail(getCurrentActivity(),selectedGood);
                    break;
                }
                default:
                    break;
            }
        });
    }

    private void initRefresh() {
        // This activity is passed to both refreshLayout.a and adapter.a, since it implements c and
        // BaseQuickAdapter.d.
        binding.refreshLayout.a(this);
        binding.refreshLayout.p();
        adapter.a(this, binding.recyclerView);
    }

    private void initLoadingAnim() {
        // setLoadingDrawable runs only on API 21 and up; older devices keep whatever drawable the
        // layout declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.loadingView.setLoadingDrawable(R.drawable.vc_loading_gray);
        }
    }


    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this,R.layout.activity_good);
    }

    /**
     * Reloads from page one. When NetworkUtils.a() is false no request is sent: on page one the
     * error panel appears, on a later page only the no_wifi toast shows, and both paths call
     * adapter.h() and finishRefreshLoad. For example, with pageNo at 3 the list stays and only the
     * toast appears, because pageNo is tested before it is reset.
     */
    @Override
    public void a(h refreshLayout) {
            if (!NetworkUtils.a()) {
                if (pageNo == 1) {
                    showViews(binding.layoutNetError.container);
                } else {
                    new ToastBuilder(getCurrentActivity())
                            .setTitle(getResources().getString(R.string.no_wifi))
                            .show();
                }
                adapter.h();
                finishRefreshLoad();
                return;
            }
            pageNo = 1;
            this.pageSize = 30;
            presenter.loadGoods(pageNo, pageSize);
    }

    /**
     * pageNo grows by one only when NetworkUtils.a() is true, so a blocked attempt does not skip a
     * page.
     */
    @Override
    public void a() {
        if (!NetworkUtils.a()) {
            adapter.h();
            new ToastBuilder(getCurrentActivity())
                    .setTitle(getResources().getString(R.string.no_wifi))
                    .show();
            return;
        }
        pageNo += 1;
        presenter.loadGoods(pageNo, pageSize);
    }



    /**
     * Null-checked so it can run from any callback, even before binding exists; calls n() and o()
     * on the refresh layout.
     */
    public void finishRefreshLoad() {
        if (binding != null && binding.refreshLayout != null) {
            binding.refreshLayout.n();
            binding.refreshLayout.o();
        }
    }

    /**
     * Page one: goods go to adapter.a and then pass a remainder test. With 30 rows, 30 % 30 == 0
     * and the list is not empty, so nothing more happens. With 12 rows the remainder is 12, so
     * adapter.f() runs. With 0 rows the remainder is 0 but the list is empty, so adapter.f() runs
     * and the empty panel appears.
     */
    @Override
    public void onGoodsLoaded(ArrayList<PointGoodBean> goods) {
        hideViews(binding.layoutLoading.container);
        if (pageNo == 1) {
            adapter.a(goods);
            if (adapter.i().size() % pageSize == 0 && goods.size() != 0) {
            } else {
                adapter.f();
                if (goods.size() == 0) {
                    showViews(binding.layoutEmpty.container);
                }
            }
        } else {
            // Later pages take adapter.i().size() before the goods are appended below, so the
            // count covers only the pages already shown. For example, with 30 held, any non-empty
            // page leads to adapter.g() and an empty page leads to adapter.f().
            if (adapter.i().size() % pageSize == 0 && goods.size() != 0) {
                adapter.g();
            } else {
                adapter.f();
            }
            adapter.a((Collection) goods);
        }
    }

    @Override
    public void onExchangeStatus(IsExchangeBean exchangeBean) {

    }

    /**
     * Success closes the dialog, opens the record screen and posts "CHANCE_SUCCESS", which this
     * class's own subscription answers with a page-one reload; canSubmit stays false until
     * showConfirmDialog runs again. Failure re-enables submit and shows the message.
     */
    @Override
    public void onExchangeResult(ChangeRecordBean changeRecordBean) {
        if (changeRecordBean.status == 200) {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
            BookNavigator.getInstance().toChangeRecord(getCurrentActivity(),changeRecordBean);
            RxBus.getInstance().post("CHANCE_SUCCESS", "");
        } else {
            canSubmit = true;
            new ToastBuilder(getCurrentActivity())
                    .setTitle(changeRecordBean.message)
                    .show();
        }
    }

    /**
     * Only a 200 status builds and shows the dialog; any other status re-enables submit and shows
     * the server message.
     */
    @Override
    public void onAddressResult(AddressBean addressBean) {
        if(addressBean.status==200){
            showConfirmDialog(addressBean);
        } else {
            canSubmit = true;
            new ToastBuilder(getCurrentActivity())
                    .setTitle(addressBean.message)
                    .show();
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shared error path for list loads and exchanges: it ends the refresh animations, shows the
     * error panel on page one or a toast on later pages, and re-enables submit.
     */
    @Override
    public void onExchangeError() {
        finishRefreshLoad();
        if (pageNo == 1) {
            showViews(binding.layoutNetError.container);
        } else {
            new ToastBuilder(getCurrentActivity())
                    .setTitle(getResources().getString(R.string.no_wifi))
                    .show();
        }
        canSubmit = true;
    }

    /**
     * Ends the refresh animations when the presenter reports that loading is done.
     */
    @Override
    public void onHideLoading() {
        finishRefreshLoad();
    }

    /**
     * Detaches the presenter that initViews attached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }


    /**
     * Unlike GoodDetailUI, shows the dialog at once and resets canSubmit, so each new dialog
     * accepts a submit.
     */
    private void showConfirmDialog(AddressBean addressBean) {
        confirmDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = View.inflate(this, R.layout.dialog_confirm_change, null);
        confirmDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = ScreenUtils.a();
        contentView.setLayoutParams(layoutParams);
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
                    String name = et_confirm_change_name.getText().toString().trim();
                    String phone = et_confirm_change_phone.getText().toString().trim();
                    String address = et_confirm_change_address.getText().toString().trim();
                    if (selectedGood == null) {
                        return;
                    }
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
                    if (!RegexUtils.a(phone)) {
                        new ToastBuilder(getCurrentActivity())
                                .setTitle("请输入正确的手机号码")
                                .show();
                        return;
                    }
                    // The guard comes after the field checks, so invalid input never locks
                    // submission; only a request that is actually sent sets it false.
                    if (!canSubmit) {
                        return;
                    }
                    canSubmit = false;
                    presenter.exchange(selectedGood.productId, name, phone, address);

                }
        );
        confirmDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        confirmDialog.show();
        // Reset after show so that a flag left false by an earlier dialog does not block this one.
        canSubmit = true;
    }


}
