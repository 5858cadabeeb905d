/*
 * A ViewPager that shows a list as a gallery. On the first setData call it installs a
 * GalleryTransformer and turns off child clipping on itself and its parent. The parent also
 * forwards its touches into the pager, so pages outside the pager's bounds stay visible and can be
 * touched. Each setData call builds a new adapter. Tapping a page other than the current one makes
 * that page current.
 */
package com.ixvatro.fly.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.fly.R;
import com.ixvatro.fly.mvp.ui.adapter.ViewPagerGalleryAdapter;

import java.util.List;

public class ViewPagerGallery extends ViewPager {

    private Context mContext;
    private ViewPagerGalleryAdapter viewPagerGalleryAdapter;
    private GalleryTransformer transformer;

    public ViewPagerGallery(Context context) {
        this(context, null);
    }

    public ViewPagerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

    }

    /**
     * init runs only before the first adapter exists. Later calls keep the same transformer but
     * replace the adapter.
     */
    public void setData(List list) {
        if(viewPagerGalleryAdapter == null){
            init();
        }
        viewPagerGalleryAdapter = new ViewPagerGalleryAdapter(getContext());
        viewPagerGalleryAdapter.setGalleryOnClickListener(new GalleryOnClickListener() {
            @Override
            public void onClick(int position, String title) {
                MLog.i("viewPagerGalleryAdapter position=" + position + " title=" + title);
                if(position != getCurrentItem()){
                    setCurrentItem(position);
                }
            }
        });
        // The adapter is attached before its data is set.
        setAdapter(viewPagerGalleryAdapter);
        viewPagerGalleryAdapter.setmData(list);
    }

    private void init(){
        transformer = new GalleryTransformer();
        setPageTransformer(true, transformer);
        setClipChildren(false);
        // With no parent yet, neither the parent's clipping change nor touch forwarding is set up.
        // Neither is tried again, because init does not run a second time.
        ViewGroup viewGroup = (ViewGroup) getParent();
        if(viewGroup != null){
            viewGroup.setClipChildren(false);
            // Forward touches on the parent to the pager, shifted into its coordinates
            viewGroup.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Touches on the parent are moved left by twice the fly_top_item_w dimension
                    // before the pager handles them. The pager's result becomes the parent
                    // listener's result.
                    int offset = (int) (getContext().getResources().getDimension(R.dimen.fly_top_item_w) * 2);
                    event.offsetLocation(0 - offset,0);
                    return dispatchTouchEvent(event);
                }
            });
        }
    }

    public interface GalleryOnClickListener {
        void onClick(int position, String title);
    }

}
