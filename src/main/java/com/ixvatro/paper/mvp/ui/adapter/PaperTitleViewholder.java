/*
 * Section header holder inflated from paper_group_title. It shows a page name and its page number
 * with the "版" suffix, and hides its line when it is at the first adapter position.
 */
package com.ixvatro.paper.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.paper.R;
import com.ixvatro.paper.bean.PaperPackageItemData;

public class PaperTitleViewholder extends BaseViewHolder {
    private TextView titleView;
    private TextView titleNum;
    private View vLine;


    public PaperTitleViewholder(View itemView) {
        super(itemView);

        this.titleView = itemView.findViewById(R.id.title);
        this.titleNum = itemView.findViewById(R.id.titleNum);
        this.vLine = itemView.findViewById(R.id.vline);
    }


    public static PaperTitleViewholder newInstance(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.paper_group_title, viewGroup, false);
        PaperTitleViewholder mDelegate = new PaperTitleViewholder(view);
        return mDelegate;
    }


    public void onBindView(Context context, PaperPackageItemData paperPackageItemData,boolean isOnlyWifi,final int position) {

        titleView.setText(paperPackageItemData.getPage_name());
        titleNum.setText(paperPackageItemData.getPage_num()+"版");
        // The line is hidden at position 0 and shown everywhere else. Both cases are set because
        // holders are recycled: a header moved from position 0 to position 5 must show its line
        // again.
        if(position==0){
            vLine.setVisibility(View.GONE);
        }else {
            vLine.setVisibility(View.VISIBLE);

        }

    }

}
