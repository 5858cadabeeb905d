/*
 * Turns the items of a PaperData page into transparent polygon overlays and turns taps on them
 * into callbacks. setHotArea parses each item's point string through transStr2Points and builds
 * one CoverView child per item. It then marks loading done, and onTouchEvent ignores touches until
 * that point. On ACTION_DOWN the first selectable polygon that contains the touch, as tested by
 * isPolygonContainPoint, is shaded and held in selectView. On release it is cleared, and if the
 * finger moved under 12 px on both axes, CallBackAction.doAction receives that item's id and date.
 * The same CallBackAction also shows and hides a loading indicator around each rebuild.
 */
package com.ixvatro.paper.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.paper.bean.PaperData;
import com.ixvatro.paper.bean.PaperItemData;

import java.util.ArrayList;
import java.util.List;

public class HotAreaImageView extends FrameLayout {

    private Context context;
    /**
     * Id that limits which overlay can be selected; an empty value means any overlay can be. Only
     * the first non-empty value passed to setHotArea is kept, and later ones do not replace it.
     */
    private String currentId;
    /**
     * Paint alpha, on a 0 to 255 scale, of an overlay while it is pressed; ALPHA_DEFAULT leaves
     * overlays invisible.
     */
    private static final int ALPHA_CLICKED = 80;
    private static final int ALPHA_DEFAULT = 0;
    /**
     * Overlay pressed by the current gesture, or null when the touch started outside every
     * selectable polygon.
     */
    private CoverView selectView = null;
    private CallBackAction callBack;
    /**
     * Set once an overlay is picked on ACTION_DOWN, so later children in the loop are not also
     * picked; cleared on release or cancel.
     */
    boolean isSlected = false;
    /**
     * False until setHotArea has finished building overlays; until then every touch is consumed
     * and ignored.
     */
    private boolean loadComplete;
    private boolean isOnlyWifi;
    /**
     * Position of the ACTION_DOWN, compared with the release position to tell a tap from a drag.
     */
    private float lastX,lastY;

    public HotAreaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setPdfImage(PaperData pdfImage, int w, int h, String currentId) {
        if (callBack != null) {
            callBack.setLoadingVisiable(View.VISIBLE);
        }
        setHotArea(currentId,pdfImage);
    }

