/*
 * Shows a category screen by placing one CategoryFragment in a container and making its back
 * action close the activity.
 */
package com.obderen.business.reader.ui.category;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.reader.R;
import com.obderen.component.common.base.BaseActivity;

@Route(path = "/book/category")
public class CategoryActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_category_container);
        // The fragment manager may already hold a restored fragment, so it is looked up before a
        // new one is built.
        CategoryFragment restored = (CategoryFragment) getSupportFragmentManager().findFragmentById(R.id.fl_category_container);
        CategoryFragment fragment = restored != null ? restored : new CategoryFragment();
        // The listener is set on both restored and new instances.
        fragment.setOnBackListener(v -> finish());
        // Adding only when nothing was restored keeps a second fragment out of the container.
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_category_container, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected int toolbar() {
        return 0;
    }

    @Override
    protected void initData() {

    }
}
