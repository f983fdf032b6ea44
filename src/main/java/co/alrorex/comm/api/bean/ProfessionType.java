package co.alrorex.comm.api.bean;

/**
 * 职业大类（行业），它的明细是ProfessionDetail
 */
public class ProfessionType extends ProfessionDetail {

    public ProfessionType(String id, String name) {
        super(id, name);
    }
}
