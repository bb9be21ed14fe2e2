/*
 * One laid-out character of page text, holding its index, selection flag, measured width and
 * on-screen rectangle for hit-testing and highlighting.
 */
package com.obderen.component.readlib.model;

import android.graphics.RectF;
import android.text.TextPaint;

public class TxtChar {
    public char charValue;
    public boolean selected;
    public int charIndex = 0;
    public float charWidth = 0f;
    public RectF rectF;

    public int getCharIndex() {
        return this.charIndex;
    }


    /**
     * Stores the width in charWidth as well as returning it, so later layout can read it without
     * measuring again.
     */
    public float measureWidth(TextPaint paint) {
        charWidth = paint.measureText(String.valueOf(charValue));
        return charWidth;
    }


    /**
     * Allocates a new RectF on each call instead of reusing the existing one, so any earlier
     * reference keeps the old bounds.
     */
    public void setCharRectF(float left, float top, float right, float bottom) {
        rectF = new RectF(left, top, right, bottom);
    }


    public RectF getCharRectF() {
        return rectF;
    }

    @Override
    public String toString() {
        return "TxtChar [charValue=" + charValue + ", selected=" + selected + ", charWidth=" + charWidth + ", charIndex="
                + charIndex + "]";
    }
}
