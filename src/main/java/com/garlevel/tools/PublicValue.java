/*
 * Holds app-wide settings and shared mutable state as static fields. These include numeric codes
 * for news tags, display styles and list types, preference file keys, server and image base URLs,
 * font sizes, screen size, playback flags and the grayscale mode. URL fields are built once at
 * class load, in declaration order, and each server address first passes through local() so the
 * backend.host system property can redirect it. ToTestModle later rebuilds some of the URLs from
 * ADDRESS and IMGSERVER. The static block must run before filter is created so that the filter
 * desaturates.
 */
package com.garlevel.tools;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.garlevel.activity.EpaperArticleDetailActivity;
import com.garlevel.domain.Category;
import com.garlevel.domain.Image;
import com.garlevel.domain.Member;
import com.garlevel.sjdb.R;
import com.garlevel.sjdb.liuyan.ComplaintType;

import java.util.ArrayList;
import java.util.List;

public final class PublicValue {
	public static final int NEWS_TAG_COMMON = 0;// 普通文章
	public static final int NEWS_TAG_CREATE = 1;// 原创
	public static final int NEWS_TAG_SUBJECT = 2;// 专题
	public static final int NEWS_TAG_EXPAND = 3;// 延伸
	public static final int NEWS_TAG_LIVE = 4;// 连线

	public static final int NEWS_STYLE_WORD = 0;// 文字
	public static final int NEWS_STYLE_IMG = 1; // 图片
	public static final int NEWS_STYLE_VIDEO = 2; // 视频
	public static final int NEWS_STYLE_AUDIO = 3; // 音频
	public static final int NEWS_STYLE_VOTE = 4; // 调查
	/**
	 * Code 5 belongs to the style set despite its prefix; together the style codes cover 0 to 7
	 * with no gaps.
	 */
	public static final int NEWS_IMG_COMPREHENSIVE = 5; // 九宫
	public static final int NEWS_STYLE_LINK = 7; // 链接
	public static final int NEWS_STYLE_READPAPER = 6;// 精读

	public static final int NEWS_TYPE_COMMON = 1;// 一般新闻
	public static final int NEWS_TYPE_IMG = 2;// 图文新闻
	public static final int NEWS_TYPE_AUDIO = 3;// 音频新闻
	public static final int NEWS_TYPE_AREA = 4;// 地区新闻
	public static final int NEWS_TYPE_LEADER = 5;// 领导新闻
	public static final int NEWS_TYPE_VOICE = 6;// 网络热点
	public static final int NEWS_TYPE_VIDEO = 7;// 视频
	public static final int NEWS_TYPE_EXPAND = 8;// 延伸阅读
	/**
	 * Type codes cover 0 to 12 with no gaps; 0 is declared here, after 8, not first.
	 */
	public static final int NEWS_TYPE_RUNIMAGE = 0;// 轮播图
	public static final int NEWS_TYPE_BIG_IMA = 9;// 大图
	public static final int NEWS_TYPE_IMG_TWO = 10;// 双图
	public static final int NEWS_TYPE_IMG_FOUR = 11;// 四图
	public static final int NEWS_TYPE_IMG_FACE = 12;// 大新闻标题

    public static final String WORD_NEWS_CATEGORY_FILE = "word_news_category";// 普通新闻分类
    public static final String WORD_NEWS_CATEGORY_FILEE = "word_news_categoryy";
	public static final String WORD_NEWS_CATEGORY_SELECTED = "selected_news_categorys";
	public static final String WORD_NEWS_CATEGORY_NOSELECTED = "noselected_news_categorys";
	public static final String LEADER_FILE = "news_leader";
	public static final String GOODS_CATEGORY_FILE = "goods_category";// 品宣作品分类
	public static final String IMG_NEWS_CATEGORY_FILE = "img_news_category";// 图文分类
	public static final String VEDIO_NEWS_CATEGORY_FILE = "vedio_news_category";// 视频分类
	public static final String AD_IMG_PATH = "ad_img_path";// 开屏广告
	public static final String AD = "ad";// 广告
	/**
	 * Starts null, so every reader must allow for no logged-in member.
	 */
	public static Member USER = null;
	/**
	 * The category lists are shared, mutable and start empty; ArrayList is not synchronized, so
	 * fill and read them on one thread.
	 */
	public static List<Category> CATEGORYS = new ArrayList<Category>();
	public static List<Category> NOCATEGORYS = new ArrayList<Category>();

