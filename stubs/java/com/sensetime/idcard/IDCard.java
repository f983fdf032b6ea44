// Stand-in for the SenseTime ID-card SDK's com.sensetime.idcard.IDCard (not served by any
// registry): the fields read from one side of a Chinese ID card.
package com.sensetime.idcard;

import android.os.Parcel;
import android.os.Parcelable;

import com.sensetime.card.Card;

public class IDCard extends Card {

	public enum Side {
		FRONT, BACK
	}

	private final Side side;
	private final String strName;
	private final String strID;
	private final String strAuthority;
	private final String strValidity;

	/** name and number are read from the front, authority and validity from the back */
	public IDCard(Side side, String strName, String strID, String strAuthority, String strValidity) {
		this.side = side;
		this.strName = strName;
		this.strID = strID;
		this.strAuthority = strAuthority;
		this.strValidity = strValidity;
	}

	public Side getSide() {
		return side;
	}

	public String getStrName() {
		return strName;
	}

	public String getStrID() {
		return strID;
	}

	public String getFrontalInfo() {
		return "姓名: " + strName + "\n公民身份号码: " + strID;
	}

	public String getBackSideInfo() {
		return "签发机关: " + strAuthority + "\n有效期限: " + strValidity;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(side == null ? null : side.name());
		dest.writeString(strName);
		dest.writeString(strID);
		dest.writeString(strAuthority);
		dest.writeString(strValidity);
	}

	public static final Parcelable.Creator<IDCard> CREATOR = new Parcelable.Creator<IDCard>() {
		@Override
		public IDCard createFromParcel(Parcel in) {
			String side = in.readString();
			return new IDCard(side == null ? null : Side.valueOf(side), in.readString(), in.readString(),
					in.readString(), in.readString());
		}

		@Override
		public IDCard[] newArray(int size) {
			return new IDCard[size];
		}
	};
}
