/*
 * Groups six newspaper code strings, which equal the PaperPdfData field names, with a float
 * PAPER_SCALE_ constant for each paper.
 */
package com.ixvatro.paper.common;

public class PaperConfig {
    public static final float PAPER_SCALE_RMRB = 1.44f;
    public static final float PAPER_SCALE_XQB = 1.436f;
    public static final float PAPER_SCALE_SHB = 1.546f;
    public static final float PAPER_SCALE_HLJRB = 1.46f;
    public static final float PAPER_SCALE_LNRB = 1.497f;
    public static final float PAPER_SCALE_HWB = 1.457f;


    /**
     * Two constant names differ from their codes: PAPER_XQB holds "hrbxqb" and PAPER_HWB holds
     * "cwb".
     */
    public static final String PAPER_RMRB = "rmrb";
    public static final String PAPER_XQB = "hrbxqb";
    public static final String PAPER_SHB = "shb";
    public static final String PAPER_HLJRB = "hljrb";
    public static final String PAPER_LNRB = "lnrb";
    public static final String PAPER_HWB = "cwb";

}
