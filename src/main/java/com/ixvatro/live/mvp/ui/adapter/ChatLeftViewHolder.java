/*
 * Chat row holder that keeps the BaseChatViewHolder binding unchanged and supplies the left-side
 * chat layout.
 */
package com.ixvatro.live.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvatro.live.R;
import com.ixvatro.live.bean.LiveRoomData;

public class ChatLeftViewHolder extends BaseChatViewHolder {


    public ChatLeftViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates item_chat_left_room without attaching it to a parent and wraps the view in a new
     * holder.
     */
    public static ChatLeftViewHolder newInstance(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_left_room, null, false);
        ChatLeftViewHolder ViewHolder = new ChatLeftViewHolder(view);
        return ViewHolder;
    }

    @Override
    public void setView(Context context, LiveRoomData data, boolean isTopName) {
        super.setView(context, data, isTopName);


    }
}
