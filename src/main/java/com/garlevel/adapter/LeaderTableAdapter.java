/*
 * Shows Leader names in grid cells and opens LeaderMainActivity for the leader that was tapped.
 * getView tags each name view with its Leader and registers the adapter itself as the click
 * listener; onClick reads that tag back to build the intent.
 */
package com.garlevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garlevel.activity.LeaderMainActivity;
import com.garlevel.domain.Leader;
import com.garlevel.sjdb.R;

import java.util.List;

public class LeaderTableAdapter extends BaseAdapter implements View.OnClickListener{
	
	private List<Leader> listLeader;
	private Context context;
	private LayoutInflater inflater;
	public LeaderTableAdapter(List<Leader> listLeader, Context context,
			LayoutInflater inflater) {
		super();
		this.listLeader = listLeader;
		this.context = context;
		this.inflater = inflater;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows no cells.
		return listLeader==null?0:listLeader.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view=null;
		// A fresh cell is inflated on every call and convertView is not reused, so scrolling
		// creates new views.
		view=inflater.inflate(R.layout.grid_item_leader_table_cell_layout, null);
		TextView leaderName=(TextView) view.findViewById(R.id.leader_name);
		Leader leader=listLeader.get(position);
		leaderName.setText(leader.getLeadername());
		leaderName.setTag(leader);
		leaderName.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// Only name views tagged in getView reach here, so the cast holds; Leader must be
		// Serializable or Parcelable for putExtra to accept it under the key leader.
		Leader leader=(Leader) v.getTag();
		Intent intent=new Intent(context, LeaderMainActivity.class);
		intent.putExtra("leader", leader);
		context.startActivity(intent);
	}
}
