/*
 * Supplies an OkHttp request body that copies a file to the sink in fixed-size chunks (1024 bytes
 * unless a size is given) and reports progress to an UploadCallbacks listener. After each chunk,
 * writeTo posts the running byte count to a Handler on the main looper, which turns it into a
 * percentage of fileLength.
 */
package com.ixvatro.commonbusiness.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ProgressRequestBody extends RequestBody {
    /**
     * 当前上传文件
     */
    private File mFile;
    private Handler mHandler;
    /**
     * 每块缓冲区大小
     **/
    private int mEachBufferSize = 1024;
    /**
     * 文件类型
     **/
    private String mMediaType;
    private String mPath;
    private long fileLength;
    private UploadCallbacks mListener;

    public ProgressRequestBody(File file, String mediaType, int bufferSize, UploadCallbacks listener) {
        mFile = file;
        mMediaType = mediaType;
        mEachBufferSize = bufferSize;
        mListener = listener;
        initHandler();
    }

    public ProgressRequestBody(File file, String mediaType, UploadCallbacks listener) {
        mFile = file;
        mMediaType = mediaType;
        mListener = listener;
        initHandler();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse(mMediaType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read here so the main-thread handler divides by the length measured at write time.
        fileLength = mFile.length();
        byte[] buffer = new byte[mEachBufferSize];
        FileInputStream in = new FileInputStream(mFile);
        float mUploaded = 0;
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                mUploaded += read;
                sink.write(buffer, 0, read);
                Message msg = Message.obtain();
                msg.obj = mUploaded;
                // One message per chunk: a 10240-byte file with 1024-byte chunks yields ten
                // updates, 10% through 100%.
                mHandler.sendMessage(msg);
            }
        } finally {
            in.close();
        }
    }

    private void initHandler() {
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                float mUploaded = (Float) msg.obj;
                // The float was boxed as a Float into msg.obj, so this cast must match it.
                mListener.onProgressUpdate((float) (100 * mUploaded / fileLength));
            }
        };
    }
}
