package co.alrorex.comm.api.bean;

/**
 * 行政区，cityId为所属地市的id
 */
public class District {
    private String id;
    private String name;
    private String cityId;

    public District(String id, String name, String cityId) {
        this.id = id;
        this.name = name;
        this.cityId = cityId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCityId() {
        return cityId;
    }
}
