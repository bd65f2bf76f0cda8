/*
 * A dialog with name and phone fields, prefilled from the constructor values, that passes the
 * trimmed entries to a listener on confirm or tells it of cancel. onCreate sets
 * dialog_input_layout before initView looks up its views.
 */
package com.zt.publicmodule.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zt.publicmodule.R;
import com.zt.publicmodule.core.util.LineIdUtils;

public class CustomInputDialog extends Dialog {
	private Button btn01;
	private Button btn02;
	EditText nameEdit,phoneEdit;
	private String mName = null;
	private String mPhone = null;
	DialogListenerImpl  impl;
	public CustomInputDialog(Context context, int theme,  DialogListenerImpl impl, String name, String phone) {
		super(context, theme);
		this.impl=impl;
		this.mName = name;
		this.mPhone = phone;
	}
	
	/**
	 * Each callback runs after the matching button has cancelled the dialog.
	 */
	public interface DialogListenerImpl {
		void confirm(String name, String phone);
		void cancel();
	}

	/**
	 * Listeners are set before the text fields are looked up; they read the fields only on click,
	 * by which time initView has assigned them.
	 */
	public void initView() {
		btn01 = (Button) findViewById(R.id.dialog_btn01);
		btn01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
				impl.cancel();
			}
		});

		btn02 = (Button) findViewById(R.id.dialog_btn02);
		btn02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
				// Leading and trailing spaces are trimmed from both entries, and empty fields are
				// passed as empty strings.
				impl.confirm(nameEdit.getText().toString().trim(), phoneEdit.getText().toString().trim());
			}
		});

		nameEdit = (EditText) findViewById(R.id.input_name);
		phoneEdit = (EditText) findViewById(R.id.input_phone);

		// Prefills only values that LineIdUtils.isNotEmpty accepts; any other value leaves the
		// field as the layout defines it.
		if(LineIdUtils.isNotEmpty(mName)){
			nameEdit.setText(mName);
		}

		if(LineIdUtils.isNotEmpty(mPhone)){
			phoneEdit.setText(mPhone);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_input_layout);
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		initView();
	}
}
