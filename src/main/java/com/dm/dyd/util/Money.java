/*
 * Static helpers for display text. money and totalMoney give the parts of a price string different
 * absolute sizes. change rounds a float to two decimals. The phone helpers find numbers in text:
 * getNumbers collects every run of 11 digits, and zhuanHuanTelUrl turns each run into a blue
 * clickable span. Clicking a span opens a confirm dialog, and confirming hands the number to
 * IntentGotoUtil.gotoCall. setTelUrl puts that text on a TextView with link movement so the spans
 * receive clicks. checkCellphone and checkTelephone only print what they match to standard output.
 */
package com.dm.dyd.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dm.dyd.views.TiShiDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Money {

    //修改金额字体大小的
    public static SpannableStringBuilder money(Context context,String money) {
        // Precondition: money holds a '.' at index 1 or later. For example, "¥12.50" gets size 12
        // on "¥", 15 on "12" and 13 on ".50". Without a '.', indexOf returns -1 and setSpan
        // throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(money);

        // Sizes are given in dip and converted by ChangeView.dip2px, because the one-argument
        // AbsoluteSizeSpan takes pixels.
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan
                (ChangeView.dip2px(context, 12));

        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan
                (ChangeView.dip2px(context, 15));

        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan
                (ChangeView.dip2px(context, 13));

        // 第一个字符（货币符号）、整数部分、小数点及之后部分分别设置字体大小
        builder.setSpan(sizeSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The integer span ends just before the '.', so the dot falls into the smaller fraction
        // span set next.
        builder.setSpan(sizeSpan2, 1, money.indexOf("."), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(sizeSpan3, money.indexOf("."), builder.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    //保留两位小数
    @RequiresApi(api = Build.VERSION_CODES.N)
    public static float change(float number) {
        // Rounds by going through text: 3.14159 formats as "3.14" and parses back to 3.14f. A
        // float keeps no trailing zeros, so 2.5 comes back as 2.5.
        // The text has a "." and no grouping whatever the device locale, so 1234.5 gives "1234.50".
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(2); /* 设置保留小数点的位数 */
        nf.setMinimumFractionDigits(2); /* 设置保留小数点的位数 */
        // Float.valueOf parses the formatted text back, so the result is the nearest float to the
        // two-decimal value, not that decimal exactly.
        return Float.valueOf(nf.format(number));
    }

    //合计的金额样式 ，比普通的大了一些
    public static SpannableStringBuilder totalMoney(Context context,String money) {
        // Like money but with no separate first-character span: everything before the '.' is 15
        // dip and the '.' onward is 13. For example, "¥99.00" puts "¥99" at 15. The same '.'
        // precondition holds.
        SpannableStringBuilder builder = new SpannableStringBuilder(money);


        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan
                (ChangeView.dip2px(context, 15));

        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan
                (ChangeView.dip2px(context, 13));
        builder.setSpan(sizeSpan2, 0, money.indexOf("."), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(sizeSpan3, money.indexOf("."), builder.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * 查找并打印字符串中的手机号码
     *
     * @param  str
     */
    public  static void checkCellphone(String str) {

        // find searches anywhere in str rather than matching the whole string, so a number
        // embedded in longer text is still printed.
        String regExp = "((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}";

        Pattern p = Pattern.compile(regExp);

        Matcher m = p.matcher(str);

        while(m.find()) {
            System.out.println("查询到一个符合的手机号码：" + m.group());
        }
    }

    /**
     * 查找并打印字符串中的固定电话号码
     *
     * @param  str
     */
    public static void checkTelephone(String str){

        // Two shapes are accepted. One is 0 plus two digits, a dash and eight digits; the other is
        // 0 plus three digits, a dash and seven or eight digits. Either may end with a dash and a
        // one-to-four digit extension, e.g. "010-12345678-12".
        String regExp = "(0\\d{2}-\\d{8}(-\\d{1,4})?)|(0\\d{3}-\\d{7,8}(-\\d{1,4})?)";

        Pattern p = Pattern.compile(regExp);

        Matcher m = p.matcher(str);

        while(m.find()) {
            System.out.println("查询到一个符合的固定号码：" + m.group());
        }
    }

    //将传入的电话号码装换为可点击拨打的Url
    public static SpannableString zhuanHuanTelUrl(Context context, String strTel) {
        // Spans are laid over the original text, so the returned text reads exactly as strTel.
        SpannableString spannableString = new SpannableString(strTel);
        final List<String> list = getNumbers(strTel);
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The anonymous span can only capture effectively final locals, so the loop index
                // is copied; onClick uses it to read back its own number from list.
                final int finalI = i;
                // Each span starts where its number is found and covers 11 characters, the fixed
                // length getNumbers extracts.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.BLUE);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {
                        final String tel = list.get(finalI);
                        // The dialog's buttons are wired after it is built: cancel only dismisses,
                        // while call dials first and then dismisses.
                        final TiShiDialog tiShiDialog = new TiShiDialog("是否拨打" + tel + "?",
                                context, "取消", "呼叫");
                        tiShiDialog.getNo().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tiShiDialog.dis();
                            }
                        });
                        tiShiDialog.getOk().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentGotoUtil.gotoCall(context, tel);
                                tiShiDialog.dis();
                            }
                        });
                    }
                }, strTel.indexOf(list.get(i)), strTel.indexOf(list.get(i))
                        + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    //设置电话号码显示为可拨打样式
    public static void setTelUrl(Context context, TextView tv, String strTel) {
        zhuanHuanTelUrl(context, strTel);
        tv.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        tv.setText(zhuanHuanTelUrl(context, strTel));
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan.onClick,
        // so the numbers would not respond.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //解析页面的电话号码 将号码存入list集合
    public static List<String> getNumbers(String content) {
        List<String> digitList = new ArrayList<String>();
        // Each run of 11 digits is taken in order, and a longer run yields its first 11 before the
        // scan moves past them. For example, "tel 13812345678 or 138123456789" gives two entries,
        // both "13812345678". A 10-digit run or empty content gives an empty list.
        String regEx = "(\\d{11})";
        // 编译正则表达式
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        // 查找字符串中是否有匹配正则表达式的字符/字符串
        while (m.find()) {
            String find = m.group(1).toString();


            digitList.add(find);
            Log.i("nn--", "getNumbers: find" + find);
        }
        return digitList;
    }


}
