package com.garlevel.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garlevel.domain.ImagePiece;
import com.garlevel.domain.Member;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

/**
 * The old app's helpers: screen sizes, layout parameters, plain HTTP GET, the logged-in user kept
 * in the preferences, time and text formatting, images.
 */
public class Tools {
	private static final String TAG = "sjdb";
	/** The preferences file and key the logged-in user is kept under (Gson JSON of a Member). */
	public static final String USER_FILE = "user";

	public static void log(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void debugLog(String msg) {
		if (PublicValue.DEBUG)
			Log.d(TAG, String.valueOf(msg));
	}

	/** Reads the screen size into PublicValue.WIDTH and HEIGHT and returns the width. */
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		PublicValue.WIDTH = dm.widthPixels;
		PublicValue.HEIGHT = dm.heightPixels;
		return dm.widthPixels;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/** Parameters for a picture of the given width whose height is width * ratio. */
	public static LinearLayout.LayoutParams getLinearLayoutParams(int width, float ratio) {
		return new LinearLayout.LayoutParams(width, (int) (width * ratio));
	}

	public static FrameLayout.LayoutParams getFrameLayoutParams(int width, float ratio) {
		return new FrameLayout.LayoutParams(width, (int) (width * ratio));
	}

	/** Parameters that show the bitmap at the given width, keeping its proportions. */
	public static LinearLayout.LayoutParams getLayoutParams(Bitmap bitmap, int width) {
		int height = bitmap.getWidth() == 0 ? 0 : bitmap.getHeight() * width / bitmap.getWidth();
		return new LinearLayout.LayoutParams(width, height);
	}

	/** The body of a GET on the url, or null when there is no answer. */
	public static String executeHttpGet(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			return readStream(conn.getInputStream());
		} catch (IOException e) {
			log(e.getMessage());
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	static String readStream(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1)
			out.write(buf, 0, n);
		in.close();
		return out.toString("UTF-8");
	}

	/** A text file of the assets, or "" when it can't be read. */
	public static String getFromAssets(String fileName, Context context) {
		try {
			return readStream(context.getAssets().open(fileName));
		} catch (IOException e) {
			log(e.getMessage());
			return "";
		}
	}

	/** The logged-in user, or null. */
	public static Member getUserInfo(Context context) {
		String json = SharedPreferencesTools.getValue(context, USER_FILE, USER_FILE);
		if (json == null || json.length() == 0)
			return null;
		try {
			return new Gson().fromJson(json, Member.class);
		} catch (Exception e) {
			return null;
		}
	}

	public static void saveUserInfo(Context context, Member member) {
		SharedPreferencesTools.setValue(context, USER_FILE, new Gson().toJson(member), USER_FILE);
	}

	/** Logs out: forgets the stored user. */
	public static void cleanUserInfo(Context context) {
		SharedPreferencesTools.setValue(context, USER_FILE, "", USER_FILE);
		PublicValue.USER = null;
	}

	/** The part of str from start to end (at most), with "..." when it was cut. */
	public static String cutString(String str, int start, int end) {
		if (str == null)
			return "";
		if (str.length() <= end)
			return str.substring(Math.min(start, str.length()));
		return str.substring(start, end) + "...";
	}

	/** Milliseconds as mm:ss. */
	public static String TimeFormat(int millis) {
		int seconds = millis / 1000;
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	/** How long ago the list was last refreshed, for the pull-to-refresh header. */
	public static String getTimeInterval(long last, long now) {
		if (last <= 0)
			return "刚刚";
		long minutes = (now - last) / 60000;
		if (minutes < 1)
			return "刚刚";
		if (minutes < 60)
			return minutes + "分钟前";
		if (minutes < 60 * 24)
			return minutes / 60 + "小时前";
		return minutes / (60 * 24) + "天前";
	}

	public static String getVision(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getMac(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info != null && info.getMacAddress() != null)
				return info.getMacAddress();
		} catch (Exception e) {
			log(e.getMessage());
		}
		return "";
	}

	/** The id this install keeps in the "UUID" preferences (made on first use). */
	public static String getUUID(Context context) {
		String uuid = SharedPreferencesTools.getValue(context, "UUID", "UUID");
		if (uuid == null || uuid.length() == 0) {
			uuid = UUID.randomUUID().toString().replace("-", "");
			SharedPreferencesTools.setValue(context, "UUID", uuid, "UUID");
		}
		return uuid;
	}

	public static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				for (Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses(); addrs.hasMoreElements();) {
					InetAddress addr = addrs.nextElement();
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address)
						return addr.getHostAddress();
				}
			}
		} catch (Exception e) {
			log(e.getMessage());
		}
		return null;
	}

	/** The web address of a news item. */
	public static String getNewsUrlById(int newsId) {
		return PublicValue.SHAREBASEURL + "lookHtmlFromTemplet.do?newsid=" + newsId;
	}

	/** Writes the bitmap as a JPEG file name in the folder path. */
	public static void saveImage(Bitmap bitmap, String path, String name) throws IOException {
		File dir = new File(path);
		if (!dir.exists())
			dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
	}

	/** Cuts the bitmap into xPiece columns and yPiece rows, row by row. */
	public static List<ImagePiece> split(Bitmap bitmap, int xPiece, int yPiece) {
		List<ImagePiece> pieces = new ArrayList<ImagePiece>(xPiece * yPiece);
		int pieceWidth = bitmap.getWidth() / xPiece;
		int pieceHeight = bitmap.getHeight() / yPiece;
		for (int i = 0; i < yPiece; i++) {
			for (int j = 0; j < xPiece; j++) {
				ImagePiece piece = new ImagePiece();
				piece.setIndex(j + i * xPiece);
				piece.setBieBitmap(Bitmap.createBitmap(bitmap, j * pieceWidth, i * pieceHeight, pieceWidth, pieceHeight));
				pieces.add(piece);
			}
		}
		return pieces;
	}

	/**
	 * Compares two version names part by part, as numbers where both parts are digits, so "1.10"
	 * is newer than "1.9"; a missing part counts as 0.
	 */
	public static int compareVersion(String a, String b) {
		String[] x = a.split("\\.");
		String[] y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i].trim() : "0";
			String q = i < y.length ? y[i].trim() : "0";
			int c;
			try {
				c = Integer.compare(Integer.parseInt(p), Integer.parseInt(q));
			} catch (NumberFormatException e) {
				c = p.compareTo(q);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
