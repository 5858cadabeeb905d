package com.garlevel.adapter;

import android.content.Context;

import com.garlevel.domain.NewsPub;

import java.util.List;

/**
 * The leaders' column list: the news list's rows, whose leader row (an item of type -2) shows
 * the grid of leaders.
 */
public class LeaderAdapter extends PublicNewsAdapter {

	public LeaderAdapter(Context context, List<NewsPub> list) {
		super(context, list);
	}
}
