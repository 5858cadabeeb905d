package com.ixvatro.commonsdk.imgaEngine.Strategy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具: 最大尺寸、base64 图片解码、缩放和保存.
 */
public class BitmapUtils {
    /**
     * 图片处理参数允许的最大边长（像素），与常见 GPU 纹理上限一致.
     */
    private static final int BITMAP_MAX_SIZE = 4096;

    public interface BitmapCallBck {
        void onSuccess(Bitmap bitmap);

        void onFailed();
    }

    public static int getBitmapMaxSize() {
        return BITMAP_MAX_SIZE;
    }

    /**
     * 解码 "data:image/png;base64,..." 形式（或纯 base64）的图片，在调用线程回调.
     */
    public static void base642ToBitmap(String base64Data, BitmapCallBck callBack) {
        Bitmap bitmap = null;
        try {
            String data = base64Data;
            int comma = data.indexOf(',');
            if (data.startsWith("data:") && comma >= 0) {
                data = data.substring(comma + 1);
            }
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            callBack.onSuccess(bitmap);
        } else {
            callBack.onFailed();
        }
    }

    /**
     * 缩小到长边不超过 size dp（已经更小时原样返回），用作快捷方式图标和二维码中间的 logo.
     */
    public static Bitmap compressShortcutBitmap(Context context, Bitmap bitmap, int size) {
        if (bitmap == null) {
            return null;
        }
        int maxPx = (int) (size * context.getResources().getDisplayMetrics().density);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (Math.max(w, h) <= maxPx) {
            return bitmap;
        }
        float scale = maxPx / (float) Math.max(w, h);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }

    /**
     * 保存到文件（按 format 编码，质量 100），成功返回 true.
     */
    public static boolean saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format, String path) {
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
