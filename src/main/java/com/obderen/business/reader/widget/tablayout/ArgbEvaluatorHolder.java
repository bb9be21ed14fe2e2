/*
 * Blends two packed ARGB colours by fraction, moving each 8-bit channel linearly from start to end
 * and repacking the four channels into one int.
 */
package com.obderen.business.reader.widget.tablayout;

public class ArgbEvaluatorHolder {
    public static int eval(float fraction, int startValue, int endValue) {
        int startInt = startValue;
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        // At fraction 0.5, blue 0 toward 255 becomes 0 + (int)127.5 = 127. Alpha 255 shifted left
        // by 24 gives a negative int.
        return  ((startA + (int)(fraction * (endA - startA))) << 24) |
                ((startR + (int)(fraction * (endR - startR))) << 16) |
                ((startG + (int)(fraction * (endG - startG))) << 8) |
                ((startB + (int)(fraction * (endB - startB))));
    }
}
