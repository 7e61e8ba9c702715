package com.dm.dyd.model.Home;

import com.dm.dyd.model.RequestDataBean;
import com.dm.dyd.model.SystemMessageBean;

/**
 * Reply of user/list as getNews reads it.
 */
public class News extends RequestDataBean<SystemMessageBean> {
}
