/*
 * Row holder for one article, inflated from paper_list_single: a title coloured by read state,
 * plus an optional thumbnail. onBindView uses only the first item of the package and shows that
 * item's first image if it has one. It makes the whole row open the article and then record it as
 * read.
 */
package com.ixvatro.paper.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvatro.commonbusiness.dispatch.DispatchContentHelper;
import com.ixvatro.commonsdk.imgaEngine.ImageUtils;
import com.ixvatro.commonsdk.utils.CheckUtils;
import com.ixvatro.commonsdk.utils.NoDoubleClickListener;
import com.ixvatro.commonview.widget.recycler.basequick.BaseViewHolder;
import com.ixvatro.paper.R;
import com.ixvatro.paper.bean.PaperItemData;
import com.ixvatro.paper.bean.PaperPackageItemData;

public class PaperSingleViewholder extends BaseViewHolder {
    private TextView titleView;
    private ImageView imageView;

    public PaperSingleViewholder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.title);
        imageView = itemView.findViewById(R.id.img);
    }


    public static PaperSingleViewholder newInstance(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.paper_list_single, viewGroup, false);
        PaperSingleViewholder mDelegate = new PaperSingleViewholder(view);
        return mDelegate;
    }


    public void onBindView(final Context context, final PaperPackageItemData paperPackageItemData, final String paperName, final
    String belongCategoryId, boolean isOnlyWifi) {

        // A null package returns without resetting anything, so a recycled holder keeps its
        // earlier content.
        if (paperPackageItemData == null) {
            return;
        }
        // An empty list clears the row, so a recycled holder does not keep its previous content.
        if (paperPackageItemData.getList() == null || paperPackageItemData.getList().size() == 0) {
            titleView.setText("");
            imageView.setVisibility(View.GONE);
            itemView.setOnClickListener(null);
            return;
        }

        // Items after the first are ignored.
        final PaperItemData paperItemData = paperPackageItemData.getList().get(0);
        AdapterUtils.setTitle(context,titleView, paperItemData,belongCategoryId);
        // Only the first URL is loaded, with pic_default as the placeholder. With no images the
        // view is hidden, so a recycled row does not keep an old picture.
        if (CheckUtils.isNoEmptyList(paperItemData.getImage())) {
            imageView.setVisibility(View.VISIBLE);
            String url = paperItemData.getImage().get(0);

            ImageUtils.loadImage(context,imageView,url,R.drawable.pic_default,false);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // The listener is set on the whole row. The detail label is the page number plus "版". Read
        // status is saved after the detail opens, so the title colour changes on the next bind.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                DispatchContentHelper.openDetail(context, paperItemData.getId(), paperItemData.getSysCode(), paperItemData.getSysCode(),
                        paperItemData.getCategoryId(), "", paperName, null,paperPackageItemData.getPage_num()+"版");
                AdapterUtils.addReadStatus(context,paperItemData,belongCategoryId);
            }
        });
    }


}
