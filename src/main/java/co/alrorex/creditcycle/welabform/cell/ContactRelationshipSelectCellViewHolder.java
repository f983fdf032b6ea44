/*
 * Builds a row of radio buttons from the cell definition's relationship map, labelling each button
 * with a map key and storing that key's plist string value in the form data under the cell's
 * server key. initCell first stores the first option's value if the form data has no entry for
 * that key, then checks the button whose value matches the remembered selection. Each button's
 * click listener writes that button's value back into the form data. initView and setContext must
 * both run before initCell, because initCell uses the views found in initView and the context for
 * resources.
 */
package co.alrorex.creditcycle.welabform.cell;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.comm.util.Helper;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormCellDefine;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;
import co.alrorex.creditcycle.welabform.cell.Interface.ICellViewHolder;

import com.longevitysoft.android.xml.plist.domain.PListObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

public class ContactRelationshipSelectCellViewHolder implements ICellViewHolder {

    private TextView cellTitleView;
    private TextView cellErrorTextView;
    private Context context;
    private RadioGroup rgContactRelationship;
    private FormCellDefine formCellDefine;
    private FormData formData;
    private FormAdapter formAdapter;
    private FormDefine formDefine;
    protected View cellViewLine;
    private View cellErrorView;
    /**
     * Holds the value whose button starts checked; it is filled from the form data by initCell.
     */
    String server = "";


    public void setContext(Context context) {
        this.context = context;
    }

    public ContactRelationshipSelectCellViewHolder() {
    }

    @Override
    public String getDescriptionByValue(Object value) {
        return null;
    }

    @Override
    public Object getValueByDescription(CharSequence cellDescription) {
        return null;
    }

    @Override
    public void setCellDescriptionByValue(Object value) {

    }

