// Stand-in for NewbieGuide 2.x (com.app.hubert.guide.model.GuidePage): one page of a guide: areas left
// clear in the shade and a layout drawn over it.
package com.app.hubert.guide.model;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    private final List<HighLight> highLights = new ArrayList<>();
    private int layoutRes;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /** rectF in screen pixels */
    public GuidePage addHighLightWithOptions(final RectF rectF, final HighLight.Shape shape, final HighlightOptions options) {
        highLights.add(new HighLight() {
            @Override
            public RectF getRectF() {
                return rectF;
            }

            @Override
            public Shape getShape() {
                return shape;
            }

            @Override
            public HighlightOptions getOptions() {
                return options;
            }
        });
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
