/*
 * Shows the department description passed in the fragment arguments under the key "data", or a
 * placeholder view when none is given. The text is read once in initData and is not changed
 * afterwards.
 */
package com.ixvatro.gov.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvatro.arms.di.component.AppComponent;
import com.ixvatro.commonview.base.BaseViewFragment;
import com.ixvatro.gov.R;

//门户的  部门介绍界面
public class DescFragment extends BaseViewFragment {
    private TextView mDesc;
    private TextView mEmptyDesc;

    @Override
    public void initView(View rootView) {
        mDesc=rootView.findViewById(R.id.desc);
        mEmptyDesc=rootView.findViewById(R.id.emptyDesc);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_desc;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Assumes the arguments bundle is present; the text is taken from the "data" key only.
        String desc=getArguments().getString("data");
        // TextUtils.isEmpty treats a null and a zero-length string the same, so both show the
        // placeholder.
        if(TextUtils.isEmpty(desc)){
            mEmptyDesc.setVisibility(View.VISIBLE);
            mDesc.setVisibility(View.GONE);
        }else {
            // Both views are set explicitly, so the layout's default visibility does not matter.
            mDesc.setText(desc);
            mEmptyDesc.setVisibility(View.GONE);
            mDesc.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setData(@Nullable Object data) {

    }
}
