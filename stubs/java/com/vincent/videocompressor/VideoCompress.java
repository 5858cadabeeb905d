// Stand-in for VideoCompressor (com.vincent.videocompressor.VideoCompress): re-encoding video is not rebuilt
// here, so a compression starts (onStart) and then fails (onFail) without writing the destination; callers
// then use the original file. The task can be cancelled and its destination cleared like the real one's.
package com.vincent.videocompressor;

import android.os.AsyncTask;

import java.io.File;

public class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(destPath, listener);
        task.execute(srcPath);
        return task;
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final String destPath;
        private final CompressListener listener;

        VideoCompressTask(String destPath, CompressListener listener) {
            this.destPath = destPath;
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... paths) {
            return false; // no encoder here
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
            if (listener != null) {
                listener.onProgress(percent[0]);
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (listener == null) {
                return;
            }
            if (success) {
                listener.onSuccess();
            } else {
                listener.onFail();
            }
        }

        /** removes whatever was written to the destination */
        public void resetSource() {
            File dest = new File(destPath);
            if (dest.exists()) {
                dest.delete();
            }
        }
    }
}
