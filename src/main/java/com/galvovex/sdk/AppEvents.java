package com.galvovex.sdk;

/**
 * 缓存到数据库的事件类型，名称与 DBAdapter 中保存的 urlsign 一致.
 */
public enum AppEvents
{
    appinit,
    appclose,
    columnclick,
    articleclick,
    articleview,
    articlecomment,
    articlefavorite,
    articlereturn,
    articleshare,
    nofavarticle,
    articlelike,
    articlesearch,
    recshow,
    article,
    mediaplay
}
