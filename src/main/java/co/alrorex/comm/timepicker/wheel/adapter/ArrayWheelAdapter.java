/*
 * Wraps a string array for WheelView and treats null as empty. It returns an empty string for any
 * index outside the array, so the wheel needs no bounds checks of its own.
 */
package co.alrorex.comm.timepicker.wheel.adapter;

/**
 * 滚轮的数据：一组字符串
 */
public class ArrayWheelAdapter {

	private String[] items;

	public ArrayWheelAdapter(String[] items) {
		this.items = items == null ? new String[0] : items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		if (index < 0 || index >= items.length) {
			return "";
		}
		return items[index];
	}
}
