// Stand-in for NewbieGuide 2.x (com.app.hubert.guide.model.HighLight): a highlighted area of a guide page.
package com.app.hubert.guide.model;

import android.graphics.RectF;

public interface HighLight {
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    RectF getRectF();

    Shape getShape();

    HighlightOptions getOptions();
}
