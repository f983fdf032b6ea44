/*
 * Groups a pushed-back application's server reasons by numeric code, one bean per code, with a
 * display name chosen from the code, and tracks whether each code is done. That done flag lives in
 * a static map shared by all beans in the process. getReasons copies it into new beans. A screen
 * flips a bean with setResult and must then call saveReasonStatus for the change to outlive the
 * bean. clearReasonCache resets every code.
 */
package co.alrorex.comm.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One item of a pushed-back application: the server reasons that share a code, the name of what
 * must be handed in again, and whether the user has done it. The done state is kept on the device
 * by code until the application is resubmitted (clearReasonCache).
 */
public class PushBackReasonBean implements Serializable {

	/**
	 * Codes 6 and 7 have no constant; they and any other unlisted number keep their own code and
	 * group but get the generic name.
	 */
	public static final int CODE_OTHER = 0;
	public static final int CODE_BANK_CARD_DETAIL = 1;
	public static final int CODE_CREDIT_CARD = 2;
	public static final int CODE_EDUCATION_SYSTEM = 3;
	public static final int CODE_EMPLOYMENT_PROOF = 4;
	public static final int CODE_CREDIT_INFO = 5;
	public static final int CODE_CONTACT_RELATIVE = 8;
	public static final int CODE_CONTACT_OTHER = 9;

	private static final Map<Integer, Boolean> reasonCache = new HashMap<Integer, Boolean>();

	private int code;
	private String name;
	private boolean ready;
	private List<LoanApplication.PushBackServerReasonBean> reasons = new ArrayList<LoanApplication.PushBackServerReasonBean>();

	/** Groups the server reasons by code, in the order the server gives them. */
	public static List<PushBackReasonBean> getReasons(List<LoanApplication.PushBackServerReasonBean> serverReasons) {
		// Insertion order keeps groups in first-appearance order: codes 1, 8, 1 give two beans,
		// code 1 with two reasons, then code 8 with one.
		Map<Integer, PushBackReasonBean> byCode = new LinkedHashMap<Integer, PushBackReasonBean>();
		if (serverReasons != null) {
			for (LoanApplication.PushBackServerReasonBean reason : serverReasons) {
				int code = parseCode(reason.getCode());
				PushBackReasonBean bean = byCode.get(code);
				if (bean == null) {
					bean = new PushBackReasonBean();
					bean.code = code;
					bean.name = nameOf(code);
					byCode.put(code, bean);
				}
				bean.reasons.add(reason);
			}
		}
		List<PushBackReasonBean> beans = new ArrayList<PushBackReasonBean>(byCode.values());
		setReasonStatus(beans);
		return beans;
	}

	public static synchronized void setReasonStatus(List<PushBackReasonBean> beans) {
		for (PushBackReasonBean bean : beans) {
			// A code that was never saved reads as not ready.
			bean.ready = Boolean.TRUE.equals(reasonCache.get(bean.code));
		}
	}

	public static synchronized void saveReasonStatus(PushBackReasonBean bean) {
		reasonCache.put(bean.code, bean.ready);
	}

	public static synchronized void clearReasonCache() {
		reasonCache.clear();
	}

	private static int parseCode(String code) {
		try {
			// Surrounding spaces are ignored, so " 4 " gives 4; a null, empty or non-numeric code
			// is caught and counts as CODE_OTHER.
			return Integer.parseInt(code.trim());
		} catch (RuntimeException e) {
			return CODE_OTHER;
		}
	}

	private static String nameOf(int code) {
		switch (code) {
		case CODE_BANK_CARD_DETAIL:
			return "银行卡流水";
		case CODE_CREDIT_CARD:
			return "信用卡账单";
		case CODE_EDUCATION_SYSTEM:
			return "学信网学籍信息";
		case CODE_EMPLOYMENT_PROOF:
			return "工作证明";
		case CODE_CREDIT_INFO:
			return "信用信息";
		case CODE_CONTACT_RELATIVE:
			return "亲属联系人";
		case CODE_CONTACT_OTHER:
			return "其他联系人";
		default:
			return "其他资料";
		}
	}

	public List<LoanApplication.PushBackServerReasonBean> getReasons() {
		return reasons;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public boolean isReady() {
		return ready;
	}

	public void setResult(boolean result) {
		this.ready = result;
	}
}
