/*
 * Hands out the RequestService built by RetrofitHelper for network calls.
 */
package com.dm.dyd.util;

import com.dm.dyd.util.retrofitutil.RetrofitHelper;

public class RequestDate {
    public static RequestService getInstance(){
        return RetrofitHelper.getService(RequestService.class);
    }
}
