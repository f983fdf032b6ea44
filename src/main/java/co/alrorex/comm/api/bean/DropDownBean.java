package co.alrorex.comm.api.bean;

/**
 * 下拉选项（学历、职位、联系人关系）：id为编码，name为名称或取值，description为显示的描述
 */
public class DropDownBean {
    private String id;
    private String name;
    private String description;

    public DropDownBean(String id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