    @Override
    public void initView(View convertView) {
        cellViewLine = convertView.findViewById(R.id.cell_line);
        cellTitleView = (TextView) convertView.findViewById(R.id.cell_title);
        cellErrorView = convertView.findViewById(R.id.cell_error);
        cellErrorTextView = (TextView) convertView.findViewById(R.id.cell_error_value);
        rgContactRelationship = (RadioGroup) convertView.findViewById(R.id.rg_contact_relationship);
        rgContactRelationship.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
            }
        });
    }

    @Override
    public void initCell(FormAdapter formAdapter, final FormCellDefine formCellDefine, FormDefine formDefine, final FormData formData) {
        this.formCellDefine = formCellDefine;
        this.formData = formData;
        this.formDefine = formDefine;
        this.formAdapter = formAdapter;
        cellTitleView.setText(formCellDefine.getName());
        // The relationship map supplies the buttons: keys are the text shown and values are the
        // codes stored, so the list below follows the map's own key iteration order.
        Map<String,PListObject> relationshipMap = formCellDefine.getRelationship();
        Set<String> keySet = relationshipMap.keySet();
        final List<String> relationshipData = new ArrayList<String>();
        Iterator iter = keySet.iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            relationshipData.add(key);
        }
        // Uses the first key's value as a default only when the form data lacks the server key, so
        // an earlier answer is kept. The map needs at least one entry, because get(0) on an empty
        // list throws.
        initFormData(relationshipData.get(0));
        Object value = formData.getValue(formCellDefine.getServer());

        // Setting an empty BitmapDrawable as the button drawable hides the radio circle, so the
        // checked state shows only through the background selector and the state-dependent text
        // colours.
        BitmapDrawable bd = new BitmapDrawable((Bitmap) null);
        ColorStateList textcolor = context.getResources().getColorStateList(R.color.selector_contact_relationship_text);
        RadioGroup.LayoutParams layoutParams = getLayoutParams();
        float textSize = getTextSize();
        // Because && binds tighter than ||, this reads as (value != null && server == null) ||
        // server is empty. server starts as "", so the first initCell copies the stored value into
        // it, and later calls keep a non-empty server as it is.
        if (value != null && server == null || server.length() == 0) {
            server = (String) value;
        }
        for (int i = 0; i < relationshipData.size(); i++) {
            final RadioButton radioButton = new RadioButton(context);
            radioButton.setButtonDrawable(bd);
            radioButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_contact_relationship));
            radioButton.setTextColor(textcolor);
            radioButton.setTextSize(textSize);
            radioButton.setGravity(Gravity.CENTER);
            final int finalI = i;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is taken from the list by the captured index, and
                    // getRelationShipValue maps it back to the code that is saved.
                    String relationshipShowValue = relationshipData.get(finalI);
                    // The cast requires the button's context to be an Activity.
                    View focus = ((Activity) v.getContext()).getCurrentFocus();
                    if (focus != null) {
                        focus.clearFocus(); //让radioButton获取另外一个结点上的焦点，就把模拟输入框里面的文字提交了
                    }
                    Helper.closeSoftInput((Activity) (v.getContext()));
                    try {
                        // Stores the code, not the label, replacing any previous answer under the
                        // same server key.
                        formData.getDatas().put(formCellDefine.getServer(), getRelationShipValue(relationshipShowValue));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            // Inserting at index i keeps the buttons in list order. The one layoutParams object is
            // passed to every button.
            rgContactRelationship.addView(radioButton, finalI, layoutParams);
            String showText = relationshipData.get(finalI);
            radioButton.setText(showText);
            String showTextValue = getRelationShipValue(showText);
            // The comparison uses codes, so the button whose value equals server is checked. With
            // no match, no button starts checked.
            if (server.equals(showTextValue)) {
                radioButton.setChecked(true);
            }
        }
        if (cellErrorTextView != null) {
            cellErrorTextView.setText(formCellDefine.getCheck_info());
        }
        if (cellViewLine != null && formCellDefine.isShowLine()) {
            cellViewLine.setVisibility(View.VISIBLE);
        }
    }

    private void initFormData(String relationshipKey) {
        try {
            String relationshipValue = getRelationShipValue(relationshipKey);
            if (!formData.getDatas().has(formCellDefine.getServer())) {
                formData.getDatas().put(formCellDefine.getServer(), relationshipValue);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the label up in the relationship map and unwraps the plist string. A label absent from
     * the map yields null and a NullPointerException, and a non-string entry makes the cast throw.
     */
    private String getRelationShipValue(String relationshipKey) {
        Object objectValue = formCellDefine.getRelationship().get(relationshipKey);
        return ((com.longevitysoft.android.xml.plist.domain.String) objectValue).getValue();
    }

    private String getFormDataValue() {
        return (String) formData.getValue(formCellDefine.getServer());
    }

    /**
     * getDimension returns pixels, but setTextSize(float) takes sp and scales it again. Dividing
     * by scaledDensity turns the pixels back into sp, so for example 42px at scaledDensity 3
     * becomes 14sp, which renders as 42px.
     */
    private float getTextSize() {
        float textSize = context.getResources().getDimension(R.dimen.contact_relationship_select_textSize);//只能是px
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        float density = dm.scaledDensity;
        return textSize / density;
    }

    /**
     * All buttons share these fixed-size parameters. Top-left gravity plus a right margin spaces
     * the buttons along the group.
     */
    private RadioGroup.LayoutParams getLayoutParams() {
        int width = (int) context.getResources().getDimension(R.dimen.contact_relationship_select_button_width);//转换后int 0.5像素当0
        int height = (int) context.getResources().getDimension(R.dimen.contact_relationship_select_button_height);//转换后int 0.5像素当0
        int marginRight = (int) context.getResources().getDimension(R.dimen.contact_relationship_select_button_marginRight);//转换后int 0.5像素当0
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(width, height);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.rightMargin = marginRight;
        return layoutParams;
    }

    @Override
    public int cellType() {
        return 0;
    }

    @Override
    public void OnFocus() {

    }

    @Override
    public void LoseFocus() {

    }
}
