package co.alrorex.creditcycle.welabform;

import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PListObject;
import com.longevitysoft.android.xml.plist.domain.PListObjectType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 表单中一个单元格的定义，来自 plist 的一个 dict。defineMap 保存 dict 的全部键值（plist 对象），
 * 引擎自己加入的值（如照片行的 index）是普通 Java 对象。
 */
public class FormCellDefine {
    private final Map<String, Object> defineMap;
    private boolean error = false;

    public FormCellDefine(Map<String, Object> defineMap) {
        this.defineMap = defineMap;
    }

    public FormCellDefine(Dict dict) {
        this(new LinkedHashMap<String, Object>(dict.getConfigMap()));
    }

    public Map<String, Object> getDefineMap() {
        return defineMap;
    }

    /** 单元格类名（co.alrorex.creditcycle.welabform.cell 包下） */
    public String getCell() {
        return getString("cell");
    }

    /** 单元格布局名 */
    public String getLayout() {
        return getString("layout");
    }

    public String getName() {
        return getString("name");
    }

    /** 提交到服务器时的字段名 */
    public String getServer() {
        return getString("server");
    }

    public String getCheck_info() {
        return getString("check_info");
    }

    public String getSelectionTitle() {
        return getString("selection_title");
    }

    public String getSelectionHeight() {
        return getString("selection_height");
    }

    public boolean isShowLine() {
        return isTrue("show_line");
    }

    public Map<String, PListObject> getRelationship() {
        Object relationship = defineMap.get("relationship");
        if (relationship instanceof Dict) {
            return ((Dict) relationship).getConfigMap();
        }
        return Collections.emptyMap();
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    /** 是否有校验规则（required 或 regex） */
    public boolean hasCheck() {
        return getServer() != null && (isTrue("required") || getString("regex") != null);
    }

    /**
     * 按 required / regex 校验一个值：必填项不能为空，填写了的值要匹配 regex。
     */
    public boolean checkValue(Object value) {
        String text = value == null ? "" : String.valueOf(value).trim();
        if (text.length() == 0) {
            return !isTrue("required");
        }
        String regex = getString("regex");
        return regex == null || text.matches(regex);
    }

    private String getString(String key) {
        Object value = defineMap.get(key);
        if (value instanceof com.longevitysoft.android.xml.plist.domain.String) {
            return ((com.longevitysoft.android.xml.plist.domain.String) value).getValue();
        } else if (value instanceof com.longevitysoft.android.xml.plist.domain.Integer) {
            return String.valueOf(((com.longevitysoft.android.xml.plist.domain.Integer) value).getValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    private boolean isTrue(String key) {
        Object value = defineMap.get(key);
        return value instanceof PListObject && ((PListObject) value).getType() == PListObjectType.TRUE;
    }
}
