/*
 * Holds typed references to the fifteen views of the login layout and its root, including the
 * phone and code inputs, the submit button, three third-party login rows and the protocol text. A
 * static id table assigns slots 1 to 15, ViewDataBinding.mapBindings fills a 16-slot array from
 * the root view, and the constructor casts every slot into a final field. With no observed
 * variables, the only changing state is a dirty-flag word: g() sets it to 1, c() tests it, and b()
 * clears it.
 */
package com.obderen.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obderen.framework.weight.BaseButton;
import com.obderen.interestingbook.R;

public class ActivityLoginBinding extends ViewDataBinding {

    /**
     * There are no included layouts to map.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is left for the root layout. The toolbar id is taken from
        // com.obderen.interestingbook.R, and the other ids from com.obderen.login.R.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.obderen.login.R.id.title, 2);
        sViewsWithIds.put(com.obderen.login.R.id.ll_login_phone, 3);
        sViewsWithIds.put(com.obderen.login.R.id.et_login_phone, 4);
        sViewsWithIds.put(com.obderen.login.R.id.tv_login_send_code, 5);
        sViewsWithIds.put(com.obderen.login.R.id.tv_phone_err, 6);
        sViewsWithIds.put(com.obderen.login.R.id.ll_login_code, 7);
        sViewsWithIds.put(com.obderen.login.R.id.et_login_code, 8);
        sViewsWithIds.put(com.obderen.login.R.id.iv_code_states, 9);
        sViewsWithIds.put(com.obderen.login.R.id.tv_code_err, 10);
        sViewsWithIds.put(com.obderen.login.R.id.bb_login_submit, 11);
        sViewsWithIds.put(com.obderen.login.R.id.ll_login_sina, 12);
        sViewsWithIds.put(com.obderen.login.R.id.ll_login_wechat, 13);
        sViewsWithIds.put(com.obderen.login.R.id.ll_login_qq, 14);
        sViewsWithIds.put(com.obderen.login.R.id.tv_login_protocol, 15);
    }

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final BaseButton submitButton;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final EditText phoneEdit;
    @NonNull
    public final ImageView codeStatesImage;
    @NonNull
    public final LinearLayout loginCodeLayout;
    @NonNull
    public final LinearLayout loginPhoneLayout;
    @NonNull
    public final LinearLayout qqLoginLayout;
    @NonNull
    public final LinearLayout sinaLoginLayout;
    @NonNull
    public final LinearLayout wechatLoginLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView codeErrText;
    @NonNull
    public final TextView protocolText;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final TextView phoneErrText;
    /**
     * Starts at -1 with all bits set, and is overwritten with 1 by the g() call at the end of the
     * constructor.
     */
    private long dirtyFlags = -1;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 16 means slots 0 to 15, so the highest table index, 15 for the protocol text,
        // must stay below it.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.submitButton = (BaseButton) bindings[11];
        this.codeEdit = (EditText) bindings[8];
        this.phoneEdit = (EditText) bindings[4];
        this.codeStatesImage = (ImageView) bindings[9];
        this.loginCodeLayout = (LinearLayout) bindings[7];
        this.loginPhoneLayout = (LinearLayout) bindings[3];
        // The third-party rows sit in slots 12 to 14 in sina, wechat, qq order, not in the order
        // of the fields.
        this.qqLoginLayout = (LinearLayout) bindings[14];
        this.sinaLoginLayout = (LinearLayout) bindings[12];
        this.wechatLoginLayout = (LinearLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once the array has been filled.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.codeErrText = (TextView) bindings[10];
        this.protocolText = (TextView) bindings[15];
        this.sendCodeText = (TextView) bindings[5];
        this.phoneErrText = (TextView) bindings[6];
        a(root);
        // Comes last, after a(root), so every view field is already assigned when the flag is set.
        g();
    }

    /**
     * Stores 1 under the instance lock before calling d(), so the flag is in place before d()
     * runs.
     */
    public void g() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        d();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
