package com.ixvatro.ask.bean;

import java.io.Serializable;

/**
 * 问政分类 (type): ids are numeric text, parsed when the question is written.
 */
public class AskField implements Serializable {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
