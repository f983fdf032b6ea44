package co.alrorex.comm.api.bean;

/**
 * 职业（行业明细）
 */
public class ProfessionDetail {
    private String id;
    private String name;

    public ProfessionDetail(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
