/*
 * Provides small static helpers for string building, view inflation, logging, maps and JSON
 * parsing. The methods share no state, and each call stands alone.
 */
package app.util;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;

public class Utils {

    /**
     * Scales the offset from inFrom, then adds outFrom: (5 - 2) * 3 + 1 gives 10 for value 5,
     * inFrom 2, scale 3, outFrom 1.
     */
    public static float mapRange(float value, float inFrom, float scale, float outFrom) {
        return (value - inFrom) * scale + outFrom;
    }

    public static View inflateView(ViewGroup viewGroup, int id, ViewGroup parent, boolean attachToParent) {
        // The context comes from viewGroup, which may differ from parent. With a non-null parent
        // and attachToParent true, inflate returns parent rather than the new view.
        return LayoutInflater.from(viewGroup.getContext()).inflate(id, parent, attachToParent);
    }

    public static String concat(String a, String b) {
        // Java string concatenation turns null into "null", so concat("a", null) gives "anull".
        return a + b;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatWithType(String a, Type type) {
        // Uses the Type's toString, so for a Class, "x" plus String.class gives "xclass
        // java.lang.String".
        return a + type;
    }

    public static String appendAll(StringBuilder sb, String a, String b) {
        // Mutates sb and returns all of its content, including whatever was there before.
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder newBuilder(String a) {
        return new StringBuilder().append(a);
    }

    public static StringBuilder newBuilderWithInt(String a, int b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilderWithInts(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder newBuilder2(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilder3(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static Gson logInfo(String tag, String msg) {
        Log.i(tag, msg);
        // The returned Gson is new on each call and unrelated to the logged message.
        return new Gson();
    }

    public static HashMap mapOf(String k, String v) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(k, v);
        return map;
    }

    public static HashMap mapOf2(String k, String v, String k2, String v2) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(k, v);
        // An equal second key overwrites the first value, leaving a single entry.
        map.put(k2, v2);
        return map;
    }

    public static <T> T readValue(String json, Class<T> clz) {
        // A null json string yields null, and malformed JSON makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(json, clz);
    }

    public static String appendSimpleNames(Class holder, StringBuilder sb, String a, String b) {
        // Writes the simple name twice. For example, holder String.class with a "X" and b "Y" on
        // an empty builder gives "StringXStringY".
        return sb.append(holder.getSimpleName()).append(a).append(holder.getSimpleName()).append(b).toString();
    }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    public static String concatInts(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static String concatUri(String a, Uri b) {
        return a + b;
    }

    public static String concatFragment(String a, Fragment b, String c) {
        return a + b + c;
    }
}
