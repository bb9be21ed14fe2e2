/*
 * Collects a chapter error report. The chapter named in the launching intent is shown, the user
 * ticks one or more of five error-type checkboxes and may type a description, and the submit
 * button sends all of it to ReportPresenter.bookFeedback. The presenter calls showFeedback only
 * after the request succeeds; that shows a toast and closes the screen.
 */
package com.obderen.business.reader.ui.report;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.reader.R;
import com.obderen.business.reader.databinding.ActivityReportBinding;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.common.base.BaseActivity;
import com.obderen.component.common.base.BaseApplication;

@CreatePresenter(ReportPresenter.class)
@Route(path = "/book/report")
public class ReportActivity extends BaseActivity<ReportPresenter> implements ReportView {

    /**
     * initData reads every view through this binding, so it relies on setContentView having run
     * first.
     */
    private ActivityReportBinding mBinding;

    /**
     * Intent extras passed unchanged to the feedback request; each is null if the launching intent
     * left it out.
     */
    private String bookId;
    private String chapterId;
    private String chapterName;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_report);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }


    @Override
    protected void initData() {
        // Intent fields are loaded first because the chapter label below is set from chapterName.
        getIntentData();
        initToolBar(mBinding.toolbar, true, "章节报错");
        mBinding.tvChapter.setText(chapterName);
        mBinding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count against 200, e.g. 37 typed characters read
                // "37/200"; this watcher only displays the count.
                mBinding.tvEtLength.setText(s.length() + "/200");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // 提交
        mBinding.tvSubmit.setOnClickListener(v -> {
            // At least one error type is required; with none ticked the request is never sent.
            if (!mBinding.cbReport1.isChecked() && !mBinding.cbReport2.isChecked() && !mBinding.cbReport3.isChecked() && !mBinding.cbReport4.isChecked() && !mBinding.cbReport5.isChecked()) {
                showToast("请选择您要反馈的错误类型");
                return;
            }
            // Labels of the ticked boxes are joined in box order with commas and no spaces, and a
            // separator is added only once the string is non-empty; ticking boxes 2 and 5 gives
            // "<label2>,<label5>".
            String errorContent = "";
            if (mBinding.cbReport1.isChecked())
                errorContent = errorContent + mBinding.cbReport1.getText().toString();

            if (mBinding.cbReport2.isChecked()) {
                if (TextUtils.isEmpty(errorContent))
                    errorContent = errorContent + mBinding.cbReport2.getText().toString();
                else
                    errorContent = errorContent + "," + mBinding.cbReport2.getText().toString();
            }

            if (mBinding.cbReport3.isChecked()) {
                if (TextUtils.isEmpty(errorContent))
                    errorContent = errorContent + mBinding.cbReport3.getText().toString();
                else
                    errorContent = errorContent + "," + mBinding.cbReport3.getText().toString();
            }

            if (mBinding.cbReport4.isChecked()) {
                if (TextUtils.isEmpty(errorContent))
                    errorContent = errorContent + mBinding.cbReport4.getText().toString();
                else
                    errorContent = errorContent + "," + mBinding.cbReport4.getText().toString();
            }

            if (mBinding.cbReport5.isChecked()) {
                if (TextUtils.isEmpty(errorContent))
                    errorContent = errorContent + mBinding.cbReport5.getText().toString();
                else
                    errorContent = errorContent + "," + mBinding.cbReport5.getText().toString();
            }

            // The description is optional and trimmed; an empty string is sent when nothing was
            // typed.
            String content = mBinding.et.getText().toString().trim();
            getPresenter().bookFeedback(bookId, chapterId, errorContent, content);
        });
    }

    private void getIntentData() {
        bookId = getIntent().getStringExtra("reader_book_id_data");
        chapterId = getIntent().getStringExtra("reader_extra_cahpter_id_data");
        chapterName = getIntent().getStringExtra("reader_extra_cahpter_name_data");
    }

    @Override
    public void showFeedback() {
        // Called by the presenter only after a successful response; the screen closes right after
        // the toast.
        showToast("反馈成功!");
        finish();
    }

    private void showToast(String msg) {
        // The application context lets the toast outlive this activity after finish(); it is shown
        // centred with long duration.
        Toast toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
