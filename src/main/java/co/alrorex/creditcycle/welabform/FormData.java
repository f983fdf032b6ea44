package co.alrorex.creditcycle.welabform;

import org.json.JSONObject;

/**
 * 表单数据：单元格按 server 字段名读写的 JSON。
 */
public class FormData {
    private JSONObject datas = new JSONObject();

    public interface CheckDataListener {
        void afterCheck(boolean result);
    }

    public JSONObject getDatas() {
        return datas;
    }

    public void setDatas(JSONObject datas) {
        this.datas = datas;
    }

    /** 字段的值，没有时为 null */
    public Object getValue(String key) {
        if (key == null || datas.isNull(key)) {
            return null;
        }
        return datas.opt(key);
    }

    /**
     * 按每个单元格的规则校验数据，标记出错的单元格。全部通过时返回 true。
     */
    public boolean checkFormData(FormDefine formDefine) {
        boolean result = true;
        for (FormCellDefine cell : formDefine.getCells()) {
            boolean error = cell.hasCheck() && !cell.checkValue(getValue(cell.getServer()));
            cell.setError(error);
            result &= !error;
        }
        return result;
    }

    public void checkFormData(FormDefine formDefine, CheckDataListener listener) {
        listener.afterCheck(checkFormData(formDefine));
    }
}
