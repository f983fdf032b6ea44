package co.alrorex.comm.api.bean;

/**
 * 列表中的一项：type 表示样式，item 为对应的数据
 */
public class ListItem {

	private int type;
	private Object item;

	public ListItem(int type, Object item) {
		this.type = type;
		this.item = item;
	}

	public int getType() {
		return type;
	}

	public Object getItem() {
		return item;
	}
}
