// Stand-in for StackLayoutManager (com.littlemango.stacklayoutmanager.DefaultAnimation): how the stack looks:
// how many cards show, how much smaller each card behind is, and the size of the card leaving.
package com.littlemango.stacklayoutmanager;

public class DefaultAnimation {
    final StackLayoutManager.ScrollOrientation orientation;
    final int visibleCount;
    float outScale = 0.8f;
    float itemScaleRate = 0.9f;

    public DefaultAnimation(StackLayoutManager.ScrollOrientation orientation, int visibleCount) {
        this.orientation = orientation;
        this.visibleCount = Math.max(1, visibleCount);
    }

    /** the scale the front card reaches as it leaves */
    public void setOutScale(float outScale) {
        this.outScale = outScale;
    }

    /** each card behind is this much the size of the one in front */
    public void setItemScaleRate(float itemScaleRate) {
        this.itemScaleRate = itemScaleRate;
    }
}
