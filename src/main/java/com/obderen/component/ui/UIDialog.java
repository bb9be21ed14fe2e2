/*
 * Builds a dialog in one of two forms from settings collected by the nested Builder. The private
 * constructor passes the builder to init. init picks a bottom-anchored list layout when a list of
 * entries was given, and otherwise a message with cancel and confirm buttons. Each click handler
 * calls the matching builder listener if one was set and otherwise dismisses the dialog; when a
 * listener is supplied, the dialog does not dismiss itself. create builds the dialog once and
 * returns that same instance from then on.
 */
package com.obderen.component.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 通用的对话框显示
 */
public class UIDialog extends Dialog {

    private UIDialog(Context context, int themeResId, Builder builder) {
        super(context, themeResId);
        init(context, builder);
    }

    private void init(Context context, Builder builder) {
        // Any non-null list, even an empty one, selects the list form, and the message content is
        // then not shown.
        if (builder.multiContents != null) {
            initMultiDialog(context, builder);
        } else {
            initAlertDialog(context, builder);
        }
    }

    private void initMultiDialog(Context context, Builder builder) {
        View contentView = View.inflate(context, R.layout.ui_dialog_multi_content, null);
        setContentView(contentView);
        // Window attributes are changed after setContentView so the list dialog spans the full
        // width, sizes to its content and sits at the bottom.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attributes);

        ListView lv_dialog = contentView.findViewById(R.id.lv_dialog_content);
        TextView tv_dialog_cancel = contentView.findViewById(R.id.tv_dialog_cancel);

        // Each string is shown in the tv_dialog_multi_item TextView of the item layout. A click
        // passes the tapped row's position as the which argument, so the third row gives 2.
        lv_dialog.setAdapter(new ArrayAdapter(context, R.layout.ui_dialog_multi_item, R.id.tv_dialog_multi_item, builder.multiContents));
        lv_dialog.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.itemClickListener != null) {
                builder.itemClickListener.onClick(UIDialog.this, position);
            } else {
                dismiss();
            }
        });

        if (builder.negativeText != null) {
            tv_dialog_cancel.setText(builder.negativeText);
        }
        tv_dialog_cancel.setOnClickListener((v) -> {
            if (builder.negativeListener != null) {
                // The cancel button reports which as 0, the same value as the negative button in
                // the alert form.
                builder.negativeListener.onClick(UIDialog.this, 0);
            } else {
                dismiss();
            }
        });
    }

    private void initAlertDialog(Context context, Builder builder) {
        View contentView = View.inflate(context, R.layout.ui_dialog_alert_content, null);
        setContentView(contentView);

        TextView tv_message = contentView.findViewById(R.id.tv_dialog_message);
        TextView tv_negative = contentView.findViewById(R.id.tv_dialog_cancel);
        TextView tv_positive = contentView.findViewById(R.id.tv_dialog_confirm);

        // A null text leaves whatever the layout itself defines.
        if (builder.content != null) {
            tv_message.setText(builder.content);
        }
        // 按钮实现
        if (builder.negativeText != null) {
            tv_negative.setText(builder.negativeText);
        }
        if (builder.positiveText != null) {
            tv_positive.setText(builder.positiveText);
        }
        // 按钮点击
        tv_negative.setOnClickListener((v) -> {
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(UIDialog.this, 0);
            } else {
                dismiss();
            }
        });
        tv_positive.setOnClickListener((v) -> {
            if (builder.positiveListener != null) {
                // The confirm button reports which as 1, so one shared listener can tell the two
                // buttons apart.
                builder.positiveListener.onClick(UIDialog.this, 1);
            } else {
                dismiss();
            }
        });
    }

    /**
     * A fluent setter chain; nothing is built until create or show is called.
     */
    public static class Builder {
        private Context context;
        private UIDialog dialog;
        /**
         * Defaults to true and controls both back-key cancelling and cancelling on a touch outside
         * the window.
         */
        private boolean cancel = true;
        private String content;
        private List<String> multiContents;

        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener itemClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setMultiContents(List contents) {
            this.multiContents = contents;
            return this;
        }

        public Builder setCancelable(boolean cancel){
            this.cancel = cancel;
            return this;
        }

        public Builder setPositiveButton(String btnText, DialogInterface.OnClickListener listener) {
            this.positiveText = btnText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String btnText, DialogInterface.OnClickListener listener) {
            this.negativeText = btnText;
            this.negativeListener = listener;
            return this;
        }

        public Builder setItemClickListener(DialogInterface.OnClickListener listener) {
            this.itemClickListener = listener;
            return this;
        }

        /**
         * After the first call the cached dialog is returned, so setters called later have no
         * effect on it.
         */
        public Dialog create() {
            if (dialog == null) {
                buildMessageDialog();
            }
            return dialog;
        }

        /**
         * Repeated calls show the same dialog instance.
         */
        public void show() {
            create().show();
        }

        private UIDialog buildMessageDialog() {
            dialog = new UIDialog(context, R.style.abc_dialog_alert_style, this);
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
            return dialog;
        }
    }
}
