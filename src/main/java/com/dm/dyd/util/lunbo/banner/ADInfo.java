package com.dm.dyd.util.lunbo.banner;

/**
 * 轮播图的一项: url is the picture shown, content the link opened on a tap ("#" or empty = none).
 */
public class ADInfo {
    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
