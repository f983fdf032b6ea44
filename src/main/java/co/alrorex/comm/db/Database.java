/*
 * Declares the storage calls for region lookups (province, city, district), profession types and
 * details, schools, positions, degrees, contact relationships and banks, plus a log of
 * user-behaviour entries. Lookups return either one bean found by code, id or name, or an array of
 * all or child rows. Writes take whole lists and report their outcome as a single boolean.
 */
package co.alrorex.comm.db;

import co.alrorex.comm.api.bean.Bank;
import co.alrorex.comm.api.bean.City;
import co.alrorex.comm.api.bean.District;
import co.alrorex.comm.api.bean.DropDownBean;
import co.alrorex.comm.api.bean.ProfessionDetail;
import co.alrorex.comm.api.bean.ProfessionType;
import co.alrorex.comm.api.bean.Province;
import co.alrorex.comm.api.bean.School;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

/**
 * DB 层公共接口类
 */
public interface Database {
    /**   省份   */
    Province getProvince(String code);
    Province getProvinceByName(String name);
    Province[] getProvinces();
    /**
     * Bulk inserts receive an ArrayList of beans and answer with one boolean for the whole batch.
     */
    boolean insertProvinces(ArrayList<Province> provinces);

    /**   地市   */
    City getCity(String cityCode);
    /**
     * Cities are looked up by name together with their province's name, and districts with their
     * city's name.
     */
    City getCityByName(String provinceName, String cityName);
    City[] getCitys(String provinceCode);
    boolean insertCitys(ArrayList<City> citys);

    /**   行政区   */
    District getDistrict(String districtCode);
    District getDistrictByName(String cityName, String districtName);
    District[] getDistricts(String cityCode);
    boolean insertDistricts(ArrayList<District> districts);

    /**  职业  */
    ProfessionType[] getProfessionType();
    ProfessionDetail[] getProfessionDetail(String typeCode);

    /**  学校  */
    boolean insertSchool(ArrayList<School> list);
    School[] getSchools();

    /**   职位   */
    DropDownBean getPosition(String code);
    DropDownBean[] getPositions();
    boolean insertRelationships(ArrayList<DropDownBean> relationships);

    /**   学位   */
    DropDownBean getDegrees(String code);
    /**
     * Overloaded: the String form returns one degree by code and the no-argument form returns them
     * all.
     */
    DropDownBean[] getDegrees();
    boolean insertDegrees(ArrayList<DropDownBean> degrees);

    /**   联系人关系  */
    DropDownBean[] getRelationships();

    /**  银行   */
    Bank getBank(int bankId);
    Bank[] getBanks();
    boolean insertBanks(ArrayList<Bank> list);
    /**
     * Banks can be written one at a time as well as in bulk.
     */
    boolean insertBank(Bank bank);

    /**
     * Behaviour log entries go in as JSONObject values but are read back and deleted as String
     * values.
     */
    List<String> getUserBehaviorList(int size);
    boolean insertUserBehaviorLogger(LinkedList<JSONObject> list);
    boolean deletetUserBehavior(ArrayList<String> contents);
}
