/*
 * Saves strings as UTF-8 files and reads them back, hashing each key into the file name so that
 * any key text works. Instances are shared per folder through a static map, and their methods are
 * synchronized on the instance, so all users of one folder share one lock. put creates the folder
 * when needed; getAsString and remove work when it is absent.
 */
package com.alrara.mydream11.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * String cache kept as files in a folder of the app's cache directory, one file per key (named by
 * the key's MD5). get returns one instance per folder.
 */
public class ACache {

    private static final String DEFAULT_DIR = "ACache";
    private static final Map<String, ACache> sInstances = new HashMap<>();

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
    }

    public static ACache get(Context context) {
        return get(context, DEFAULT_DIR);
    }

    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        ACache cache = sInstances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File fileOf(String key) {
        return new File(mDir, MD5.toMD5(key));
    }

    public synchronized void put(String key, String value) {
        // If the folder is missing and cannot be made, put returns without storing anything.
        if (!mDir.exists() && !mDir.mkdirs()) {
            return;
        }
        // Opening without append replaces any earlier value stored under the key.
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Null when nothing is stored under the key. */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0, read;
            // read may return fewer bytes than asked, so this loops until the buffer is full or
            // the stream ends; off counts the bytes actually read.
            while (off < data.length && (read = in.read(data, off, data.length - off)) != -1) {
                off += read;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        // False when nothing was stored under the key or the file could not be deleted.
        return fileOf(key).delete();
    }
}
