/*
 * Contract for restyling an item view based on its float position.
 */
package com.obderen.business.reader.widget.gallery.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {

    void transformItem(View item, float position);
}
