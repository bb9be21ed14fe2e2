/*
 * Horizontal page turn with no motion: it inherits all touch handling, ends each turn as soon as
 * it starts, and always draws one whole page bitmap.
 */
package com.obderen.component.readlib.anim;

import android.graphics.Canvas;
import android.view.View;

/**
 * 无动画翻页：页面直接切换
 */
public class NonePageAnim extends HorizonPageAnim {

    public NonePageAnim(int w, int h, View view, OnPageAnimationListener listener) {
        super(w, h, view, listener);
    }

    @Override
    protected void drawStatic(Canvas canvas) {
        canvas.drawBitmap(mNextBitmap, 0, 0, null);
    }

    @Override
    protected void drawMove(Canvas canvas) {
        // During a drag the old page stays while the turn is marked cancelled; otherwise the new
        // page is shown.
        canvas.drawBitmap(isCancel ? mCurBitmap : mNextBitmap, 0, 0, null);
    }

    @Override
    protected void startAnim() {
        // Finishing at once clears isRunning and, for a cancelled turn, swaps the bitmaps back.
        finishAnim();
    }
}
