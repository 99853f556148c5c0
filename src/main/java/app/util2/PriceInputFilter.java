/*
 * Restricts price input to digits and one dot, at most two decimal places and a value no greater
 * than 300.
 */
package app.util2;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceInputFilter implements InputFilter {

    public Pattern numberPattern;

    public PriceInputFilter() {
        numberPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Deleting the leading digit of "5.3" would leave ".3", so "0" is put back and the
            // field becomes "0.3".
            if (dstart == 0 && destText.indexOf(".") == 1) {
                return "0";
            }
            return "";
        }

        //验证非数字或者小数点的情况
        Matcher matcher = numberPattern.matcher(source);
        boolean containsDot = destText.contains(".");
        boolean matchResult = matcher.matches();

        if (containsDot) {
            if (!matchResult) return "";
            if (".".contentEquals(source)) return "";
            //限制小数点后两位
            int dotIndex = destText.indexOf(".");
            // With "1.23", the length 4 minus the dot index 1 is 3, so further digits after the
            // dot are refused.
            if (destText.trim().length() - dotIndex > 2 && dstart > dotIndex) {
                return "";
            }
        } else {
            if (!matchResult) return "";
            // A dot typed first becomes "0.", so the text never begins with a bare dot.
            if (".".contentEquals(source) && dstart == 0) {
                return "0.";
            }
            //不允许在开头输入0
            if ("0".contentEquals(source) && dstart == 0) {
                return "";
            }
        }

        //限制数字最大值
        double inputValue = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dstart, destText.length()));
        if (inputValue > 300.00) {
            return dest.subSequence(dstart, dend);
        }

        return dest.subSequence(dstart, dend) + sourceText;

    }
}
