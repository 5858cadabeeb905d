/*
 * Pager adapter that pages through a paper, creating one PaperPdfFragment per PaperData. getItem
 * passes each fragment the page as a parcelable under "data", the paper name, and a
 * "current_column" label made of the page number plus "版". Pages come from setPaperDatas; until it
 * is called, getCount returns 0.
 */
package com.ixvatro.paper.mvp.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixvatro.arms.utils.MLog;
import com.ixvatro.commonview.widget.yviewpager.YFragmentStatePagerAdapter;
import com.ixvatro.paper.bean.PaperData;
import com.ixvatro.paper.mvp.ui.fragment.PaperPdfFragment;

import java.util.ArrayList;

public class PaperVerticalAdapter extends YFragmentStatePagerAdapter {

    private ArrayList<PaperData> paperDatas;
    private String tagId;
    private Context mContext;
    private String paperName;
    public PaperVerticalAdapter(FragmentManager fm) {
        super(fm);
    }




    public PaperVerticalAdapter(FragmentManager fm,Context context,int[] origin ,String paperName) {
        super(fm);
        this.mContext=context;
        // Logs the first two entries of origin, so origin must hold at least two elements.
        MLog.i("PaperVerticalAdapter:"+origin[0]+"/"+origin[1]+"--"+paperName);
        this.paperName =paperName;
    }

    /**
     * Affects only fragments created after the call; fragments already built keep their arguments.
     */
    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    /**
     * The pager asks only for positions below getCount, so paperDatas is set whenever this runs.
     */
    @Override
    public Fragment getItem(int position) {

        PaperPdfFragment pdfFragment=new PaperPdfFragment();
        Bundle bundle=new Bundle();
        bundle.putParcelable("data",paperDatas.get(position));
        bundle.putString("paperName",paperName);
        bundle.putString("current_column",paperDatas.get(position).getPageNum()+"版");
        pdfFragment.setArguments(bundle);

        return pdfFragment;
    }

    public ArrayList<PaperData> getPaperDatas() {
        return paperDatas;
    }

    @Override
    public int getCount() {
        return paperDatas != null ? paperDatas.size() : 0;
    }

    /**
     * Stores the list by reference, and getPaperDatas returns that same object.
     */
    public void setPaperDatas(ArrayList<PaperData> paperDatas) {
        this.paperDatas = paperDatas;
    }

}
