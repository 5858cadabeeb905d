package com.galvovex.sdk;

/**
 * 数据分析SDK的接口地址，由 DataAnalySdkInit.hostURL 拼成；hostURL 须在首次发送事件前设置.
 */
public class UrlContents
{
    private static final String HOST = DataAnalySdkInit.hostURL;

    public static final String appinit = HOST + "/api/appinit";//app启动
    public static final String appclose = HOST + "/api/appclose";//app关闭
    public static final String columnclick = HOST + "/api/columnclick";//栏目点击
    public static final String articleclick = HOST + "/api/articleclick";//栏目文章列表
    public static final String articleview = HOST + "/api/articleview";//点击文章
    public static final String articlecomment = HOST + "/api/articlecomment";//文章评论
    public static final String articleshare = HOST + "/api/articleshare";//分享
    public static final String articlefavorite = HOST + "/api/articlefavorite";//收藏
    public static final String articlereturn = HOST + "/api/articlereturn";//文章返回
    public static final String nofavarticle = HOST + "/api/nofavarticle";//不喜欢
    public static final String articlelike = HOST + "/api/articlelike";//点赞
    public static final String articlesearch = HOST + "/api/articlesearch";//搜索
    public static final String rec = HOST + "/api/rec";//推荐
    public static final String recshow = HOST + "/api/recshow";//推荐展示
    public static final String keywords = HOST + "/api/keywords";//关键字
    public static final String historyrecs = HOST + "/api/historyrecs";//历史推荐
    public static final String article = HOST + "/api/article";//阅读时长
    public static final String mediaplay = HOST + "/api/mediaplay";//音视频播放
    public static final String batchcommit = HOST + "/api/batchcommit";//定时批量提交
}
