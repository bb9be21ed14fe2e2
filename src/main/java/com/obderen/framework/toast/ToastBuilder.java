/*
 * Builds a centered custom toast from an inflated layout whose title view is made visible by
 * setTitle. show displays the toast and schedules a cancel on a Handler after duration
 * milliseconds. The public duration and gravity fields must be set before show, because show reads
 * them.
 */
package com.obderen.framework.toast;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obderen.framework.R;
import com.obderen.framework.constant.Global;

public class ToastBuilder {

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so the builder must be
     * created on a thread that has one.
     */
    private Handler handler =  new Handler();
    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            toast.cancel();
        }
    };
    Context context;
    Toast toast;
    View view;

    public int duration = 2000;
    public int gravity = Gravity.CENTER;

    public ToastBuilder(Context context) {
        this.context = context;
        handler.removeCallbacks(hideTask);
        // A null context falls back to the context held by Global.
        if (this.context == null) {
            this.context = Global.getInstance().getContext();
        }
        if (toast == null) {
            toast = new Toast(this.context);
        }
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.layout_toast,null);
        }
    }

    public ToastBuilder setTitle(String title) {
        TextView titleView = (TextView) view.findViewById(R.id.txt_toast_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ToastBuilder show () {
        // The delayed cancel ends the toast after duration ms, 2000 by default, instead of after
        // the platform's fixed toast lengths.
        handler.postDelayed(hideTask,duration);
        toast.setGravity(gravity,0,0);
        toast.setView(view);
        toast.show();
        return this;
    }
}