	public static List<Category> IMGCATEGORYS = new ArrayList<Category>();
	public static List<Category> VIDEOCATEGORYS = new ArrayList<Category>();
	// 调试模式
	public static boolean DEBUG = false;
	/**
	 * With the system property backend.host set, an address's host becomes that host, its port kept
	 * (port 80, or none, becomes 7090, where the replacement server answers it).
	 */
	static String local(String address) {
		String host = System.getProperty("backend.host");
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(http://)?[^/:]+(?::(\\d+))?").matcher(address);
		// Without the property, or when nothing matches, the address is returned unchanged, so
		// normal builds keep their configured hosts.
		if (host == null || !m.find())
			return address;
		// For example, ":8080" keeps 8080, while ":80" or no port at all gives 7090.
		String port = m.group(2) == null || "80".equals(m.group(2)) ? "7090" : m.group(2);
		return (m.group(1) == null ? "" : m.group(1)) + host + ":" + port + address.substring(m.end());
	}
	// 服务器地址
	public static String ADDRESS_gongsi = local("http://192.168.66.188:8380/DBNewsAppService1.3.0/");
	public static String ADDRESS_yingshe = local("http://203.0.113.10:8380/DBNewsAppService1.3.0/");
	public static String ADDRESS = local("http://app.example:8080/DBNewsAppService_v1.3.0/");
	public static String BASEURL_SHORT = ADDRESS.substring(0, ADDRESS.indexOf("/", 7) + 1);
	public static String BASEURL = ADDRESS;
	/**
	 * Has no scheme; through local() an address without a port also gets 7090.
	 */
	public static String SHAREADDRESS = local("app.example:80");
	/**
	 * DEBUG is already initialized to false above, so this is ADDRESS; changing DEBUG later does
	 * not recompute it.
	 */
	public static String SHAREBASEURL = DEBUG ? ADDRESS_gongsi : ADDRESS;
	public static String IMGSERVER=local("192.168.66.179");
	
	/**
	 * Keeps only the scheme, host and port of ADDRESS and appends a different service path, so it
	 * must stay declared after BASEURL_SHORT.
	 */
	public static String SERVERBASEURL = BASEURL_SHORT + "DBNewsAppService_v1.2.9/";
	public static String IMAGE_SERVER_PATH = "";
	public static String IMAGE_SERVER_LOVST_PATH = local("http://app.example:8080/img");
	public static String IMAGESERVERPATH = "http://" + IMGSERVER + "/img/M/";
	public static String IMAGESERVERPATH_BIG = "http://" + IMGSERVER + "/img/B/";
	public static String MYUPLOADIMAGEPATH = "http://" + IMGSERVER + "/img/M/";

	/**
	 * Size prefixes go between an image folder and a file name; ShareTools builds faceimgpath +
	 * "/S_" + faceimgname.
	 */
	public static String IMG_SIZE_S = "/S_";
	public static String IMG_SIZE_M = "/M_";
	public static String IMG_SIZE_L = "/L_";

	/**
	 * Index 0 is empty in all three arrays, so the real titles sit at indices 1 to 3, and the same
	 * index picks matching entries across the arrays.
	 */
	public static final String[] liuyanMenuTitles = { "", "网民网语", "省长留言板", "省委书记留言板" };
	public static final String[] liuyanSubmitTitles = { "", "网民网语", "省长留言板", "省委书记留言板" };
	public static final String[] liuyanTargetNames = { "", "网民网语", "省长留言", "省委书记留言" };

	/**
	 * Index 0 holds 0 to line up with the title arrays above.
	 */
	public static final int[] coverdrawables = { 0, R.drawable.cover1, R.drawable.cover2, R.drawable.cover3 };

	public static List<ComplaintType> listOfType;
	public static int personType = 0;

	public static Image ADIMAGE;
	public static Image faceImage;
	public static long starttime;
	public static int HEIGHT;
	public static int WIDTH;
	public static String HARDID = "xxxx";

	// 字体大小
	public static float SUPERBIG=26;
	public static float BIG=22;
	public static float MIDDEL=18;
	public static float SMALL=14;
	public static float NORMAL=18;

	/**
	 * 主页viewpage数字编号
	 */
	public static int VIWEPAGERID = 100000;
	public static Drawable IMAGE;

	/**
	 * 判断一篇新闻是否可以连续播放
	 */
	public static boolean PLAYCONTINUOUS = false;
	public static boolean ISPLAYING = false;// 是否正在播放语音
	public static EpaperArticleDetailActivity sactivity;
	public static boolean isHeibai = false;// 是不是黑白
	public static ColorMatrix matrix = new ColorMatrix();
	static {
		// Saturation 0 turns the matrix into a grayscale transform.
		matrix.setSaturation(0);
	}
	/**
	 * Built after the static block, so it uses the desaturated matrix; declared above the block,
	 * it would get the identity matrix.
	 */
	public static ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

	/**
	 * Pairs with calcTime: the shared timepoint it records is the start of the measurement.
	 */
	public static void insertPoint() {// 打点，毫秒
		PublicValue.timepoint = System.currentTimeMillis();
	}

	public static void calcTime(String str) { // 计算时间
		// Prints the label followed by the milliseconds since the last insertPoint; if insertPoint
		// was never called, timepoint is 0 and this prints milliseconds since the epoch.
		System.out.println(str + (System.currentTimeMillis() - PublicValue.timepoint));

	}

	public static long timepoint;

	/**
	 * Shares one filter across all images; when isHeibai is false nothing is touched, so a filter
	 * set earlier stays on the view.
	 */
	public static void toHeibai(ImageView img) {
		if (isHeibai)
			img.setColorFilter(filter);
	}

	/**
	 * Draws the whole view, children included, through a hardware layer whose paint desaturates
	 * it; each call builds its own matrix and paint.
	 */
	public static void toHeibai4(View view) {
		if (isHeibai) {
			Paint paint = new Paint();
			ColorMatrix cm = new ColorMatrix();
			cm.setSaturation(0);
			paint.setColorFilter(new ColorMatrixColorFilter(cm));
			view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
		}
	}

	/**
	 * Reassigns BASEURL and SERVERBASEURL from the current ADDRESS, and the three image paths from
	 * the current IMGSERVER. BASEURL_SHORT and SHAREBASEURL are not recomputed.
	 */
	public static void ToTestModle() {
		BASEURL = withScheme(ADDRESS) + "/DBNewsAppService/";
		SERVERBASEURL = withScheme(ADDRESS) + "/";
		IMAGESERVERPATH = "http://" + IMGSERVER + "/img/M/";
		IMAGESERVERPATH_BIG = "http://" + IMGSERVER + "/img/B/";
		MYUPLOADIMAGEPATH = "http://" + IMGSERVER + "/img/M/";
	}

	private static String withScheme(String address) {
		return address.startsWith("http://") ? address : "http://" + address;
	}
	public static boolean haveNewsVision=false;
	public static String lastVersion="";
	public static String PATH="isSamePath";
	/**
	 * Resolved once at class load from the external storage directory.
	 */
	public static String tempImage=Environment.getExternalStorageDirectory().getPath()+"/zslj_temp/";
	public static int myQueryCount=0;
	public static int queryCount=0;
}
