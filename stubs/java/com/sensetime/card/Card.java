// Stand-in for the SenseTime card scanner SDK's com.sensetime.card.Card (not served by any
// registry): base of a recognised card, handed to the caller as a Parcelable.
package com.sensetime.card;

import android.os.Parcelable;

public abstract class Card implements Parcelable {

	@Override
	public int describeContents() {
		return 0;
	}
}
