/*
 * Splits one line of page text into a list of TxtChar entries, one per character, and lets the
 * reader lay them out and hit-test them. obtain builds the entries, then measureLineChars gives
 * every character a rectangle from the paint's font metrics and running widths. The
 * rectangle-based helpers (first and last non-space character, line bounds) and
 * cloneTxtLineByLimit depend on that measurement having run first. The clone keeps only an
 * inclusive range of character indices and is what TxtPage uses to build partial lines for text
 * selection.
 */
package com.obderen.component.readlib.model;

import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obderen.component.readlib.utils.TxtUtils;

import java.util.ArrayList;
import java.util.List;

public class TxtLine {

    private float x; // line draw position
    private float y; // line draw position
    private float top; // rect.top
    private float left; // rect.left
    private float bottom; // rect.bottom
    private float right; // rect.right
    private String lineText; // line text
    private int paragraphCode;
    private boolean titleMode;
    /**
     * Filled by obtain in text order, so each entry's charIndex equals its position in lineText.
     */
    public List<TxtChar> lineChars;

    @NonNull
    public static TxtLine obtain(int paragraphCode, boolean titleMode, String lineText) {
        TxtLine line;

        char[] chars = lineText.toCharArray();
        line = new TxtLine();
        line.paragraphCode = paragraphCode;
        line.titleMode = titleMode;
        line.lineText = lineText;
        line.lineChars = new ArrayList<>();
        for (int i = 0, size = chars.length; i < size; i++) {
            TxtChar txtChar = new TxtChar();
            txtChar.charIndex = i;
            txtChar.charValue = chars[i];
            line.lineChars.add(txtChar);
        }
        return line;
    }


    /**
     * Stores the draw position, then places each character's rectangle left to right from
     * initial_x using the font metrics. For example, with initial_y 100, fm.top -30 and fm.bottom
     * 8, the box spans 70 to 108, and two 20-wide characters starting at x 10 get 10..30 and
     * 30..50.
     */
    public void measureLineChars(float initial_x, float initial_y, TextPaint paint) {

        x = initial_x;
        y = initial_y;

        float x = initial_x;

        Paint.FontMetrics fm = paint.getFontMetrics();
        float top = initial_y + fm.top;
        float bottom = initial_y + fm.bottom;

        // Character rectangles and left are only rebuilt when the vertical bounds differ from the
        // stored ones, so a later call at the same y with the same metrics keeps the earlier
        // horizontal positions.
        if (this.top != top || this.bottom != bottom) {
            this.left = initial_x;
            this.top = top;
            this.bottom = bottom;
            // Holds the measured text width, not initial_x plus that width.
            this.right = paint.measureText(lineText);

            for (int i = 0, size = lineChars.size(); i < size; i++) {
                TxtChar chars = lineChars.get(i);
                float w = chars.measureWidth(paint);
                chars.setCharRectF(x, top, x + w, bottom);
                x += w;
            }
        }

    }


    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getTop() {
        return top;
    }

    public float getBottom() {
        return bottom;
    }

    public boolean isTitleMode() {
        return titleMode;
    }

    // get paragraph code
    public int getParagraphCode() {
        return paragraphCode;
    }

    // get line text

    public String getText() {
        // When lineText is null or empty, the text is rebuilt from lineChars and cached, so later
        // calls return the cached string.
        if (TextUtils.isEmpty(lineText)) {
            StringBuilder builder = new StringBuilder();
            for (TxtChar txtChar : lineChars) {
                builder.append(txtChar.charValue);
            }
            lineText = builder.toString();
        }
        return lineText;
    }


    public List<TxtChar> getLineChars() {
        return this.lineChars;
    }


    @Override
    public String toString() {
        return "TxtLine [lineText=" + getText() + "]";
    }


    /**
     * Returns null when the line is empty or every character counts as a space for
     * TxtUtils.isSpace.
     */
    public TxtChar getFirstChar() {
        for (int i = 0, size = lineChars.size(); i < size; i++) {
            if (!TxtUtils.isSpace(lineChars.get(i).charValue)) {
                return lineChars.get(i);
            }
        }
        return null;
    }


    public TxtChar getLastChar() {
        for (int i = (lineChars.size() - 1); i >= 0; i--) {
            if (!TxtUtils.isSpace(lineChars.get(i).charValue)) {
                return lineChars.get(i);
            }
        }
        return null;
    }


    public RectF getLineRectF() {
        TxtChar firstChar = getFirstChar();
        TxtChar lastChar = getLastChar();

        // For an all-space line there are no visible characters, so the stored left and right are
        // used instead.
        float left = firstChar != null ? firstChar.getCharRectF().left : this.left;
        float right = lastChar != null ? lastChar.getCharRectF().right : this.right;

        return new RectF(left, top, right, bottom);
    }


    /**
     * Keeps the characters whose charIndex lies in the inclusive range firstIndex..lastIndex and
     * adds the same TxtChar objects, not copies. Passing -1 means "from the start". The position,
     * left, right and titleMode fields are not carried over.
     */
    public TxtLine cloneTxtLineByLimit(int firstIndex, int lastIndex) {
        TxtLine textLine = new TxtLine();
        textLine.top = this.top;
        textLine.bottom = this.bottom;
        textLine.paragraphCode = this.paragraphCode;
        textLine.lineText = this.lineText;
        textLine.lineChars = new ArrayList<>();
        for (TxtChar c : this.lineChars) {
            if (c.charIndex >= firstIndex && c.charIndex <= lastIndex) {
                textLine.lineChars.add(c);
            }
        }
        return textLine;
    }

    public String getLineText() {
        return lineText;
    }
}
