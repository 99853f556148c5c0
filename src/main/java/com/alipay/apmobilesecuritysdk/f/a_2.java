/*
 * Reads and writes string values encrypted with the key from CryptoUtils.getKey(). Each value
 * lives either in a named SharedPreferences file or in a JSON config object loaded through
 * CommonUtils.readConfig. The Context overloads read or write one preferences entry. The config
 * overloads read a key, or merge one key into the JSON and then publish the serialized object as a
 * system property and as a file under .SystemConfig on external storage. The two config methods
 * lock on the class object, so a read cannot interleave with a merge-and-write. Each method
 * catches Throwable: readers return null, and writers stop at the failing step.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;

import lib.common.CommonUtils;
import lib.security.mobile.module.crypto.util.impl.CryptoUtils;

import org.json.JSONObject;

public class a_2 {
    /**
     * Returns null when context is null, either name is blank, the entry is blank, or decryption
     * throws; otherwise it returns the decrypted text.
     */
    public static String a(Context context, String prefsName, String key) {
        String result = null;
        if (!(context == null || CommonUtils.isBlank(prefsName) || CommonUtils.isBlank(key))) {
            try {
                // A missing key yields the "" default, which the blank check below rejects before
                // any decrypt is tried.
                String stored = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "");
                if (!CommonUtils.isBlank(stored)) {
                    result = CryptoUtils.decrypt(CryptoUtils.getKey(), stored);
                }
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    /**
     * Returns the decrypted value of key from the JSON config, or null for blank names, blank
     * config content, an absent key or a failed decrypt.
     */
    public static String a(String configName, String key) {
        String result = null;
        // This is the same lock the config writer takes, so a reader never sees a half-finished
        // merge from this class.
        synchronized (a_2.class) {
            if (!(CommonUtils.isBlank(configName) || CommonUtils.isBlank(key))) {
                try {
                    String content = CommonUtils.readConfig(configName);
                    if (!CommonUtils.isBlank(content)) {
                        // getString throws a JSONException for an absent key, and the catch below
                        // turns that into a null result.
                        String stored = new JSONObject(content).getString(key);
                        if (!CommonUtils.isBlank(stored)) {
                            result = CryptoUtils.decrypt(CryptoUtils.getKey(), stored);
                        }
                    }
                } catch (Throwable ignored) {
                }
            }
        }
        return result;
    }

    /**
     * Only prefsName, key and context are checked; value goes to encrypt unchecked and is stored
     * as a one-entry map through CommonUtils.writePrefs.
     */
    public static void a(Context context, String prefsName, String key, String value) {
        if (!CommonUtils.isBlank(prefsName) && !CommonUtils.isBlank(key) && context != null) {
            try {
                String encrypted = CryptoUtils.encrypt(CryptoUtils.getKey(), value);
                HashMap<String, String> values = new HashMap<>();
                values.put(key, encrypted);
                CommonUtils.writePrefs(context, prefsName, values);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Merges key into the config: it loads the existing JSON, sets the encrypted value, replacing
     * any earlier one, and writes the whole object back. For example, content {"a":"X"} plus key
     * "b" becomes {"a":"X","b":<encrypted>}.
     */
    public static void a(String configName, String key, String value) {
        synchronized (a_2.class) {
            Throwable error;
            if (!(CommonUtils.isBlank(configName) || CommonUtils.isBlank(key))) {
                try {
                    String content = CommonUtils.readConfig(configName);
                    JSONObject json = new JSONObject();
                    if (CommonUtils.isNotBlank(content)) {
                        try {
                            // Content that does not parse is dropped in favour of an empty object,
                            // so the write still happens but earlier keys are lost.
                            json = new JSONObject(content);
                        } catch (Exception e) {
                            json = new JSONObject();
                        }
                    }
                    json.put(key, CryptoUtils.encrypt(CryptoUtils.getKey(), value));
                    String serialized = json.toString();
                    // keep the config in the system properties and on external storage
                    try {
                        // This call is wrapped on its own so that a failure to set the property
                        // does not skip the file write below.
                        System.setProperty(configName, serialized);
                    } catch (Throwable ignored) {
                    }
                    if (CommonUtils.hasExternalStorage()) {
                        // The path is relative to the external storage root; configName "abc"
                        // gives ".SystemConfig/abc".
                        String path = ".SystemConfig" + File.separator + configName;
                        try {
                            if (CommonUtils.hasExternalStorage()) {
                                File file = new File(Environment.getExternalStorageDirectory(), path);
                                // The file is written whole. A directory with that name is left
                                // in place, and the write fails into the catch below.
                                file.getParentFile().mkdirs();
                                try (FileWriter writer = new FileWriter(file)) {
                                    writer.write(serialized);
                                }
                            }
                        } catch (Exception e) {
                            error = e;
                        }
                    }
                } catch (Throwable t) {
                    error = t;
                }
            }
        }
    }
}
