/*
 * Holds one laid-out page of TxtLine rows and the text selection made on it. A long click picks
 * the paragraph under the touch and collects its lines, which sets the first and last selected
 * characters. Dragging then calls selectTexByForward or selectTextByBack. Each finds the character
 * under the finger with detectTxtChar, moves one end of the selection, and rebuilds selectLines
 * through resetSelectLines by comparing row tops. Both drag methods return false until a long
 * click has set both ends. getSelectText reads the characters out of selectLines.
 */
package com.obderen.component.readlib.model;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.obderen.component.readlib.utils.TxtUtils;

import java.util.ArrayList;
import java.util.List;

public class TxtPage {
    private int position;
    private String pageTitle;
    private boolean isLastPage;
    private List<TxtLine> pageLines;
    private boolean isChapterMuted;//是否为未收费章节

    /**
     * Shared selection state: the long click fills it, resetSelectLines rebuilds it, and
     * getSelectText reads it.
     */
    private List<TxtLine> selectLines;// 选中
    private int selectParagraphCode;// 选中的段落索引
    private TxtChar selectFirstTxtChar;// 首字母
    private TxtChar selectLastTxtChar;// 尾字母

    public TxtPage() {
        pageLines = new ArrayList<>();
    }

    public TxtPage(int position, String pageTitle, ArrayList<TxtLine> pageLines) {
        this.position = position;
        this.pageTitle = pageTitle;
        this.pageLines = pageLines;
    }

