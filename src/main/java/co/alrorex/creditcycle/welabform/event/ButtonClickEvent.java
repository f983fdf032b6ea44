/*
 * Immutable event naming which form button was tapped by its integer type.
 */
package co.alrorex.creditcycle.welabform.event;

/**
 * 表单按钮点击，type 区分按钮。
 */
public class ButtonClickEvent {
    private final int type;

    public ButtonClickEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
