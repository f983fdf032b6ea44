/*
 * Carries a chosen profession as a category and a detail within it, each as an id and a display
 * name, filled through setters. Every field stays null until its setter is called.
 */
package co.alrorex.comm.event;

/**
 * 选中的职业：职业类别和具体职业。
 */
public class ProfessionMessageEvent {
    private String typeId;
    private String typeName;
    private String detailId;
    private String detailName;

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

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getDetailName() {
        return detailName;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }
}
