package co.alrorex.comm.api.bean;

/**
 * 地市，provinceId为所属省份的id
 */
public class City {
    private String id;
    private String name;
    private String provinceId;

    public City(String id, String name, String provinceId) {
        this.id = id;
        this.name = name;
        this.provinceId = provinceId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvinceId() {
        return provinceId;
    }
}
