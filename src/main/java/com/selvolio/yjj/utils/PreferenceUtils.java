/*
 * Stores a Serializable object as Base64 text of its Java serialization, under a key in a named
 * private preferences file, and reads it back with the reverse steps. Both directions log and
 * swallow failures. A failed write leaves the old value in place. A failed read, or a key that is
 * not there, returns null.
 */
package com.selvolio.yjj.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 以 SharedPreferences 存取可序列化对象
 */
public class PreferenceUtils {

    public static void setObject(Context context, String prefName, String key, Object object) {
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
             ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            // An object that cannot be serialized throws NotSerializableException here, which is
            // caught, and nothing is stored.
            oos.writeObject(object);
            // Flushes so that buffered object data reaches bos before toByteArray reads it.
            oos.flush();
            // apply writes to disk in the background, but getObject sees the new string at once.
            context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
                    .putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> T getObject(Context context, String prefName, String key, Class<T> clazz) {
        String value = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).getString(key, null);
        if (value == null) return null;
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)))) {
            // A stored object of a different class makes cast throw ClassCastException, which is
            // caught, so null is returned.
            return clazz.cast(ois.readObject());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
