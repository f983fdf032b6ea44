package co.alrorex.comm.api.bean;

import co.alrorex.comm.AppApplication;
import co.alrorex.comm.db.Database;
import co.alrorex.comm.db.impl.DatabaseImpl;

/**
 * 省市区地址。显示用的完整地址是“省 市 区”三段名称，提交给服务器的是三段编码，两者之间经 Database 转换。
 */
public class Address {
    private static final String SEPARATOR = " ";

    private String province = "";
    private String city = "";
    private String district = "";

    /**
     * 把完整地址拆成省、市、区，并按名称查出编码；查不到名称的段若本身是编码则照用，都查不到时保留原文。
     */
    public Address(Database db, String generalAddress) {
        String[] parts = generalAddress == null ? new String[0] : generalAddress.trim().split("\\s+");
        String provinceName = parts.length > 0 ? parts[0] : "";
        String cityName = parts.length > 1 ? parts[1] : "";
        String districtName = parts.length > 2 ? parts[2] : "";
        Province p = db.getProvinceByName(provinceName);
        if (p == null) {
            p = db.getProvince(provinceName);
        }
        City c = db.getCityByName(p != null ? p.getName() : provinceName, cityName);
        if (c == null) {
            c = db.getCity(cityName);
        }
        District d = db.getDistrictByName(c != null ? c.getName() : cityName, districtName);
        if (d == null) {
            d = db.getDistrict(districtName);
        }
        province = p != null ? p.getId() : provinceName;
        city = c != null ? c.getId() : cityName;
        district = d != null ? d.getId() : districtName;
    }

    /**
     * 由省、市、区（名称或编码）组成显示用的完整地址，编码经 Database 换成名称。
     */
    public static String getGeneralAddress(String province, String city, String district) {
        DatabaseImpl db = new DatabaseImpl(AppApplication.getApplication());
        Province p;
        City c;
        District d;
        try {
            p = db.getProvince(province);
            c = db.getCity(city);
            d = db.getDistrict(district);
        } finally {
            db.close();
        }
        StringBuilder address = new StringBuilder();
        append(address, p != null ? p.getName() : province);
        append(address, c != null ? c.getName() : city);
        append(address, d != null ? d.getName() : district);
        return address.toString();
    }

    private static void append(StringBuilder address, String part) {
        if (part != null && part.length() > 0) {
            if (address.length() > 0) {
                address.append(SEPARATOR);
            }
            address.append(part);
        }
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
