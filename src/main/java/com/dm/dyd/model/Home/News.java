package com.dm.dyd.model.Home;

import com.dm.dyd.model.SystemMessageBean;

/**
 * Reply of user/list as getNews reads it; the same JSON as RequestDataBean<SystemMessageBean>.
 */
public class News {

    private int code;
    private String message;
    private SystemMessageBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SystemMessageBean getData() {
        return data;
    }
}
