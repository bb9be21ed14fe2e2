/*
 * Holds typed references to the twelve views of the change-phone layout plus its root. A static
 * table gives each view id a slot, ViewDataBinding.mapBindings fills a 13-slot array from the root
 * view, and the constructor casts each slot into a final field. No variables are observed, so the
 * only changing state is one dirty-flag word: g() sets it to 1, c() reports it as pending, and b()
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

public class ActivityChangePhoneBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run from 1 to 12, and slot 0 is the root, read from bindings[0]. The toolbar id
        // comes from com.obderen.interestingbook.R and the rest from com.obderen.login.R.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(com.obderen.login.R.id.title, 2);
        sViewsWithIds.put(com.obderen.login.R.id.tv_change_phone_tag, 3);
        sViewsWithIds.put(com.obderen.login.R.id.ll_login_phone, 4);
        sViewsWithIds.put(com.obderen.login.R.id.et_login_phone, 5);
        sViewsWithIds.put(com.obderen.login.R.id.tv_login_send_code, 6);
        sViewsWithIds.put(com.obderen.login.R.id.tv_phone_err, 7);
        sViewsWithIds.put(com.obderen.login.R.id.ll_login_code, 8);
        sViewsWithIds.put(com.obderen.login.R.id.et_login_code, 9);
        sViewsWithIds.put(com.obderen.login.R.id.iv_code_states, 10);
        sViewsWithIds.put(com.obderen.login.R.id.tv_code_err, 11);
        sViewsWithIds.put(com.obderen.login.R.id.bb_login_submit, 12);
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
    public final TextView titleText;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView changePhoneTagText;
    @NonNull
    public final TextView codeErrText;
    @NonNull
    public final TextView sendCodeText;
    @NonNull
    public final TextView phoneErrText;
    /**
     * Starts at -1 with every bit set, and the constructor replaces it with 1 through g().
     */
    private long dirtyFlags = -1;

    public ActivityChangePhoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The length 13 covers slots 0 to 12, one more than the highest table index, so adding a
        // view needs this count raised as well.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.submitButton = (BaseButton) bindings[12];
        this.codeEdit = (EditText) bindings[9];
        this.phoneEdit = (EditText) bindings[5];
        this.codeStatesImage = (ImageView) bindings[10];
        this.loginCodeLayout = (LinearLayout) bindings[8];
        this.loginPhoneLayout = (LinearLayout) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.changePhoneTagText = (TextView) bindings[3];
        this.codeErrText = (TextView) bindings[11];
        this.sendCodeText = (TextView) bindings[6];
        this.phoneErrText = (TextView) bindings[7];
        a(root);
        // Runs only after every field is assigned and a(root) has been called.
        g();
    }

    /**
     * Writes 1 under the instance lock, replacing any earlier value, and then calls d().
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
