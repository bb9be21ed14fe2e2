/*
 * Line and paragraph spacing presets; each constant pairs a line-gap multiple with a larger
 * paragraph-gap multiple, e.g. DEFAULT is 1.0 and 1.5.
 */
package com.obderen.component.readlib.common;

/**
 * 行间距类型
 */

public enum LineSpace {
    COMPACT(0.75f, 1.25f),
    DEFAULT(1.0f, 1.5f),
    RELAX(1.5f, 2.0f);

    private float lineMultiple;

    private float paragraphMultiple;

    LineSpace(float lineMultiple, float paragraphMultiple) {
        this.lineMultiple = lineMultiple;
        this.paragraphMultiple = paragraphMultiple;
    }

    public float getLineMultiple() {
        return lineMultiple;
    }

    public float getParagraphMultiple() {
        return paragraphMultiple;
    }
}
