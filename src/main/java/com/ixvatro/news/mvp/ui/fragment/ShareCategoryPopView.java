/*
 * A part-shadow popup with one share button. Tapping the button opens a WeChat-only share dialog,
 * using the current channel's name as the title and a link built from its category id. The popup
 * then closes itself. setTopChannelData must be called before the button is tapped, because the
 * click handler reads that field.
 */
package com.ixvatro.news.mvp.ui.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ixvatro.news.R;
import com.ixvatro.news.bean.TopChannelData;
import com.ixvatro.share.ShareDialog;
import com.ixvatro.share.ShareParams;

public class ShareCategoryPopView extends PartShadowPopupView {

    private TopChannelData topChannelData;
    public ShareCategoryPopView(@NonNull Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return R.layout.popview_share_catrgory;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        final View shareBtn = findViewById(R.id.shareBtn);
        shareBtn.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                // The dialog is built from the clicked view's context on every tap, so each share
                // gets fresh parameters.
                ShareDialog shareDialog = new ShareDialog(view.getContext());
                shareDialog.setOnlyWeChat(true);
                ShareParams.Builder builder = new ShareParams.Builder();
                builder.setTitle(topChannelData.getName());
                // The share text is empty; only the title and URL carry channel details.
                builder.setText("");
                builder.setUrl("https://wap.news.example/wap/home?cid="+topChannelData.getCategoryId());
                shareDialog.setParams(builder.build());
                shareDialog.show();
                // The popup is dismissed after the dialog is shown, so only the dialog stays on
                // screen.
                ShareCategoryPopView.this.dismiss();
            }
        });
    }

    /**
     * Only the reference is stored and it is read at click time, so the value set last before the
     * tap is the one shared.
     */
    public void setTopChannelData(TopChannelData topChannelData) {
        this.topChannelData = topChannelData;
    }
}
