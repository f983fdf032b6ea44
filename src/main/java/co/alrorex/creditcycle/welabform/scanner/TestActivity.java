/*
 * Launches IdCardScanActivity for the back side straight from onCreate with request code 111. On
 * return it shows the rectified image in a WRAP_CONTENT ImageView and prints the card info; a
 * cancel result is only logged.
 */
package co.alrorex.creditcycle.welabform.scanner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sensetime.idcard.IDCard;

public class TestActivity extends Activity {

    private ImageView result_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result_img = new ImageView(TestActivity.this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        result_img.setLayoutParams(layoutParams);
        setContentView(result_img);

        Intent intent = new Intent(TestActivity.this,
                IdCardScanActivity.class);
        // Passed unchanged under the library's orientation extra key.
        int orientation = 4;
        intent.putExtra("com.sensetime.card.orientation", orientation);

        intent.putExtra(IdCardScanActivity.SIDE_KEY, IdCardScanActivity.BACK);
        startActivityForResult(intent, 111);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        System.out.println(" onActivityResult requestCode:" + requestCode + "   resultCode:" + resultCode);

        // Both the request code and the result code must match; any other pair is only printed
        // before the call reaches super.
        if (requestCode == 111 && resultCode == IdCardScanActivity.SCAN_SUCCEED) {
            // 获取身份信息


            IDCard idcard = data.getParcelableExtra("com.sensetime.card.scanResult");
            byte[] imageBytes = data.getByteArrayExtra("com.sensetime.card.rectifiedImage");
            // The rectified JPEG bytes from the scanner are decoded whole, from offset 0 to their
            // full length, into the ImageView.
            result_img.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
            System.out.println(" 扫描成功:" + idcard.getFrontalInfo());
        } else if (requestCode == 111 && resultCode == IdCardScanActivity.SCAN_CANCELED) {

            System.out.println("  canceled scan");

        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