    public TxtPage setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return pageTitle == null ? "" : pageTitle;
    }


    public TxtPage setPageLines(List<TxtLine> pageLines) {
        this.pageLines = pageLines;
        return this;
    }

    public List<TxtLine> getLines() {
        return pageLines;
    }


    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }


    /**
     * Takes the paragraph of the first line whose bottom is below y. For example, with line
     * bottoms 50, 90 and 130 and y 70, the second line's paragraph is chosen. If y is below every
     * line, the code stays -1.
     */
    public void selectTexByLongClick(int x, int y) {
        selectParagraphCode = -1;
        for (TxtLine line : pageLines) {
            if ((y >= line.getBottom())) {
                continue;
            }
            selectParagraphCode = line.getParagraphCode();
            break;
        }

        // collection target line
        for (TxtLine line : pageLines) {
            // Lines are appended to whatever selectLines already holds, because nothing here
            // empties it first; clearSelectLines does that.
            if (line.getParagraphCode() == selectParagraphCode) {
                addSelectLines(line);
            }
        }

        // compute where to highlight
        if (selectLines != null && selectLines.size() != 0) {
            selectFirstTxtChar = selectLines.get(0).getFirstChar();
            // With a single line both ends come from index 0; otherwise the last end comes from
            // the final collected line.
            selectLastTxtChar = selectLines.get(selectLines.size() > 1 ? selectLines.size() - 1 : 0).getLastChar();
        } else {
            selectFirstTxtChar = null;
            selectLastTxtChar = null;
        }
    }


    /**
     * Moves the selection start to the character under the touch. The move is accepted only when
     * that character is on a higher row than the current end, or on the same row and further left.
     * A hit that would cross the end returns false and leaves the selection unchanged.
     */
    public boolean selectTexByForward(MotionEvent event) {
        if (selectFirstTxtChar != null && selectLastTxtChar != null) {
            TxtChar currentTxtChar = detectTxtChar(event.getX(), event.getY(), true);
            if (currentTxtChar != null && !TxtUtils.isSpace(currentTxtChar.charValue)) {
                if ((currentTxtChar.getCharRectF().top < selectLastTxtChar.getCharRectF().top)
                        || ((currentTxtChar.getCharRectF().top == selectLastTxtChar.getCharRectF().top)
                        && (currentTxtChar.getCharRectF().left < selectLastTxtChar.getCharRectF().left))) {
                    selectFirstTxtChar = currentTxtChar;
                    resetSelectLines();
                } else {
                    return false;
                }
            }
            // Also returns true when the touch hits nothing or hits a space, in which case nothing
            // moves.
            return true;
        }
        return false;
    }


    /**
     * Mirror of selectTexByForward for the selection end, which must stay on a lower row than the
     * start or on the same row and further right. A miss or a space returns false.
     */
    public boolean selectTextByBack(MotionEvent event) {
        if (selectFirstTxtChar == null || selectLastTxtChar == null) {
            return false;
        }
        TxtChar currentTxtChar = detectTxtChar(event.getX(), event.getY(), false);
        if (currentTxtChar == null || TxtUtils.isSpace(currentTxtChar.charValue)) {
            return false;
        }

        if ((currentTxtChar.getCharRectF().top > selectFirstTxtChar.getCharRectF().top)
                || ((currentTxtChar.getCharRectF().top == selectFirstTxtChar.getCharRectF().top)
                && (currentTxtChar.getCharRectF().left > selectFirstTxtChar.getCharRectF().left))) {
            selectLastTxtChar = currentTxtChar;
            resetSelectLines();
            return true;
        }

        return false;

    }


    /**
     * Walks the page lines in order by top. Rows above the start row are skipped and the walk
     * stops past the end row. A single-row selection clones just the start-to-end index range. The
     * end row is clipped from its beginning, the start row is clipped to its tail, and rows
     * between are kept whole.
     */
    private void resetSelectLines() {
        if (selectFirstTxtChar != null && selectLastTxtChar != null) {
            if (selectLines == null) {
                selectLines = new ArrayList<>();
            } else {
                this.selectLines.clear();
            }
            float firstY = selectFirstTxtChar.getCharRectF().top;
            float lastY = selectLastTxtChar.getCharRectF().top;
            boolean isLimited = firstY == lastY;// 是否在同一个
            for (TxtLine line : pageLines) {
                if (firstY > line.getTop()) {
                    continue;
                }
                if (lastY < line.getTop()) {
                    break;
                }
                if (isLimited) {// 在同一
                    selectLines.add(line.cloneTxtLineByLimit(selectFirstTxtChar.getCharIndex(), selectLastTxtChar.getCharIndex()));
                    break;
                }
                if (lastY == line.getTop()) {
                    selectLines.add(line.cloneTxtLineByLimit(-1, selectLastTxtChar.getCharIndex()));
                    break;
                }
                if (firstY == line.getTop()) {
                    // The upper bound of 100 keeps only characters with charIndex up to 100 on the
                    // start row.
                    selectLines.add(line.cloneTxtLineByLimit(selectFirstTxtChar.getCharIndex(), 100));
                    continue;
                }
                // Middle rows are the page's own TxtLine objects, not clones.
                selectLines.add(line);

            }

        }
    }


    private void addSelectLines(TxtLine line) {
        if (selectLines == null) {
            selectLines = new ArrayList<>();
        }
        selectLines.add(line);
    }


    public List<TxtLine> getSelectLines() {
        return selectLines;
    }


    /**
     * Joins the characters of every selected line with no separator between lines; returns an
     * empty string when nothing is selected.
     */
    public String getSelectText() {
        StringBuilder builder = new StringBuilder();
        if (selectLines != null) {
            for (int i = 0, selectLinesSize = selectLines.size(); i < selectLinesSize; i++) {
                List<TxtChar> chars = selectLines.get(i).getLineChars();
                if (chars == null) {
                    continue;
                }
                for (int j = 0, charsSize = chars.size(); j < charsSize; j++) {
                    builder.append(chars.get(j).charValue);
                }
            }
        }
        return builder.toString();
    }


    public void clearSelectLines() {
        if (selectLines != null && selectLines.size() > 0) {
            selectLines.clear();
        }
    }

    public TxtChar getSelectFirstTxtChar() {
        return selectFirstTxtChar;
    }

    public TxtChar getSelectLastTxtChar() {
        return selectLastTxtChar;
    }


    /**
     * Uses the first line whose bottom is at or below y and returns the character whose horizontal
     * span contains x. If none matches, it returns that line's first or last character depending
     * on isLeftToRight. Empty lines are passed over, and the result is null when y is below all
     * lines.
     */
    public TxtChar detectTxtChar(float x, float y, boolean isLeftToRight) {
        for (TxtLine item : pageLines) {
            if (y > item.getBottom()) {
                continue;
            }
            List<TxtChar> chars = item.lineChars;
            for (TxtChar txtChar : chars) {
                RectF rect = txtChar.getCharRectF();
                if (x >= rect.left && x <= rect.right) {
                    return txtChar;
                }
            }
            if (chars.size() > 0) {
                return chars.get(isLeftToRight ? 0 : chars.size() - 1);
            }
        }
        return null;
    }

    public void setChapterMuted(boolean chapterMuted) {
        isChapterMuted = chapterMuted;
    }

    public boolean isChapterMuted() {
        return isChapterMuted;
    }
}
