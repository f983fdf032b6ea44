/*
 * Builds a non-cancelable dialog for editing six server addresses, first filled from the
 * environment EnvManager currently holds. Five preset buttons share one click handler, which looks
 * up a preset by the clicked button's label and overwrites all six fields; the user can still edit
 * any field by hand afterwards. createDialog must run before onClick or getEnvBean, because it is
 * the only place the EditText fields are assigned. getEnvBean then packs whatever the fields hold
 * into a new EnvBean.
 */
package co.alrorex.comm.witget;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import co.alrorex.anxin.R;
import co.alrorex.comm.reconstruction.config.EnvBean;
import co.alrorex.comm.reconstruction.config.EnvEnum;
import co.alrorex.comm.reconstruction.config.EnvManager;

public class EnvChooseDialog implements View.OnClickListener {
	EditText text_rock2_address;
	EditText text_wedefend_applogs_address;
	EditText text_wedefend_tools_address;
	EditText text_h5_address;
	EditText text_note_host;
	EditText text_application_center;
	Context context;

    public EnvChooseDialog (Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	public AlertDialog.Builder createDialog(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_env_choose, null);
		text_rock2_address = (EditText) view.findViewById(R.id.text_ip_address);
		text_wedefend_applogs_address = (EditText) view.findViewById(R.id.text_wedefend_applogs_address);
		text_wedefend_tools_address = (EditText) view.findViewById(R.id.text_wedefend_tools_address);
		text_h5_address = (EditText) view.findViewById(R.id.text_h5_address);
		text_note_host = (EditText) view.findViewById(R.id.text_note_host);
		text_application_center = (EditText) view.findViewById(R.id.text_application_center);

		
		Button btn_integration = (Button) view.findViewById(R.id.btn_integration);
		Button btn_integration3 = (Button) view.findViewById(R.id.btn_integration3);
		Button btn_integration4 = (Button) view.findViewById(R.id.btn_integration4);
		Button btn_staging = (Button) view.findViewById(R.id.btn_staging);
		Button btn_production = (Button) view.findViewById(R.id.btn_production);
		
		btn_integration.setOnClickListener(this);
		btn_integration3.setOnClickListener(this);
		btn_integration4.setOnClickListener(this);
		btn_staging.setOnClickListener(this);
		btn_production.setOnClickListener(this);
		// Must come after every findViewById above, because setView writes into all six EditTexts.
		setView(EnvManager.getInstance().getEnvBean());
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(view);
		builder.setCancelable(false);
		
		return builder;
	}

    private void setView (EnvBean envBean) {
    	text_rock2_address.setText(envBean.getRock2Server());
    	text_wedefend_applogs_address.setText(envBean.getWedefendApplogsServer());
    	text_wedefend_tools_address.setText(envBean.getWedefendToolsServer());
    	text_h5_address.setText(envBean.getH5Server());
    	text_note_host.setText(envBean.getNode_host());
    	text_application_center.setText(envBean.getAlrorexV4Server());
    }
    @Override
	public void onClick(View v) {
		// Keeps the current key when the clicked view is not a Button. For a Button, its visible
		// text becomes the preset key, so each button label must be a key that EnvEnum.getEnv
		// accepts.
		String envKey = EnvManager.getInstance().getEnvKey();
    	if (v instanceof Button) {
			Button btn = (Button) v;
			envKey = btn.getText().toString();
		}
    	EnvBean envBean = EnvEnum.getEnv(envKey).getEnv();
    	setView(envBean);
	}
    

    public EnvBean getEnvBean () {

		// Arguments follow the EnvBean constructor's order, in which the note host comes before
		// the H5 address, unlike the order setView fills them.
		return new EnvBean(text_rock2_address.getText().toString(),
				text_wedefend_applogs_address.getText().toString(), text_wedefend_tools_address.getText().toString(),
				text_note_host.getText().toString(), text_h5_address.getText().toString(), text_application_center.getText().toString());
    }


}
