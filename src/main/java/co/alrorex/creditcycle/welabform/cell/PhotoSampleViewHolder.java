/*
 * Static sample cell: shows the definition's title rendered as HTML and an image chosen by
 * drawable name, and it never reads or writes the form data.
 */
package co.alrorex.creditcycle.welabform.cell;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import co.alrorex.anxin.R;
import co.alrorex.creditcycle.welabform.FormAdapter;
import co.alrorex.creditcycle.welabform.FormCellDefine;
import co.alrorex.creditcycle.welabform.FormData;
import co.alrorex.creditcycle.welabform.FormDefine;
import co.alrorex.creditcycle.widget.SizeFixImageView;

public class PhotoSampleViewHolder extends BaseCellViewHolder {
    TextView tv_photo_sample_title;
    SizeFixImageView sfiv_photo_sample_image;
    public PhotoSampleViewHolder() {
    }

    @Override
    public int cellType() {
        return PHOTO_SAMPLE_TYPE;
    }

    /**
     * Binds only this layout's title and image views.
     */
    @Override
    public void initView(View convertView) {
        tv_photo_sample_title = (TextView) convertView.findViewById(R.id.tv_photo_sample_title);
        sfiv_photo_sample_image = (SizeFixImageView) convertView.findViewById(R.id.sfiv_photo_sample_image);
    }

    @Override
    public void initCell(FormAdapter formAdapter, FormCellDefine formCellDefine, FormDefine formDefine, FormData formData) {
        // A missing title or image key gives null and skips that part. A non-string entry makes
        // the cast throw.
        com.longevitysoft.android.xml.plist.domain.String titleString = (com.longevitysoft.android.xml.plist.domain.String) formCellDefine.getDefineMap().get("title");
        com.longevitysoft.android.xml.plist.domain.String imageString = (com.longevitysoft.android.xml.plist.domain.String) formCellDefine.getDefineMap().get("image");
        if (titleString != null) {
            tv_photo_sample_title.setText(Html.fromHtml(titleString.getValue()));
        }
        if(imageString != null){
            // getIdentifier returns 0 when no drawable has that name in the app package, so an
            // unknown name leaves the image view unchanged.
            int imageRootId = formAdapter.getContext().getResources().getIdentifier(imageString.getValue(), "drawable", formAdapter.getContext().getPackageName());
            if( imageRootId > 0){
                sfiv_photo_sample_image.setImageResource(imageRootId);
            }
        }
    }
}
