/*
 * Scales pager items by their distance from the center. Instances come only from Builder, which
 * can change minScale while maxScale stays 1.
 */
package com.obderen.business.reader.widget.gallery.transform;

import android.view.View;

/**
 * 按离中心的距离缩放item：居中时为maxScale，相隔一个item及以上时为minScale
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {

    private float minScale = 0.8f;
    private float maxScale = 1f;

    private ScaleTransformer() {
    }

    @Override
    public void transformItem(View item, float position) {
        //position：0为居中，±1为相隔一个item
        float closenessToCenter = 1f - Math.min(Math.abs(position), 1f);
        // Linear blend: with the defaults, position 0.5 gives closeness 0.5 and scale 0.8 + 0.2 ×
        // 0.5 = 0.9, and any position of magnitude 1 or more gives minScale.
        float scale = minScale + (maxScale - minScale) * closenessToCenter;
        item.setPivotX(item.getWidth() * 0.5f);
        item.setPivotY(item.getHeight() * 0.5f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {

        private final ScaleTransformer transformer;

        public Builder() {
            transformer = new ScaleTransformer();
        }

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
