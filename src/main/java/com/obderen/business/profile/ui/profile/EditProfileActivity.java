/*
 * Edits either the user's nickname or signature, chosen by an int extra and seeded from a string
 * extra. Text length is weighted so that characters above code 255 count twice. ContentInputFilter
 * enforces the 20 or 40 limit as text enters, and afterTextChanged keeps the counter label
 * current. Saving trims the text and sends it through the presenter; on success,
 * showUserProfileEdited writes the value into UserClient, shows a toast and closes the screen.
 * initData uses mBinding, so it depends on setContentView having run first.
 */
package com.obderen.business.profile.ui.profile;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obderen.business.profile.R;
import com.obderen.business.profile.databinding.ActivityEditProfileBinding;
import com.obderen.component.base.mvp.factory.CreatePresenter;
import com.obderen.component.base.utils.ToastUtils;
import com.obderen.component.common.api.CommonConstant;
import com.obderen.component.common.api.UserClient;
import com.obderen.component.common.base.BaseActivity;

@CreatePresenter(UserProfilePresenter.class)
@Route(path = "/profile/editProfile")
public class EditProfileActivity extends BaseActivity<UserProfilePresenter> implements
        UserProfileView, TextWatcher {

    private ActivityEditProfileBinding mBinding;
    /**
     * Edit mode read from the intent. The name constant selects nickname handling, and any other
     * value is treated as a signature in titles, limits and success handling. updateUserProfile,
     * however, submits only for the name or sign constant.
     */
    private int mChangeType;
    /**
     * Weighted length limit: 20 for a nickname, 40 otherwise. It is counted in getTextLength
     * units, where a character above 255 counts 2, so 10 Chinese characters fill a nickname.
     */
    private int mMaxLength;

    @Override
    protected void setContentView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        mBinding.titleRight.setOnClickListener(view -> {
            updateUserProfile();
        });
        // The watcher is attached before initData calls setText, so the initial text already
        // triggers afterTextChanged.
        mBinding.etContent.addTextChangedListener(this);
    }

    @Override
    protected int toolbar() {
        return R.id.toolbar;
    }


    @Override
    protected void initData() {
        mChangeType = getIntent().getIntExtra("profile_edit_extra_type", 0);
        final String content = getIntent().getStringExtra("profile_edit_extra_content");
        String title = "";
        if (mChangeType == CommonConstant.CHANGE_USER_NAME) {
            title = "昵称";
        } else {
            title = "签名";
        }
        mMaxLength = mChangeType == CommonConstant.CHANGE_USER_NAME ? 20 : 40;
        initToolBar(mBinding.toolbar, true, title);
        mBinding.titleRight.setText("保存");
        // The filter is installed before setText, so the incoming content also passes through
        // ContentInputFilter and may be shortened to the limit.
        mBinding.etContent.setFilters(new InputFilter[]{new ContentInputFilter(mMaxLength)});
        mBinding.etContent.setText(TextUtils.isEmpty(content) ? "" : content);
        mBinding.tvMaxLength.setText("/"+mMaxLength);
        // Overwrites the count that afterTextChanged produced during setText. It uses
        // getCharLength, which doubles only U+4E00 to U+9FBB; later keystrokes switch to
        // getTextLength, which doubles any character above 255.
        mBinding.tvCurrentLength.setText(TextUtils.isEmpty(content) ? "0" : String.valueOf(getCharLength(content)));
        mBinding.tvContentRemark.setText("请填写"+title);
    }

    /**
     * 更新用户资料
     */
    private void updateUserProfile() {
        // Trimmed, so input made only of whitespace is rejected by the empty check.
        String content = mBinding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(EditProfileActivity.this, "请输入提交内容");
            return;
        }
        if (mChangeType == CommonConstant.CHANGE_USER_NAME) {
            // The trimmed text is passed twice, as the value and in the slot for its own field,
            // while the other slots stay empty.
            getPresenter().editUserProfile(CommonConstant.CHANGE_USER_NAME, content, "", content, "", "", 0, "");
        } else if (mChangeType == CommonConstant.CHANGE_USER_SIGN) {
            getPresenter().editUserProfile(CommonConstant.CHANGE_USER_SIGN, content, "", "", content, "", 0, "");
        }
    }

    /**
     * 用户资料编辑成功
     *
     * @param type  0:昵称更改 其他：签名更改
     * @param result 编辑的资料内容
     */
    @Override
    public void showUserProfileEdited(int type, String result) {
        // Any type other than the name constant is taken as a signature update. UserClient is
        // updated before finish, so the calling screen can read the new value when it resumes.
        if (type == CommonConstant.CHANGE_USER_NAME) {
            UserClient.getInstance().updateName(result);
        } else {
            UserClient.getInstance().updateSign(result);
        }
        ToastUtils.showToast(EditProfileActivity.this, type == CommonConstant.CHANGE_USER_NAME ? "修改昵称成功" : "更新签名成功");
        finish();

    }

    /**
     * 内容变化监听 修改字数计算方式
     *
     * @param editable
     */
    @Override
    public void afterTextChanged(Editable editable) {
        int currentLength = getTextLength(editable.toString());
        mBinding.tvCurrentLength.setText(String.valueOf(currentLength));
    }

    /**
     * 获取字符串的长度，对双字符（如中文）按两个计算计算
     *
     * @param value 字符串
     * @return 输入字符串所占的字符长度
     */
    private int getCharLength(String value) {
        if (TextUtils.isEmpty(value))
            return 0;

        int valueLength = 0;
        int doubleCharLength = 0;
        // Example: "ab中" has length 3 plus 1 doubled character, giving 4.
        for (int i = 0, len = value.length(); i < len; i++) {
            /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
            if ('\u4E00' <= value.charAt(i) && value.charAt(i) <= '\u9FBB') {
                doubleCharLength++;
            }
        }

        valueLength =  value.length() + doubleCharLength;

        return valueLength;
    }
    /**
     * {返回字符串中参数长度}
     *
     * @param str
     * @return int
     */
    public int getTextLength(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            // Example: "a中" gives 1 + 2 = 3.
            if (str.charAt(i) > 255) {
                // 区别汉字和字符长度
                length += 2;
            } else {
                length++;
            }
        }
        return length;
    }

    /**
     * 通用过滤器 根据最长字符长度限制
     */
    static class ContentInputFilter implements InputFilter {
        private final int maxLength;

        ContentInputFilter(int maxLength) {
            this.maxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Sums the weighted length of the whole current text and the whole inserted source,
            // without subtracting the replaced range. Returning null keeps the input unchanged.
            if (getTextLength(dest.toString()) + getTextLength(source.toString()) > maxLength) {
                // 判断已经存在的字符长度是否大于限制
                if (getTextLength(dest.toString()) >= maxLength) {
                    // If the existing text already fills the limit, the insertion is dropped
                    // entirely. In the other branches the source is cut by character count on the
                    // assumption that each character costs 2: with a limit of 20 and empty text,
                    // 10 characters are kept.
                    return "";
                } else if (getTextLength(dest.toString()) == 0) {
                    // 剩余长度能输入的范围
                    return source.toString().substring(0, maxLength / 2);
                } else if (getTextLength(dest.toString()) % 2 == 0) {
                    // 剩余长度能输入的范围
                    int surplus = maxLength / 2 - getTextLength(dest.toString()) / 2;
                    // Example: limit 40 and existing weight 10 give surplus 20 - 5 = 15 characters
                    // of the source kept.
                    return source.toString().substring(0, surplus);
                } else {
                    // 剩余长度能输入的范围
                    int surplus = maxLength / 2 - (getTextLength(dest.toString()) / 2 + 1);
                    // An odd existing weight rounds up by one slot. Example: limit 20 and "abc"
                    // (weight 3) give 10 - (1 + 1) = 8 characters.
                    return source.toString().substring(0, surplus);
                }
            }
            return null;
        }

        /**
         * {返回字符串中参数长度}
         *
         * @param str
         * @return int
         */
        public int getTextLength(String str) {
            // A copy of the activity's method, needed because this static class has no outer
            // instance to call through.
            int length = 0;
            for (int i = 0; i < str.length(); i++) {
                if (str.charAt(i) > 255) {
                    // 区别汉字和字符长度
                    length += 2;
                } else {
                    length++;
                }
            }
            return length;
        }
    }

    /**
     * Required by TextWatcher; counting is done only in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Simulates a delete key press by passing a KEYCODE_DEL down event and then an up event to
     * this activity's own key handlers.
     */
    private void deleteKey(){
        //删除操作
        // 删除的按键码
        int keyCode = KeyEvent.KEYCODE_DEL;
        // 创建一个能处理按键信息的KeyEvent对象
        KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        onKeyDown(keyCode, keyDown);
        onKeyUp(keyCode, keyUp);
    }


}
