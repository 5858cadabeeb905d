// Stand-in for NewbieGuide 2.x (com.app.hubert.guide.listener.OnHighlightDrewListener): draws extra decoration
// on a highlight after it has been cut out of the shade.
package com.app.hubert.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface OnHighlightDrewListener {
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
