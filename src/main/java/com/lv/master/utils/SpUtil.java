/*
 * Stores app settings in one private SharedPreferences file. The typed get/put pairs share it, and
 * objects are saved as Base64 text of their Java serialization, so they travel through putString
 * and getString.
 */
package com.lv.master.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Strings, ints, booleans and Serializable objects in one SharedPreferences file.
 */
public class SpUtil {
    /**
     * Every method reads and writes this one file, so a key holds one value whatever its type.
     */
    private static final String FILE_NAME = "sp_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as "", the same as a stored empty string; readObject relies on this
        // to detect "nothing saved".
        return sp(context).getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return sp(context).getInt(key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false.
        return sp(context).getBoolean(key, false);
    }

    /**
     * Stored as the Base64 of its Java serialization.
     */
    public static void saveObject(Context context, String key, Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            // Closing before toByteArray flushes the stream's buffered bytes, so the array holds
            // the full serialized form.
            out.close();
            // Base64.DEFAULT is also the flag used for decoding in readObject, so the two must
            // match.
            putString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            // A failure, such as a field that cannot be serialized, is only logged and nothing is
            // stored under the key.
            e.printStackTrace();
        }
    }

    /**
     * Null when nothing was saved under the key or it cannot be read back.
     */
    public static Object readObject(Context context, String key) {
        String value = getString(context, key);
        if (value.isEmpty()) {
            return null;
        }
        try {
            // The class of the stored object must still be present and compatible; otherwise the
            // exception leads to a null result.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
