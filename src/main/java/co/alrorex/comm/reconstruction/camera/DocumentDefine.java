/*
 * Lists every photo slot the upload flow knows, each pairing a server document type with a 1-based
 * slot number. Each slot also gets a distinct activity request code derived from its declaration
 * position. The lookups go from a request code back to its slot, for camera results, or from a
 * type to its slots. AlrorexCamera builds its temporary file names from fileType and requestCode.
 */
package co.alrorex.comm.reconstruction.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件的定义：每个常量是一类文件（fileType，服务器的 doc_type）中的一个位置（index 从 1 开始），
 * requestCode 是拍照/选图时的请求码，各不相同。
 */
public enum DocumentDefine {
    UNKNOW_TYPE("unknow_type", 1),
    FRONT_ID("front_id", 1),
    BACK_ID("back_id", 1),
    HAND_HELD_ID("hand_held_id", 1),
    FACE_CHECK_PROOF("face_check_proof", 1),
    NS_EMPLOYMENT_PROOF("ns_employment_proof", 1),
    EMPLOYMENT_PROOF_1("employment_proof", 1),
    /**
     * Several constants share one fileType and differ only by index. getDocumentDefines returns
     * them in declaration order, so keeping them listed by index keeps that list sorted.
     */
    EMPLOYMENT_PROOF_2("employment_proof", 2),
    EMPLOYMENT_PROOF_3("employment_proof", 3),
    EMPLOYMENT_PROOF_4("employment_proof", 4),
    EMPLOYMENT_PROOF_5("employment_proof", 5),
    EMPLOYMENT_PROOF_6("employment_proof", 6),
    BANK_CARD_TRANSACTION_FLOW_PROOF_1("bank_card_transaction_flow_proof", 1),
    BANK_CARD_TRANSACTION_FLOW_PROOF_2("bank_card_transaction_flow_proof", 2),
    BANK_CARD_TRANSACTION_FLOW_PROOF_3("bank_card_transaction_flow_proof", 3),
    BANK_CARD_TRANSACTION_FLOW_PROOF_4("bank_card_transaction_flow_proof", 4),
    BANK_CARD_TRANSACTION_FLOW_PROOF_5("bank_card_transaction_flow_proof", 5),
    BANK_CARD_TRANSACTION_FLOW_PROOF_6("bank_card_transaction_flow_proof", 6),
    CREDIT_CARD_BILL_PROOF_1("credit_card_bill_proof", 1),
    CREDIT_CARD_BILL_PROOF_2("credit_card_bill_proof", 2),
    CREDIT_CARD_BILL_PROOF_3("credit_card_bill_proof", 3),
    CREDIT_CARD_BILL_PROOF_4("credit_card_bill_proof", 4),
    EDUCATION_SYSTEM_INFO_PROOF_1("education_system_info_proof", 1),
    EDUCATION_SYSTEM_INFO_PROOF_2("education_system_info_proof", 2),
    EDUCATION_SYSTEM_INFO_PROOF_3("education_system_info_proof", 3),
    EDUCATION_SYSTEM_INFO_PROOF_4("education_system_info_proof", 4);

    /**
     * requestCode is 0x300 + ordinal: FRONT_ID gets 0x301 and EDUCATION_SYSTEM_INFO_PROOF_4
     * (ordinal 25) gets 0x319. Inserting or reordering constants shifts every later code, and with
     * it every temporary file name.
     */
    private static final int REQUEST_CODE_BASE = 0x300;

    public final String fileType;
    public final int requestCode;
    private final int index;

    DocumentDefine(String fileType, int index) {
        this.fileType = fileType;
        this.index = index;
        this.requestCode = REQUEST_CODE_BASE + ordinal();
    }

    /** 在同类文件中的位置，从 1 开始 */
    public int getIndex() {
        return index;
    }

    /** 请求码对应的定义，没有时为 null */
    public static DocumentDefine getDocumentDefine(int requestCode) {
        // Codes are unique because ordinals are, so at most one constant matches.
        for (DocumentDefine define : values()) {
            if (define.requestCode == requestCode) {
                return define;
            }
        }
        return null;
    }

    /** 该类文件的第一个定义，没有时为 null */
    public static DocumentDefine getDocumentDefine(String fileType) {
        List<DocumentDefine> defines = getDocumentDefines(fileType);
        return defines.isEmpty() ? null : defines.get(0);
    }

    /** 该类文件的全部定义，按 index 排列 */
    public static List<DocumentDefine> getDocumentDefines(String fileType) {
        List<DocumentDefine> defines = new ArrayList<DocumentDefine>();
        for (DocumentDefine define : values()) {
            // Matching ignores case, so "Employment_Proof" yields EMPLOYMENT_PROOF_1 to _6. A null
            // or unknown type yields an empty list, which the single-result lookup turns into
            // null.
            if (define.fileType.equalsIgnoreCase(fileType)) {
                defines.add(define);
            }
        }
        return defines;
    }
}
