package com.garlevel.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values kept in named preferences files: single strings, whole files as maps, and lists as Gson
 * JSON. NORMALSIZE and SIZENAME hold the chosen font size (0 big, 1 middle, 2 small).
 */
public class SharedPreferencesTools {
	public static int NORMALSIZE = 1;
	public static String SIZENAME = "中";

	private static SharedPreferences prefs(Context context, String fileName) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	/** The value of key in the file, "" when there is none. */
	public static String getValue(Context context, String key, String fileName) {
		return prefs(context, fileName).getString(key, "");
	}

	/** Every value of the file (keys and values are strings). */
	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> getValue(Context context, String fileName) {
		Map<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, ?> e : prefs(context, fileName).getAll().entrySet())
			map.put(e.getKey(), String.valueOf(e.getValue()));
		return (Map<K, V>) map;
	}

	public static void setValue(Context context, String key, String value, String fileName) {
		prefs(context, fileName).edit().putString(key, value).commit();
	}

	public static void setValue(Context context, Map<?, ?> map, String fileName) {
		SharedPreferences.Editor editor = prefs(context, fileName).edit();
		for (Map.Entry<?, ?> e : map.entrySet())
			editor.putString(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		editor.commit();
	}

	/** Keeps the list as JSON under key (in the file of the same name). */
	public static <T> void setList(Context context, List<T> list, String key) {
		setValue(context, key, new Gson().toJson(list), key);
	}

	/** The list setList kept under key; empty when there is none. */
	public static <T> List<T> getList(Context context, String key, Class<T> cls) {
		List<T> list = new ArrayList<T>();
		String json = getValue(context, key, key);
		if (json.length() == 0)
			return list;
		Gson gson = new Gson();
		JsonArray array = new JsonParser().parse(json).getAsJsonArray();
		for (JsonElement e : array)
			list.add(gson.fromJson(e, cls));
		return list;
	}
}
