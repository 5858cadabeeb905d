package com.garlevel;

import com.garlevel.zslj.init.MyApplication;

/**
 * The old version's Application under Robolectric. Before MyApplication starts: the old backend
 * runs on this machine and PublicValue's addresses point at it (backend.host); and since
 * Robolectric gives the app no native library folder, which Fresco's SoLoader needs, it is set to
 * the data folder. The tests run over the app's main manifest: the version is set to the one of
 * the old version's own (src/main/old/AndroidManifest.xml), which the splash compares with the
 * server's.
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
		org.robolectric.Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).versionName = "1.3.0";
		super.onCreate();
	}
}
