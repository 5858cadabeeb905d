package com.garlevel;

import com.garlevel.zslj.init.MyApplication;

/**
 * The old version's Application under Robolectric. Before MyApplication starts: the old backend
 * runs on this machine and PublicValue's addresses point at it (backend.host); and since
 * Robolectric gives the app no native library folder, which Fresco's SoLoader needs, it is set to
 * the data folder.
 */
public class OldTestApplication extends MyApplication {
	static {
		System.setProperty("backend.host", "127.0.0.1");
		try {
			Class.forName("server.OldBackend").getMethod("start").invoke(null);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onCreate() {
		if (getApplicationInfo().nativeLibraryDir == null)
			getApplicationInfo().nativeLibraryDir = getApplicationInfo().dataDir;
		super.onCreate();
	}
}