    /**
     * Replaces all overlays with one CoverView per item, added in item order. Each child receives
     * the currentId argument, not the stored field.
     */
    private void setHotArea(String currentId,PaperData imageData) {
        removeAllViews();
        ArrayList<PaperItemData> items = imageData.getItems();
        if (CheckUtils.isEmptyStr(this.currentId)){
            this.currentId = currentId;
        }
        if (CheckUtils.isNoEmptyList(items)) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                String newsId = items.get(i).getId();
                String date = items.get(i).getNewsDatetime();
                // Example: points "10,20;30,40;10,40" become three string pairs and then three
                // PointF vertices of a triangle.
                List<String[]> areas = transStr2Points(items.get(i).getPoints());
                List<PointF> ps = new ArrayList<>();
                for (int j = 0, length = areas.size(); j < length; j++) {
                    String[] pointArr = areas.get(j);
                    // Pieces that do not split into exactly two parts, such as "10" or "1,2,3",
                    // are dropped. A non-numeric part makes Float.parseFloat throw
                    // NumberFormatException, which stops the rebuild.
                    if (pointArr.length == 2) {
                        if (CheckUtils.isEmptyStr(pointArr[0]) || CheckUtils.isEmptyStr(pointArr[1])) {
                            // A pair with a blank coordinate is skipped; the rest of this area
                            // and the later items are still added.
                            continue;
                        }
                        ps.add(new PointF(Float.parseFloat(pointArr[0]), Float.parseFloat(pointArr[1])));
                    }
                }
                // An item whose points are all dropped still gets an overlay, with an empty vertex
                // list that never contains a touch point.
                CoverView cImageView = new CoverView(context, ps, newsId,date,currentId);
                addView(cImageView);
            }
        }
        if (callBack != null) {
            callBack.setLoadingVisiable(View.GONE);
        }
        // Touches are handled from here on; the flag is never reset, so later rebuilds do not
        // block touches.
        loadComplete = true;
    }

    /**
     * Splits the string on ';' into vertices and each vertex on ',' into coordinates, so "1,2;3,4"
     * gives ["1","2"] and ["3","4"]. An empty string gives an empty list.
     */
    private ArrayList<String[]> transStr2Points(String pointsStr) {
        ArrayList<String[]> list = new ArrayList<>();
        if (!CheckUtils.isEmptyStr(pointsStr)) {
            String[] pointsArr = pointsStr.split(";");
            for (String s : pointsArr) {
                list.add(s.split(","));
            }
        }
        return list;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still claims the gesture, so it is not passed on while overlays are
        // loading.
        if (!loadComplete) {
            return true;
        }
        switch (event.getAction()) {
            // There is no break here: a cancel falls through to the ACTION_UP handling below, so
            // the pressed overlay is cleared the same way.
            case MotionEvent.ACTION_CANCEL:
                isSlected = false;
            case MotionEvent.ACTION_UP:
                if (selectView != null) {
                    selectView.setAlpha(ALPHA_DEFAULT);
                    selectView.invalidate();
                    // Tap test: a press at (100,200) released at (108,195) moves 8 and 5 px, both
                    // under 12, so doAction fires. A release at (115,200) moves 15 px and does not
                    // fire.
                    if (Math.abs(lastX-event.getX())<12 && Math.abs(lastY-event.getY())<12){
                        callBack.doAction(selectView.getNewsId(),selectView.getDate());
                    }
                    selectView = null;
                }
                isSlected = false;
                return true;
            // Hit-tests the children in order, and the first selectable one containing the touch
            // is shaded with ALPHA_CLICKED and remembered. A press outside every polygon leaves
            // selectView null, so the release does nothing.
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                PointF pointF = new PointF();
                pointF.set(lastX, event.getY());
                for (int i = 0; i < getChildCount(); i++) {
                    CoverView cImageView = (CoverView) getChildAt(i);
                    List<PointF> ps = cImageView.getPs();
                    if (!isSlected && isPolygonContainPoint(pointF, ps)) {
                        // When currentId is set, only the overlay whose news id equals it can be
                        // picked; other polygons under the finger are skipped.
                        if (CheckUtils.isEmptyStr(this.currentId) || this.currentId.equals(cImageView.getNewsId())){
                            cImageView.setAlpha(ALPHA_CLICKED);
                            cImageView.invalidate();
                            selectView = cImageView;
                            isSlected = true;
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Ray casting: counts the edges crossed by a horizontal ray running right from the point, and
     * an odd count means inside. For the square (0,0),(10,0),(10,10),(0,10) and the point (5,5),
     * both horizontal edges are skipped, the edge at x=10 counts since 10>5, and the edge at x=0
     * does not. That gives nCross=1, so the result is true. Fewer than three vertices always give
     * false.
     */
    private boolean isPolygonContainPoint(PointF pointF, List<PointF> vertexPointFs) {
        boolean isContain = false;
        int nCross = 0;
        for (int i = 0; i < vertexPointFs.size(); i++) {
            PointF p1 = vertexPointFs.get(i);
            // The modulo wraps the last vertex back to the first, which closes the polygon.
            PointF p2 = vertexPointFs.get((i + 1) % vertexPointFs.size());
            // 取多边形任意一边，做一水平线，判断点是否在该线上
            if (p1.y == p2.y || pointF.y < Math.min(p1.y, p2.y)
                    || pointF.y >= Math.max(p1.y, p2.y)) {
                continue;
            }
            // 求交点的 X 坐标（由直线两点式方程转化而来）
            double x = (double) (pointF.y - p1.y) * (double) (p2.x - p1.x)
                    / (double) (p2.y - p1.y) + p1.x;
            // Only edges whose half-open y range holds the point get here, so the division above
            // never has a zero denominator and a shared vertex is counted once.
            if (x > pointF.x) {
                // 只统计单边交点
                nCross++;
            }
        }
        // 单边交点为奇数，点在多边形之内
        if (nCross % 2 == 1) {
            isContain = true;
        }
        return isContain;
    }

    public void setCallBack(CallBackAction call) {
        this.callBack = call;
    }

    public interface CallBackAction {
        void doAction(String newsId,String date);
        void setLoadingVisiable(int visiable);
    }

    /**
     * One hot area: fills its polygon in dark gray at the current alpha and carries the item's
     * news id and date for the callback.
     */
    class CoverView extends View {

        private List<PointF> ps;                //记录屏幕上的点
        private String newsId;
        private String id;
        private String date;
        /**
         * Alpha used by onDraw; it starts at 0, so the area is invisible until pressed.
         */
        private int alpha = ALPHA_DEFAULT;      //初始值为0
        private int alphaSelect = ALPHA_CLICKED;

        public CoverView(Context context, List<PointF> ps, String newsId,String date,String id) {
            super(context);
            this.ps = ps;
            this.newsId = newsId;
            this.date = date;
            this.id = id;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            Path path = new Path();
            for (int i = 0; i < this.ps.size(); i++) {
                PointF p = this.ps.get(i);
                // Null vertices are skipped. The path starts at index 0 and joins each later
                // vertex with a straight line, and close() then adds the edge back to the start.
                if (p != null) {
                    if (i == 0) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }

            }
            path.close();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            //设置背景区域颜色,并设置透明度
            paint.setColor(Color.DKGRAY);
            paint.setAlpha(alpha);
            canvas.drawPath(path, paint);
        }

        public List<PointF> getPs() {
            return ps;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getDate() {
            return date;
        }

        /**
         * Takes an int alpha from 0 to 255 for the paint, separate from View's float setAlpha. The
         * caller has to call invalidate() to see the change.
         */
        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

    }
}
