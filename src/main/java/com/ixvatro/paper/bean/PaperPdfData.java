/*
 * Holds one string per newspaper code, filled by Gson from keys matching the field names. The six
 * names equal the code constants in PaperConfig.
 */
package com.ixvatro.paper.bean;

public class PaperPdfData {

    private String hljrb;
    private String rmrb;
    private String shb;
    private String lnrb;
    private String hrbxqb;
    private String cwb;

    public String getHljrb() {
        return hljrb;
    }

    public String getRmrb() {
        return rmrb;
    }

    public String getShb() {
        return shb;
    }

    public String getLnrb() {
        return lnrb;
    }

    public String getHrbxqb() {
        return hrbxqb;
    }

    public String getCwb() {
        return cwb;
    }
}
