package com.dm.dyd.model.guige;

import java.util.List;

/**
 * One spec of a goods as the server sends it, e.g. name "颜色" with value ["红","蓝"].
 */
public class Spec {
    private String name;
    private List<String> value;

    public String getName() {
        return name;
    }

    public List<String> getValue() {
        return value;
    }
}
