/*
 * Base for web page screens. It reads a title, URL, parameter string and multi-params flag from
 * the launching intent, inflates the bound layout, and sets up the toolbar with that title. It
 * also wires pull-to-refresh to reload the web view. The presenter result callbacks are empty here
 * and can be overridden by subclasses.
 */
package com.obderen.business.web;

import androidx.databinding.DataBindingUtil;

import com.obderen.business.web.api.PayAliParameter;
import com.obderen.business.web.api.PayWeChatParameter;
import com.obderen.business.web.databinding.ActivityUiWebBinding;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.api.bean.BaseUserData;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.router.RouteConstant;

/**
 * 网页基类：读取标题、地址等参数，显示 activity_ui_web，下拉刷新重新加载页面
 */
@CreatePresenter(WebViewPresenter.class)
public abstract class UIWebBaseActivity extends BaseActivity<WebViewPresenter> implements WebViewView {

    protected ActivityUiWebBinding mBinding;

    protected String mWebTitle;
    protected String mWebUrl;
    protected String mWebParams;
    // 多参数页面的标题不随网页标题变化
    protected boolean mWebMultiParams;

    @Override
    protected void setContentView() {
        // Extras are read before inflating, so initToolBar below already has mWebTitle. Missing
        // string extras stay null and the boolean defaults to false.
        mWebTitle = getIntent().getStringExtra(RouteConstant.WEB_ACTION_TITLE);
        mWebUrl = getIntent().getStringExtra(RouteConstant.WEB_ACTION_URL);
        mWebParams = getIntent().getStringExtra(RouteConstant.WEB_ACTION_PARAMS);
        mWebMultiParams = getIntent().getBooleanExtra(RouteConstant.WEB_MULTI_PARAMS, false);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_ui_web);
        initToolBar(mBinding.toolbar, true, mWebTitle);
        // Pulling down reloads the current page of the web view held by the binding.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> mBinding.x5WebView.reload());
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }

    @Override
    protected void initData() {
    }

    // 以下是 WebViewPresenter 请求的回调；网页的 JS 桥只处理 newWebview，不发起这些请求

    @Override
    public void showWeChatPreCreate(PayWeChatParameter parameter) {
    }

    @Override
    public void showAliPreCreate(PayAliParameter parameter) {
    }

    @Override
    public void showUserInfo(BaseUserData payUserResultData) {
    }

    @Override
    public void showUserHasWatchVideo(int type) {
    }
}
