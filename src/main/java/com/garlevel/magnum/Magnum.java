package com.garlevel.magnum;

import android.widget.AbsListView;

import com.garlevel.UI.XListView;

import java.util.List;

/**
 * Loads the next page of a list by itself when the user has scrolled to its end. One list request
 * runs at a time: isThisRequestDone is false while one runs.
 */
public class Magnum {
	public static boolean isThisRequestDone = true;

	/** Starts the list's load-more when its last rows are on screen and no request is running. */
	public static void enableAutoLoadMore(AbsListView view, List<?> list, XListView listView) {
		if (!isThisRequestDone || list == null || list.isEmpty())
			return;
		if (view.getLastVisiblePosition() >= view.getCount() - 2)
			listView.startLoadMore();
	}
}
