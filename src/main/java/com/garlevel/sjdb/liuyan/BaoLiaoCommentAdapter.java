/*
 * Draws the comment list it receives, one comment_item row per comment showing its content,
 * username and date. It keeps the caller's list reference, so the rows change once the caller
 * edits that list and calls notifyDataSetChanged.
 */
package com.garlevel.sjdb.liuyan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlevel.sjdb.R;

import java.util.List;

public class BaoLiaoCommentAdapter extends BaseAdapter {

	List<BaoLiaoComment> list = null;
	LayoutInflater layoutInflater;
	Context context;
	public BaoLiaoCommentAdapter(Context context,List<BaoLiaoComment> List) 
	{
		this.context = context;
		this.list = List;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		BaoLiaoComment comment = list.get(arg0);
		Holder holder = null;
		// A new row inflates comment_item, finds its three text views once and makes them visible.
		// A recycled row takes its Holder from the tag, which is set again after binding on every
		// call.
		if (arg1 == null) {
			arg1 = layoutInflater.inflate(R.layout.comment_item, null);
			holder = new Holder();
			holder.content = (TextView)arg1.findViewById(R.id.commentContent);
			holder.preson = (TextView)arg1.findViewById(R.id.commentPreson);
			holder.ptime = (TextView)arg1.findViewById(R.id.ptime);
			holder.content.setVisibility(View.VISIBLE);
			holder.preson.setVisibility(View.VISIBLE);
			holder.ptime.setVisibility(View.VISIBLE);
		}else{
			holder = (Holder)arg1.getTag();
		}
		holder.content.setText(comment.getContent());
		holder.preson.setText(comment.getUsername());
		holder.ptime.setText(comment.getDate());
		arg1.setTag(holder);
		return arg1;
	}
	class Holder {
		TextView content,preson,ptime;
	}

}
