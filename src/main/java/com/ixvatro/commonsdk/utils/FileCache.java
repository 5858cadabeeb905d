/*
 * Builds file paths under ACache's cache root and file root, and forwards keyed object storage to
 * ACache instances for either root or a named subfolder beneath it. The folder getters create
 * missing directories as a side effect. clear, getFileSize and clearCache work on whole
 * directories, and the path helpers derive file names from keys through ACache.getHashCodeKey.
 */
package com.ixvatro.commonsdk.utils;

import java.io.File;

/**
 * 文件存储类
 */
public class FileCache {
    public static final String APK_DIR = "apk";

    public static String getRootDirectory() {
        // The trailing separator lets callers append a file name directly.
        return ACache.getRootCacheDir() + File.separator;
    }

    public static String getRootFileDirectory() {
        return ACache.getRootFileDir() + File.separator;
    }

    public static String getAppCacheDirectory() {
        // Unlike the root getters, this creates the named subfolder if it is missing before
        // returning its path with a trailing separator.
        return getACacheDir("data")+File.separator;
    }

    public static String getAppImageCacheDirectory() {
        return getACacheDir("image_cache")+File.separator;
    }

    public static String getAppDataCacheDirectory() {
        return getAFileDir("data_cache")+File.separator;
    }


    /**
     * 删除目录下的文件
     */
    public static void clear(String diskCacheDirectory) {
        // The directory is created first, so a missing path ends as an empty folder. Only direct
        // children are deleted, and File.delete fails on a non-empty subfolder, so nested content
        // remains.
        boolean isDiskCacheEnabled = false;
        File outFile = new File(diskCacheDirectory);
        //创建目录
        if(!outFile.exists()){
            outFile.mkdirs();
        }
        //判断目录是否存在
        isDiskCacheEnabled = outFile.exists();
        if (isDiskCacheEnabled) {
            //读取文件
            File f = new File(diskCacheDirectory);
            File[] cachedFiles = f.listFiles();
            // listFiles returns null when the path is not a readable directory.
            if (cachedFiles == null) {
                return;
            }
            for (File fi : cachedFiles) {
                fi.delete();
            }
        }
    }

    /**
     * 取得文件夹大小
     *
     * @param f
     * @return
     */
    public static long getFileSize(File f) {
        // Sums file lengths recursively. A plain file or an unreadable path yields 0, not its own
        // length. Example: a folder holding a 100-byte file and a subfolder with 50 bytes returns
        // 150.
        long size = 0;
        File flist[] = f.listFiles();
        if (flist == null) {
            return 0;
        }
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSize(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        return size;
    }


    public static String getDefaultLogoPath() {
        return getRootFileDirectory();
    }

    public static String getApkPath(){
        // Only the data_cache folder is created here; the apk subfolder in the returned path may
        // not exist yet.
        return getAppDataCacheDirectory()+APK_DIR+File.separator;
    }

    /**
     * 重要的数据
     * @param key
     * @param value
     */
    public static void putFile(String key, Object value){
        // The putFile and getFile calls use the file root and the putCache and getCache calls use
        // the cache root; each overload taking dir works in that subfolder.
        ACache.getFile().put(key, value);
    }

    /**
     * 重要的数据
     * @param key
     * @param value
     */
    public static void putFile(String dir, String key, Object value){
        ACache.getFile(dir).put(key, value);
    }

    public static void putCache(String key, Object value){
        ACache.getCache().put(key, value);
    }

    public static void putCache(String dir, String key, Object value){
        ACache.getCache(dir).put(key, value);
    }

    public static Object getCache(String key){
        return ACache.getCache().getAsObject(key);
    }

    public static Object getCache(String dir, String key){
        return ACache.getCache(dir).getAsObject(key);
    }

    public static Object getFile(String key){
        return ACache.getFile().getAsObject(key);
    }

    public static Object getFile(String dir, String key){
        return ACache.getFile(dir).getAsObject(key);
    }

    public static void clearACacheDir(String dir){
        ACache.getCache(dir).clear();
    }

    public static void clearACache(String dir, String key){
        ACache.getCache(dir).clear(key);
    }

    public static void clearACache(String key){
        ACache.getCache().clear(key);
    }

    public static void clearAFileDir(String dir){
        ACache.getFile(dir).clear();
    }

    public static void clearAFile(String dir, String key){
        ACache.getFile(dir).clear(key);
    }

    public static void clearAFile(String key){
        ACache.getFile().clear(key);
    }

    public static File getACahePath(String key){
        // Returns the path only. Unlike the overload that takes dir, it creates no folder.
        File file = new File(ACache.getRootCacheDir(),ACache.getHashCodeKey(key));
        return file;
    }

    public static File getACachePath(String dir, String key){
        File dFile = new File(ACache.getRootCacheDir(),dir);
        if(!dFile.exists()) dFile.mkdirs();
        File file = new File(dFile,ACache.getHashCodeKey(key));
        return file;
    }

    public static File getAFilePath(String key){
        File file = new File(ACache.getRootFileDir(),ACache.getHashCodeKey(key));
        return file;
    }

    public static File getAFilePath(String dir, String key){
        File dFile = new File(ACache.getRootFileDir(), dir);
        if(!dFile.exists()) dFile.mkdirs();
        File file = new File(dFile,ACache.getHashCodeKey(key));
        return file;
    }

    public static File getAFileDir(String dir){
        File f = new File(ACache.getRootFileDir(),dir);
        if(!f.exists()) f.mkdirs();
        return f;
    }

    public static File getACacheDir(String dir){
        File f = new File(ACache.getRootCacheDir(),dir);
        if(!f.exists()) f.mkdirs();
        return f;
    }


    /**
     * 清理缓存：图片等
     */
    public static void clearCache() {
        // Acts on the cache root only, which covers everything the cache helpers and getACacheDir
        // placed under it.
        FileUtils.delete(ACache.getRootCacheDir());

    }

}
