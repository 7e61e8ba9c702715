package com.zhy.http.okhttp.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stand-in for the okhttputils cookie store type (com.zhy.http.okhttp): where CookieJarImpl keeps
 * cookies. Written from this app's calls.
 */
public interface CookieStore {
    /** Keeps the cookies a response to url set, replacing older ones of the same name, domain and path. */
    void add(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies that a request to url should carry. */
    List<Cookie> get(HttpUrl url);
}
