package com.garlevel.topnewgrid.dao;

import android.content.ContentValues;

import com.garlevel.topnewgrid.bean.ChannelItem;

import java.util.List;
import java.util.Map;

/**
 * Cache operations for channel items; the where clause and argument arrays follow the Android
 * SQLite selection style.
 */
public interface ChannelDaoInface {

	/**
	 * 添加我的频道
	 * 
	 * @param item
	 */
	public boolean addCache(ChannelItem item);

	/**
	 * 删除
	 * 
	 * @param whereClause
	 * @param whereArgs
	 */
	public boolean deleteCache(String whereClause, String[] whereArgs);

	/**
	 * 更新信息
	 * 
	 * @param values
	 * @param whereClause
	 * @param whereArgs
	 */
	public boolean updateCache(ContentValues values, String whereClause,
			String[] whereArgs);

	/**
	 * 查看更新的信息
	 * 
	 * @param selection
	 * @param selectionArgs
	 */
	public Map<String, String> viewCache(String selection,
			String[] selectionArgs);

	/**
	 * 查找相关添加的数据
	 * 
	 * @param selection
	 * @param selectionArgs
	 */
	public List<Map<String, String>> listCache(String selection,
			String[] selectionArgs);

	/**
	 * Empties the stored feed; unlike deleteCache it takes no where clause, so every row goes.
	 */
	public void clearFeedTable();

}
