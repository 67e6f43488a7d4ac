/*
 * Filters typed text into a money amount: digits with at most one decimal point, no leading point,
 * only a point after a lone 0, at most two decimals, and a value up to Integer.MAX_VALUE.
 * Returning "" drops the typed source; returning dest's replaced range keeps the field unchanged.
 */
package com.jalnelix.shared.shared.ctrl;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述：金额输入过滤
 */

public class CashierInputFilter implements InputFilter {

    private static final int POINTER_LENGTH = 2;
    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    Pattern mPattern = Pattern.compile("[0-9]*(\\.[0-9]*)?");


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Deletions arrive as an empty source; returning the empty replacement lets them
            // through.
            return "";
        }

        // The pattern accepts only digits with at most one point; an empty string also matches.
        Matcher matcher = mPattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (sourceText.contains(POINTER)) { //只能输入一个小数点
                    return "";
                }
            }

            //验证小数点精度，保证小数点后只能输入两位
            int index = destText.indexOf(POINTER);
            // Distance from the point to the edit end; e.g. dest "12.34" typed at the end gives
            // dend 5, index 2, length 3 > 2, so the empty replaced range is returned and nothing
            // is added.
            int length = dend - index;
            if (length > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            //没有输入小数点的情况下，只能输入小数点和数字
            if (!matcher.matches()) {

                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) { //首位不能输入小数点
                    return "";
                } else if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) { //除小数点外，不能以0打头
                    // E.g. dest "0" then "5" is refused, while "0" then "." gives "0.".
                    return "";
                }
            }
        }

        //验证输入金额的大小
        double sumText = Double.parseDouble(destText + sourceText);
        // Source is appended to the end of dest and compared with 2,147,483,647; a larger amount
        // leaves the text unchanged.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        } else {
            return sourceText;
        }

    }
}
