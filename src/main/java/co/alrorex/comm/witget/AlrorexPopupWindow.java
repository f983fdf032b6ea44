/*
 * Shows a focusable drop-down list anchored under a view and reports the chosen DropDownBean to a
 * listener. The constructor records a start behaviour event for the given action, inflates the
 * list layout and sizes the window. showDropdownView then fills the list each time it is called.
 * Every dismissal records a second event: its content is right when an item was clicked and empty
 * otherwise. The item handler and onDismiss tell these apart through the shared clicked flag.
 */
package co.alrorex.comm.witget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import co.alrorex.anxin.R;
import co.alrorex.comm.adapter.DropDownListAdapter;
import co.alrorex.comm.api.bean.DropDownBean;
import co.alrorex.comm.util.Helper;
import co.alrorex.comm.util.userbehavior.CacheModel;
import co.alrorex.comm.util.userbehavior.UserBehaviorOperation;

import org.json.JSONObject;

public class AlrorexPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener{

	private static String TAG = AlrorexPopupWindow.class.getSimpleName();
	/**
	 * Values for setUseContext, which are passed on to the list adapter; NAME_CONTEXT is the
	 * default.
	 */
	public static String DESCRIPTION_CONTEXT = "use_description_attribute";
	public static String NAME_CONTEXT = "use_name_attribute";
	// 上下文
	Activity context;
	
	View mView;
	
	AlrorexPopupListener listener;
	
	private String useContext = NAME_CONTEXT;
	
	/**
	 * Set only by an item click before dismiss(), so onDismiss can tell a selection from closing
	 * the popup without choosing.
	 */
	boolean clicked = false;
	
	/**
	 * Behaviour-tracking action key sent with every collect call.
	 */
	String action;

    public AlrorexPopupWindow(Activity context, AlrorexPopupListener listener,String action) {
        this.action = action;
        // Runs before initData, so the start event is logged before the context and view exist;
        // collect only needs action, which is assigned just above.
        collect(0, TextEditText.contentJson(CacheModel.CONTENT_TYPE.start.name(), ""));
    	initData(context, listener);
        // Uses the default size, screen width minus 80 with wrapped height, and makes the popup
        // focusable.
        initView(getDefaultParams(), true);
    }
    

	private void initData(Activity context, AlrorexPopupListener listener){
		this.listener = listener;
		this.context = context;
		mView = LayoutInflater.from(context).inflate(R.layout.pop_drop_down_list, null);
	}
    
	@SuppressWarnings("deprecation")
	private void initView(ViewGroup.LayoutParams params, boolean focusable) {
		// Drops focus from the activity's focused view before this focusable popup is set up.
		View currentFocus = context.getCurrentFocus();
		if (currentFocus != null) {
			currentFocus.clearFocus();
		}
		setOnDismissListener(this);
		// 设置popupWindow显示的内容
		setContentView(mView);
		// 显示的高度
		setHeight(params.height);
		// 显示的宽度
		setWidth(params.width);
		// 设置焦点上移
		setFocusable(focusable);
		//设置popupWindow的背景，看上去像点击了空白区域，popover就消失的效果就是利用了这个和touch事件
		setBackgroundDrawable(new BitmapDrawable());
	}
	
    
    public void setUseContext(String type){
    	useContext = type;
    }
    
	/**
	 * 显示下拉菜单的方法
	 * @param baseView 下拉菜单依附的控件
	 * @param list 下拉选项
	 */
	public void showDropdownView(View baseView, final DropDownBean[] list){
		// Closes the soft keyboard before the list is anchored below baseView.
		Helper.closeSoftInput(context);
		ListView mListView = (ListView) mView.findViewById(R.id.lv_ddl_list);
		DropDownListAdapter adapter = new DropDownListAdapter(context);
		adapter.setList(list);
		adapter.setUseContext(useContext);
		mListView.setAdapter(adapter);
		// 设置条目的点击事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Must be set before dismiss(), because onDismiss, which dismiss() triggers, reads
				// it to choose the logged content.
				clicked = true;
				dismiss();
				if(listener != null){
					// The bean comes from the array captured by this handler, so position indexes
					// the same list given to the adapter.
					listener.onFinished(list[position]);
				}
			}
		});
		// Zero offsets place the popup directly below the bottom-left corner of baseView.
		showAsDropDown(baseView, 0, 0);
	}
	
	// 宽度为屏幕宽度减80，高度自适应
	private ViewGroup.LayoutParams getDefaultParams(){
		// Example: on a 1080-pixel-wide display the popup is 1000 pixels wide.
		int width = context.getWindowManager().getDefaultDisplay().getWidth()- 80;
		return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onDismiss() {
		// Child action 1 marks the end event and pairs with the 0 sent from the constructor.
		if(clicked){
			collect(1, TextEditText.contentJson(CacheModel.CONTENT_TYPE.right.name(), ""));
		}else{
			collect(1, TextEditText.contentJson(CacheModel.CONTENT_TYPE.empty.name(), ""));
		}
	}
	
	/**
	 * Public, so callers can log further events under the same action; the content is serialized
	 * to a string and always tagged as an edit action.
	 */
	public void collect(int childAction, JSONObject content){
		UserBehaviorOperation.getInstance().collectAction(action, CacheModel.ACTION_TYPE.edit.name(), childAction, content.toString());
	}
	
	/**
	 * Callback invoked only on an item click, after the popup has been dismissed.
	 */
	public interface AlrorexPopupListener{
		
		void onFinished(DropDownBean bean);
		
	}
}
