/*
 * Checks whether a string is an 11-digit mobile number starting with 1.
 */
package com.dm.dyd.util;

import android.text.TextUtils;

public class VerifyFormat {
    /**
     * 判断输入的字符是否是手机号
     */
    public static boolean isMobile(String mobiles) {
        // matches needs the whole string to fit, so spaces or a leading + fail.
        String telRegex = "[1][34578]\\d{9}";//"[1]"代表第1位为数字1，"[34578]"
        // 代表第二位可以为3、4、5、7、8,"\\d{9}"代表后面是可以是0～9的数字，有9位
        if (TextUtils.isEmpty(mobiles))
            return false;
        else
            return mobiles.matches(telRegex);
    }
}
