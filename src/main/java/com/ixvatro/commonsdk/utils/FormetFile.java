/*
 * Formats a byte count as a short size in B, KB, MB or GB, stepping by powers of 1024.
 */
package com.ixvatro.commonsdk.utils;

import java.text.DecimalFormat;

public class FormetFile {
    public static String FormetFileSize(long fileS) {
        String fileSizeString = "";
        // The pattern gives one decimal and drops a zero integer part: 1536 becomes 1.5KB, 512
        // becomes 512.0B, and 0 becomes .0B.
        DecimalFormat df = new DecimalFormat("#.0");
        if (fileS < 1024L) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576L) {
            fileSizeString = df.format((double) fileS / 1024.0) + "KB";
        } else if (fileS < 1073741824L) {
            fileSizeString = df.format((double) fileS / 1048576.0) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824.0) + "GB";
        }
        return fileSizeString;
    }
}
