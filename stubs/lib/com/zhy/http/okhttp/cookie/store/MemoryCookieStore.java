package com.zhy.http.okhttp.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stand-in for the okhttputils in-memory cookie store (com.zhy.http.okhttp): cookies live in a map
 * by domain until the process ends. Written from this app's calls.
 */
public class MemoryCookieStore implements CookieStore {
    /** Cookies by their domain. */
    protected final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void add(HttpUrl url, List<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            List<Cookie> list = cookies.get(cookie.domain());
            if (list == null) {
                list = new ArrayList<>();
                cookies.put(cookie.domain(), list);
            }
            for (Iterator<Cookie> it = list.iterator(); it.hasNext(); ) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            list.add(cookie);
            saved(cookie.domain(), list);
        }
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, List<Cookie>> entry : cookies.entrySet()) {
            boolean expired = false;
            for (Iterator<Cookie> it = entry.getValue().iterator(); it.hasNext(); ) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    it.remove();
                    expired = true;
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            if (expired) {
                saved(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /** Called after the cookies of a domain changed; the memory store has nothing more to do. */
    protected void saved(String domain, List<Cookie> list) {
    }
}
