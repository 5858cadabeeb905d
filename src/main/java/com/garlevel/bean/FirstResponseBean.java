package com.garlevel.bean;

/**
 * The answer of getSplash.do: ret (1 success), the splash ad image and the theme (spalsh: the
 * start picture; id 2: grey mode).
 */
public class FirstResponseBean {
	private int ret;
	private Ad ad;
	private Theme theme;

	public int getRet() {
		return ret;
	}

	public Ad getAd() {
		return ad;
	}

	public Theme getTheme() {
		return theme;
	}

	public static class Ad {
		private String filepath;
		private String fileName;

		public String getFilepath() {
			return filepath;
		}

		public String getFileName() {
			return fileName;
		}
	}

	public static class Theme {
		private int id;
		private String spalsh;

		public int getId() {
			return id;
		}

		public String getSpalsh() {
			return spalsh;
		}
	}
}
