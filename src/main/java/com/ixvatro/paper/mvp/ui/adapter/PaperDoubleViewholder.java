/*
 * View holder for a list row that shows two article titles side by side, inflated from
 * paper_list_double. onBindView takes the first two items of a PaperPackageItemData and colours
 * their titles through AdapterUtils.setTitle. It also gives each title a click listener that opens
 * the article detail and then records the article as read. The listeners capture the item bound at
 * that moment, so each rebind replaces them.
 */
package com.ixvatro.paper.mvp.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.paper.R;
import com.ixvatro.paper.bean.PaperItemData;
import com.ixvatro.paper.bean.PaperPackageItemData;

public class PaperDoubleViewholder extends BaseViewHolder {
    private TextView leftTitle;
    private TextView rightTitle;
    private View mLine;


    public PaperDoubleViewholder(View itemView) {
        super(itemView);

        leftTitle = itemView.findViewById(R.id.title_left);
        rightTitle = itemView.findViewById(R.id.title_right);
        mLine=itemView.findViewById(R.id.line);
    }


    /**
     * Inflated with attachToRoot false; the RecyclerView attaches the view itself.
     */
    public static PaperDoubleViewholder newInstance(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.paper_list_double, viewGroup, false);
        PaperDoubleViewholder mDelegate = new PaperDoubleViewholder(view);
        return mDelegate;
    }


    public void onBindView(final Context context, final PaperPackageItemData paperData, final String paperName, final String belongCategoryId,boolean isOnlyWifi) {

        // Null data returns without touching the views, so a recycled holder keeps whatever it
        // showed before.
        if (paperData == null) {
            return;
        }

        // both the left and the right item are needed
        if (paperData.getList() == null || paperData.getList().size() < 2) {

            // With fewer than two items the row is cleared, so a recycled holder does not keep
            // its old titles and listeners.
            leftTitle.setText("");
            rightTitle.setText("");
            leftTitle.setOnClickListener(null);
            rightTitle.setOnClickListener(null);
            return;
        }

        // Only indices 0 and 1 are used. With a list of three items, the third is never shown.
        final PaperItemData leftItemData = paperData.getList().get(0);
        final PaperItemData rightItemData = paperData.getList().get(1);

        // The divider colour is set again on every bind.
        mLine.setBackgroundColor(ContextCompat.getColor(context,R.color.default_line));
        AdapterUtils.setTitle(context,leftTitle, leftItemData,belongCategoryId);
        AdapterUtils.setTitle(context,rightTitle, rightItemData,belongCategoryId);


        // NoDoubleClickListener filters rapid repeat taps. The detail is opened with sysCode
        // passed twice, an empty string, null, and a column label made of the page number plus
        // "版"; for example, page 3 gives "3版".
        leftTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DispatchContentHelper.openDetail(context,leftItemData.getId(),leftItemData.getSysCode(),leftItemData.getSysCode(),
                        leftItemData.getCategoryId(),"",paperName,null,paperData.getPage_num()+"版");
                // Read status is saved after the detail opens. The grey colour appears only when
                // the row is bound again, because setTitle runs only during binding.
                AdapterUtils.addReadStatus(context,leftItemData,belongCategoryId);
            }
        });

        rightTitle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DispatchContentHelper.openDetail(context,rightItemData.getId(),rightItemData.getSysCode(),rightItemData.getSysCode(),
                        rightItemData.getCategoryId(),"",paperName,null,paperData.getPage_num()+"版");
                AdapterUtils.addReadStatus(context,rightItemData,belongCategoryId);
            }
        });


    }


}
