package co.alrorex.comm.api.bean;

/**
 * 产品编码
 */
public class AlrorexProduct {

	public static final String Seven_Day_Free = "WLD-Seven-Day-Free";
}
