package com.ixvatro.gov.bean;

/**
 * 政务号入驻类别 (also the category tabs of the more-orgs screen): id, name, description and icon.
 */
public class GovReplyType {
    private String id;
    private String label;
    private String description;
    private String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
