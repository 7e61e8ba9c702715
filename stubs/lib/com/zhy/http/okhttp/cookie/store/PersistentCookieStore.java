package com.zhy.http.okhttp.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stand-in for the okhttputils persistent cookie store (com.zhy.http.okhttp): the in-memory store,
 * also written to SharedPreferences (one string set of Set-Cookie lines per domain) and read back
 * when it is built. Written from this app's calls.
 */
public class PersistentCookieStore extends MemoryCookieStore {
    private static final String PREFS = "okhttp_cookies";
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Set)) {
                continue;
            }
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            List<Cookie> list = new ArrayList<>();
            for (Object line : (Set<?>) entry.getValue()) {
                Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(line));
                if (cookie != null) {
                    list.add(cookie);
                }
            }
            cookies.put(entry.getKey(), list);
        }
    }

    @Override
    protected void saved(String domain, List<Cookie> list) {
        Set<String> lines = new HashSet<>();
        for (Cookie cookie : list) {
            if (cookie.persistent()) {
                lines.add(cookie.toString());
            }
        }
        if (lines.isEmpty()) {
            prefs.edit().remove(domain).apply();
        } else {
            prefs.edit().putStringSet(domain, lines).apply();
        }
    }
}
