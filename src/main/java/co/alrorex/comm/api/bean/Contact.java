package co.alrorex.comm.api.bean;

import java.io.Serializable;

/**
 * 通讯录中选出的联系人（选择结果的类型）
 */
public class Contact implements Serializable {

	private static final long serialVersionUID = 1L;
}
