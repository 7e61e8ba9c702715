/*
 * Reformats date strings of the form yyyy-MM-dd, optionally followed by a space and a time, into
 * dotted or Chinese-labelled forms, showing 今天 when the date matches the device's current date.
 */
package com.dm.dyd.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String TimeTransForm(String time) {
        // Replaces every dash, so yyyy-MM-dd becomes yyyy.MM.dd.
        time = time.replace("-", ".");
        return time;
    }

    public static String TimeTransForm2Chinese(String time) {
        return time.equals(getNowDate()) ? "今天" : (time.replaceFirst("-", "年").replaceFirst("-", "月") + "日");
    }

    public static String TimeTransForm2PointTime(String string) {
        // The input must contain a space, because time[1] is read in both branches.
        String[] time = string.split(" ");
        if (time[0].equals(getNowDate())) {
            string = "今天 " + time[1];
        } else {
            time[0] = time[0].replaceFirst("-", "年");
            time[0] = time[0].replaceFirst("-", "月");
            time[0] = time[0] + "日";
            string = time[0] + "  " + time[1];
        }
        return string;
    }

    private static String getNowDate() {
        // Formats in the device's default time zone, so 今天 follows local midnight.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        return df.format(new Date()).toString();
    }
}
