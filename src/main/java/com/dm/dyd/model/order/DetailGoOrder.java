package com.dm.dyd.model.order;

import com.dm.dyd.model.AllBean;

/**
 * Reply of order/once; nothing reads more than the code and message.
 */
public class DetailGoOrder extends AllBean {
}
