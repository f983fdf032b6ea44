/*
 * Mutable holder for one scanned card: the recognized IDCard, which side it shows, and two byte
 * arrays for the captured and rectified images. Fields start null, and the setters store the given
 * references without copying or checking them.
 */
package co.alrorex.creditcycle.welabform.mode;

import com.sensetime.idcard.IDCard;

public class AlrorexIDcard {
    private byte[] imageBytes;
    private IDCard idCard;
    private IDCard.Side side;
    private byte[] rectified_imageBytes;

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        this.imageBytes = imageBytes;
    }

    public byte[] getRectified_imageBytes() {
        return rectified_imageBytes;
    }

    public void setRectified_imageBytes(byte[] rectified_imageBytes) {
        this.rectified_imageBytes = rectified_imageBytes;
    }


    public IDCard getIdCard() {
        return idCard;
    }

    public void setIdCard(IDCard idCard) {
        this.idCard = idCard;
    }

    public IDCard.Side getSide() {
        return side;
    }

    public void setSide(IDCard.Side side) {
        this.side = side;
    }
}
