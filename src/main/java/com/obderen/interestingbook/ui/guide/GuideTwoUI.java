/*
 * Shows a two-column grid of book categories, loaded by a CategoryPresenter for the sex value
 * stored in AccountManager2, and lets the user save the checked ones. initData builds the adapter,
 * grid and presenter and starts the load; showCategories hands the result to the adapter; the
 * confirm button reads the same adapter back to build the saved id string. Both the confirm and
 * skip buttons open the tab screen and call finishActivitiesExcept with TabUI.
 */
package com.obderen.interestingbook.ui.guide;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.obderen.framework.BaseUI;
import com.obderen.framework.toast.ToastBuilder;
import com.obderen.framework.utils.ActivityUtils;
import com.obderen.interestingbook.R;
import com.obderen.interestingbook.adapter.CategoryAdapter2;
import com.obderen.interestingbook.bean.CategoryBean;
import com.obderen.interestingbook.databinding.ActivityGuideTwoBinding;
import com.obderen.interestingbook.manager.AccountManager2;
import com.obderen.interestingbook.navigator.BookNavigator;
import com.obderen.interestingbook.ui.tab.TabUI;

import java.util.ArrayList;

public class GuideTwoUI extends BaseUI implements Navigator.PropertyView {
    private ActivityGuideTwoBinding binding;
    private CategoryAdapter2 categoryAdapter;
    private CategoryPresenter presenter;

    @Override
    protected void initData() {
        setupToolbar(binding.toolbar, true, "");

        // No items are passed here; showCategories supplies them once the presenter responds.
        categoryAdapter = new CategoryAdapter2(null);
        GridLayoutManager layoutManager = new GridLayoutManager(getCurrentActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.categoryList.setLayoutManager(layoutManager);
        binding.categoryList.setAdapter(categoryAdapter);

        presenter = new CategoryPresenter(getCurrentActivity());
        presenter.attachView(this);
        // The stored sex value is sent as text, so 1 becomes "1", and it selects which categories
        // are loaded.
        int sex = AccountManager2.getInstance().getSex();
        presenter.loadCategories(String.valueOf(sex));
    }

    @Override
    protected int getLayoutId() {
        return R.id.toolbar;
    }

    @Override
    protected void initViews() {
        // The handler reads categoryAdapter, which initData creates, so initData must have run
        // before the button is tapped.
        binding.confirmButton.setOnClickListener(view -> {
            // comma-separated ids of the checked categories
            String categoryIds = "";
            for (CategoryBean category : categoryAdapter.i()) {
                if (category.check) {
                    // The first checked id starts the string and each later one is prefixed with a
                    // comma, so checked ids 3 and 7 give "3,7" with no leading or trailing comma.
                    if (TextUtils.isEmpty(categoryIds)) {
                        categoryIds = category.bookCategoryId;
                    } else {
                        categoryIds = categoryIds + "," + category.bookCategoryId;
                    }
                }
            }
            // Still empty means nothing was checked, which also covers an empty list; a toast is
            // shown and nothing is saved or opened.
            if (TextUtils.isEmpty(categoryIds)) {
                new ToastBuilder(getCurrentActivity()).setTitle("请选择您喜欢的分类").show();
                return;
            }
            AccountManager2.getInstance().setLikedCategories(categoryIds);
            BookNavigator.getInstance().toTab(getCurrentActivity());
            ActivityUtils.finishActivitiesExcept(TabUI.class);
        });

        // Skipping opens the same screen as confirm but leaves the saved liked categories
        // unchanged.
        binding.skipButton.setOnClickListener(view -> {
            BookNavigator.getInstance().toTab(getCurrentActivity());
            ActivityUtils.finishActivitiesExcept(TabUI.class);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in initData, so it can still be null if the activity is
        // destroyed before that ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    protected void initContentView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide_two);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCategories(ArrayList<CategoryBean> categoryBeans) {
        categoryAdapter.a(categoryBeans);
    }

    @Override
    public void onRequestError() {

    }

    @Override
    public void onRequestComplete() {

    }
}
