/*
 * Plain RecyclerView holder that wraps a header view supplied by the caller and adds no binding
 * logic of its own.
 */
package com.ixvatro.usercenter.mvp.ui.adapter.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class IntegralForGiftsHeaderHolder extends RecyclerView.ViewHolder {

    public IntegralForGiftsHeaderHolder(@NonNull View itemView) {
        super(itemView);
    }
}
