/*
 * Shows a full-screen privacy consent dialog that cannot be cancelled, and calls back once the
 * user agrees. getPrivacyAgreement skips the dialog when the saved flag is already set; otherwise
 * it fetches the user config and builds the dialog from that config's texts and links. The first
 * disagree tap swaps in a follow-up text, and a second tap finishes all activities. Agreeing calls
 * back, stores the flag and dismisses the dialog. TextClickableSpan opens the two linked documents
 * in a web page.
 */
package com.obderen.business.launcher.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obderen.business.launcher.R;
import com.obderen.component.base.utils.ActivityManager;
import com.obderen.component.base.utils.SPUtils;
import com.obderen.component.common.api.UserConfigAgent;
import com.obderen.component.common.api.bean.UserConfigData;
import com.obderen.component.common.router.RouteClient;

public class PrivacyAgreementDialog extends Dialog {

    /**
     * False until the first disagree tap; it decides whether disagree shows the follow-up text or
     * closes the app, and it is set back to false before closing.
     */
    private boolean isExited;

    private Callback mCallback;

    public static void getPrivacyAgreement(Activity activity, PrivacyAgreementDialog.Callback callback) {
        // A stored true flag means the user already agreed, so the callback runs at once and no
        // config is fetched.
        if (SPUtils.getBoolean("privacy_agreement_has")) {
            callback.onPrivacyAgreement();
            return;
        }

        UserConfigAgent.getInstance().getUserConfigData(new UserConfigAgent.ResultCallback<UserConfigData>() {
            @Override
            public void onSuccess(UserConfigData userConfigData) {
                PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(activity, R.style.CustomDialogStyle,
                        userConfigData, callback);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                // The config reply arrives later, so the activity may be gone by then; in that
                // case the dialog is built but never shown, and the callback is never called.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    Window window = dialog.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setGravity(Gravity.CENTER);
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.PopWindowAnimStyle);
                    dialog.show();
                }
            }

            @Override
            public void onFail(int code, String message) {
                // When the config cannot be loaded, the flow goes on as if the user had agreed but
                // does not save the flag, so a later call checks again.
                callback.onPrivacyAgreement();
            }
        });
    }

    public PrivacyAgreementDialog(Context context, int themeResId, UserConfigData config, Callback callback) {
        super(context, themeResId);
        init(context, config, callback);
    }

    private void init(Context context, UserConfigData config, Callback callback) {

        mCallback = callback;

        setContentView(R.layout.dialog_privacy_agreement);

        LinearLayout parentTvPrivacy = (LinearLayout) findViewById(R.id.parent_tv_privacy);
        TextView tvPrivacy = (TextView) findViewById(R.id.tv_privacy);
        TextView tvPrivacy2 = (TextView) findViewById(R.id.tv_privacy2);
        TextView btnDisagreePrivacy = (TextView) findViewById(R.id.btn_disagree_privacy);
        TextView btnAgreePrivacy = (TextView) findViewById(R.id.btn_agree_privacy);

        // A null privacy text becomes an empty string before it is shown.
        String summary = config.getPrivateContent() != null ? config.getPrivateContent() : "";
        tvPrivacy.setText(summary);
        int startIndex1;
        int endIndex1;
        int startIndex2;
        int endIndex2;

        //隐私政策
        String title = "请您充分阅读并理解《用户协议》及《隐私权政策》";
        SpannableString spannableString = new SpannableString(title);
        // Span bounds come from the fixed title: the first 《 is at 9, and 用户协议》 starts at 10, so
        // 10 + 5 = 15 and 《用户协议》 spans 9 to 15.
        startIndex1 = title.indexOf("《");
        endIndex1 = title.indexOf("用户协议》") + "用户协议》".length();
        spannableString.setSpan(new TextClickableSpan(getContext(), "用户协议", config.getUserProtocolUrl()), startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(0xFF23C8CF);
        spannableString.setSpan(foregroundColorSpan1, startIndex1, endIndex1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Searching from startIndex1 + 1 skips the first bracket and gives 16; 权政策》 starts at 19,
        // so 19 + 4 = 23 and 《隐私权政策》 spans 16 to 23.
        startIndex2 = title.indexOf("《",startIndex1 + 1);
        endIndex2 = title.indexOf("权政策》") + "权政策》".length();
        spannableString.setSpan(new TextClickableSpan(getContext(), "隐私权协议", config.getUserPrivacyUrl()), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(0xFF23C8CF);
        spannableString.setSpan(foregroundColorSpan2, startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tvPrivacy2.setText(spannableString);
        // LinkMovementMethod makes the ClickableSpans react to taps; without it the links show in
        // color but do nothing.
        tvPrivacy2.setMovementMethod(LinkMovementMethod.getInstance());

        btnDisagreePrivacy.setOnClickListener(v -> {
            if (!isExited) {
                isExited = true;
                // The container's params must be FrameLayout params or this cast throws; wrap
                // content lets the box fit the follow-up text.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parentTvPrivacy.getLayoutParams();
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                parentTvPrivacy.setLayoutParams(layoutParams);

                String ensureSummary = config.getPrivacyEnsureContent() != null ? config.getPrivacyEnsureContent() : "";
                tvPrivacy.setText(ensureSummary);
            } else {
                isExited = false;
                // The second disagree tap asks ActivityManager to finish all activities and then
                // dismisses the dialog, and the callback is not called.
                ActivityManager.getAppInstance().finishAllActivity();
                dismiss();
            }
        });

        btnAgreePrivacy.setOnClickListener(v -> {
            // The callback runs before the flag is saved and the dialog is dismissed.
            Callback mCallback = PrivacyAgreementDialog.this.mCallback;
            if (mCallback != null) {
                mCallback.onPrivacyAgreement();
            }

            SPUtils.putBoolean("privacy_agreement_has", true);
            dismiss();
        });
    }

    public interface Callback {
        void onPrivacyAgreement();
    }

    public static class TextClickableSpan extends ClickableSpan {

        private String mActionTitle;

        private String mActionUrl;

        private Context mContext;

        TextClickableSpan(Context context, String actionTitle, String actionUrl) {
            // Keeping the application context means the span does not hold on to the dialog's
            // activity.
            mContext = context.getApplicationContext();
            mActionTitle = actionTitle;
            mActionUrl = actionUrl;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Hands the link title and URL from config to the router as they are, even when the
            // URL is null.
            RouteClient.getInstance().gotoWebUI(mContext, mActionTitle, mActionUrl);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Link text is drawn in the same color value as the ForegroundColorSpan, with the
            // default underline turned off.
            ds.setColor(Color.parseColor("#23C8CF"));
            ds.setUnderlineText(false);
        }
    }
}
