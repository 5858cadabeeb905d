package com.ixvatro.commonsdk.utils;

import com.ixvatro.arms.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单的对象磁盘缓存: 每个 key 一个文件（文件名为 key 的 hashCode），值以 Java 序列化保存.
 * getCache 放在应用缓存目录（可被"清除缓存"删除），getFile 放在应用文件目录（重要数据）；
 * 带 dir 的版本放在其下的子目录.
 */
public class ACache {
    private static final String ROOT_NAME = "ACache";
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    private static synchronized ACache get(File dir) {
        String path = dir.getAbsolutePath();
        ACache cache = instances.get(path);
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(path, cache);
        }
        return cache;
    }

    public static String getRootCacheDir() {
        return new File(BaseApplication.getContext().getCacheDir(), ROOT_NAME).getAbsolutePath();
    }

    public static String getRootFileDir() {
        return new File(BaseApplication.getContext().getFilesDir(), ROOT_NAME).getAbsolutePath();
    }

    public static ACache getCache() {
        return get(new File(getRootCacheDir()));
    }

    public static ACache getCache(String dir) {
        return get(new File(getRootCacheDir(), dir));
    }

    public static ACache getFile() {
        return get(new File(getRootFileDir()));
    }

    public static ACache getFile(String dir) {
        return get(new File(getRootFileDir(), dir));
    }

    /**
     * key 对应的文件名.
     */
    public static String getHashCodeKey(String key) {
        return String.valueOf(key.hashCode());
    }

    private File file(String key) {
        return new File(dir, getHashCodeKey(key));
    }

    /**
     * 保存 value（须可序列化）；value 为 null 时删除 key.
     */
    public synchronized void put(String key, Object value) {
        if (value == null) {
            clear(key);
            return;
        }
        if (!(value instanceof Serializable)) {
            throw new IllegalArgumentException("ACache value must be Serializable: " + value.getClass());
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取 key 的值，没有或读取失败时为 null.
     */
    public synchronized Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void clear(String key) {
        file(key).delete();
    }

    /**
     * 删除本目录下的所有缓存文件.
     */
    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }
}
