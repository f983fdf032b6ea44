/*
 * Card-scanning screen built on the SenseTime IDCardActivity. The caller chooses which side to
 * prompt for with an int extra, and the inflated overlay shows the matching hint and mask. When
 * the library reports a detected card, the activity pauses scanning, reads the side's info, packs
 * the card and two JPEG images into a result Intent and finishes with SCAN_SUCCEED. The cancel
 * button and the back key both finish with SCAN_CANCELED.
 */
package co.alrorex.creditcycle.welabform.scanner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.alrorex.anxin.R;

import com.sensetime.card.Card;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardActivity;

import java.io.ByteArrayOutputStream;

public class IdCardScanActivity extends IDCardActivity {

    private TextView cancel_but;
    private ImageView over_img;
    private TextView hint_text;

    public static final String Result_KEY = "result_key";
    public static final String CARD_IMAGE_RECTIFIED = "CARD_IMAGE_RECTIFIED";
    public static final String SIDE_KEY = "side_key";

    public static final int FRONT = 2;
    public static final int BACK = 3;
    public static final int SCAN_CANCELED = -1;
    public static final int SCAN_SUCCEED = 1;
    public static final int CAMERA_NOT_AVAILABLE = 2;  //摄像头不可用

    private static final String TAG = "IdCardScanActivity";
    private Intent intent;
    private int SIDE = FRONT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        intent = getIntent();
        // Read before super.onCreate so SIDE is already set if the superclass builds the overlay,
        // and with it initView's hint and mask, during its own creation; a missing extra falls
        // back to FRONT.
        SIDE = intent.getIntExtra(SIDE_KEY, FRONT);

        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate ...");
    }


    @Override
    protected View createOverlayView() {
        Log.d(TAG, "createOverlayView ...");
        View overView = LayoutInflater.from(IdCardScanActivity.this).inflate(R.layout.idcard_scan,
                null);
        initView(overView);
        return overView;
    }

    @Override
    public void onCardDetected(Card card, Bitmap cardBitmap,
                               Bitmap rectifiedCardBitmap, Bitmap faceBitmap) {
        Log.d(TAG, "onCardDetected ...");


        // Scanning is paused first; each path below then either resumes it or finishes the
        // activity.
        pauseScanning();


        IDCard idcard = (IDCard) card;
        IDCard.Side side = idcard.getSide();
        Intent reslutInent = new Intent();
        boolean issucceed = false;
        String result = null;
        // A side that is neither FRONT nor BACK leaves issucceed false and drops to
        // resumeScanning, so the user keeps scanning.
        if (side == IDCard.Side.FRONT) {

            // 正面信息
            result = idcard.getFrontalInfo();
            issucceed = true;
            Log.d(TAG, "身份证正面信息:" + result);
        } else if (side == IDCard.Side.BACK) {
            // 背面信息

            result = idcard.getBackSideInfo();
            issucceed = true;
            Log.d(TAG, "身份证背面信息:" + result);
        }


        if (issucceed) {
            // The card goes under the library's scanResult key and the images under the image and
            // rectifiedImage keys, which are the names TestActivity reads back.
            reslutInent.putExtra("com.sensetime.card.scanResult", idcard);

            // If compressing either bitmap throws, the trace is printed and scanning resumed, yet
            // the result is still set with whatever extras were already added and the activity
            // finishes.
            try {

                ByteArrayOutputStream scaledCardBytes = new ByteArrayOutputStream();
                // Both bitmaps are stored as JPEG at quality 80.
                cardBitmap.compress(Bitmap.CompressFormat.JPEG, 80, scaledCardBytes);
                reslutInent.putExtra("com.sensetime.card.image", scaledCardBytes.toByteArray());
                ByteArrayOutputStream scaledCardBytesRectified = new ByteArrayOutputStream();
                rectifiedCardBitmap.compress(Bitmap.CompressFormat.JPEG, 80, scaledCardBytesRectified);
                reslutInent.putExtra("com.sensetime.card.rectifiedImage", scaledCardBytesRectified.toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
                resumeScanning();
            }
            setResult(SCAN_SUCCEED, reslutInent);
            finish();
        } else {


            resumeScanning();
        }
    }

    /**
     * 初始化View
     */
    private void initView(View rootVivew) {
        over_img = (ImageView) rootVivew.findViewById(R.id.over_img);
        cancel_but = (TextView) rootVivew.findViewById(R.id.cancel_but);
        cancel_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(SCAN_CANCELED);
                finish();
            }
        });

        hint_text = (TextView) rootVivew.findViewById(R.id.hint_text);

        // Any value other than BACK, including the default case, shows the front hint and mask.
        switch (SIDE) {

            case FRONT:
                hint_text.setText(R.string.id_a_hintText);
                over_img.setBackgroundResource(R.drawable.mask_scanning_id_a);
                break;
            case BACK:
                hint_text.setText(R.string.id_b_hintText);
                over_img.setBackgroundResource(R.drawable.mask_scanning_id_b);
                break;
            default:
                hint_text.setText(R.string.id_a_hintText);
                over_img.setBackgroundResource(R.drawable.mask_scanning_id_a);
                break;
        }
        over_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onBackPressed() {
        setResult(SCAN_CANCELED);
        finish();
    }

}
