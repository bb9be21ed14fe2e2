/*
 * Subclasses the AppCompat Toolbar and passes each of its three constructors unchanged to the
 * matching superclass constructor, adding no behavior of its own.
 */
package com.obderen.component.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public class UIToolBar extends Toolbar {

    public UIToolBar(Context context) {
        super(context);
    }

    public UIToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UIToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
