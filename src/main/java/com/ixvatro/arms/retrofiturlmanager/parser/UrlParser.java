package com.ixvatro.arms.retrofiturlmanager.parser;

import okhttp3.HttpUrl;

/**
 * Rewrites a request's URL onto another domain (base URL).
 */
public interface UrlParser {

    /**
     * @param domainUrl the domain the request is to go to
     * @param url       the request's URL
     * @return the URL to request instead
     */
    HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl url);
}
