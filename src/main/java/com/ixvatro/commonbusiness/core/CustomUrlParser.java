/*
 * Rewrites a request URL by replacing the IMAGE_SERVER text with the given domain URL.
 */
package com.ixvatro.commonbusiness.core;

import com.ixvatro.arms.retrofiturlmanager.parser.UrlParser;
import com.ixvatro.commonbusiness.common.Host;

import okhttp3.HttpUrl;

public class CustomUrlParser implements UrlParser {
    @Override
    public HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl url) {
        // This is a plain text match, port and trailing slash included, so a URL without that
        // exact prefix passes through unchanged.
        String newUrl = url.toString().replace(Host.IMAGE_SERVER,domainUrl.toString());
        return HttpUrl.parse(newUrl);
    }
}
