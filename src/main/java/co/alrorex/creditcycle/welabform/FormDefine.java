package co.alrorex.creditcycle.welabform;

import android.content.Context;

import co.alrorex.comm.reconstruction.camera.DocumentDefine;
import co.alrorex.creditcycle.welabform.cell.Interface.ICellViewHolder;

import com.longevitysoft.android.xml.plist.domain.Array;
import com.longevitysoft.android.xml.plist.domain.Dict;
import com.longevitysoft.android.xml.plist.domain.PList;
import com.longevitysoft.android.xml.plist.domain.PListObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 表单定义：assets 中 plist（根为 dict 数组）的单元格列表。
 * 照片单元格（有 define 和 max）按该类文件的数量展开成若干行，每行 max 个位置：
 * 行号放在 index，本行的位置数放在 subcount。
 */
public class FormDefine {
    private final List<FormCellDefine> cells = new ArrayList<FormCellDefine>();
    /** 当前获得焦点的单元格 */
    private ICellViewHolder focusCell;

    public FormDefine(Context context, String plistAsset) {
        PListObject root;
        try {
            InputStream in = context.getAssets().open(plistAsset);
            try {
                root = PList.parse(in).getRootElement();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("form define " + plistAsset + " unreadable", e);
        }
        for (PListObject item : ((Array) root).getItems()) {
            addCell(new FormCellDefine((Dict) item));
        }
    }

    private void addCell(FormCellDefine cell) {
        Map<String, Object> define = cell.getDefineMap();
        if (!define.containsKey("define") || !define.containsKey("max")) {
            cells.add(cell);
            return;
        }
        String fileType = ((com.longevitysoft.android.xml.plist.domain.String) define.get("define")).getValue();
        int max = ((com.longevitysoft.android.xml.plist.domain.Integer) define.get("max")).getValue();
        int count = DocumentDefine.getDocumentDefines(fileType).size();
        for (int row = 0; row * max < count; row++) {
            Map<String, Object> rowDefine = new LinkedHashMap<String, Object>(define);
            rowDefine.put("index", row);
            rowDefine.put("subcount", new com.longevitysoft.android.xml.plist.domain.Integer(Math.min(max, count - row * max)));
            cells.add(new FormCellDefine(rowDefine));
        }
    }

    public List<FormCellDefine> getCells() {
        return cells;
    }

    public FormCellDefine getCell(int position) {
        return cells.get(position);
    }

    public int getCount() {
        return cells.size();
    }

    public void setFocusCell(ICellViewHolder focusCell) {
        this.focusCell = focusCell;
    }

    public ICellViewHolder getFocusCell() {
        return focusCell;
    }

    /**
     * 让获得焦点的单元格失去焦点，把正在输入的内容提交到表单数据。
     */
    public void resetFocus() {
        ICellViewHolder cell = focusCell;
        focusCell = null;
        if (cell != null) {
            cell.LoseFocus();
        }
    }

    /**
     * 第一个校验出错的单元格位置，没有时返回 -1。
     */
    public int getFirstErrorCell() {
        for (int i = 0; i < cells.size(); i++) {
            if (cells.get(i).isError()) {
                return i;
            }
        }
        return -1;
    }
}
