// Stand-in for the SenseTime ID-card SDK's com.sensetime.idcard.IDCardActivity (not served by any
// registry). The real one drives the camera and a recogniser; this host has neither, so the
// screen shows the subclass's overlay and a detection reaches onCardDetected only when a caller
// hands one to detect().
package com.sensetime.idcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.sensetime.card.Card;

public abstract class IDCardActivity extends Activity {

	private boolean scanning = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createOverlayView());
	}

	/** The view drawn over the camera preview. */
	protected abstract View createOverlayView();

	public abstract void onCardDetected(Card card, Bitmap cardBitmap, Bitmap rectifiedCardBitmap, Bitmap faceBitmap);

	/** Hands a recognised card to onCardDetected, as the recogniser would, unless scanning is paused. */
	public void detect(Card card, Bitmap cardBitmap, Bitmap rectifiedCardBitmap, Bitmap faceBitmap) {
		if (scanning) {
			onCardDetected(card, cardBitmap, rectifiedCardBitmap, faceBitmap);
		}
	}

	protected void pauseScanning() {
		scanning = false;
	}

	protected void resumeScanning() {
		scanning = true;
	}
}
