/*
 * A confirm dialog that shows a message with cancel and confirm buttons from dialog_plane_layout.
 * The confirm button cancels the dialog and then calls the listener, and isOnly hides the cancel
 * button to leave confirm alone.
 */
package com.zt.publicmodule.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zt.publicmodule.R;

public class CustomDialog extends Dialog {
	private Button btn01;
	private Button btn02;
	private TextView contentText;
	private String content = null;
	private boolean isOnly;
	DialogListenerImpl  impl;
	public CustomDialog(Context context, int theme, String content, DialogListenerImpl impl) {
		super(context, theme);
		this.content = content;
		this.impl=impl;
	}
	
	public CustomDialog(Context context, int theme, String content, DialogListenerImpl impl,boolean isOnly) {
		super(context, theme);
		this.content = content;
		this.impl=impl;
		this.isOnly=isOnly;
	}
	
	

	public interface DialogListenerImpl {
		void confirm();
	}

	/**
	 * Must run after setContentView, since every view is found by ID in that layout.
	 */
	public void initView() {
		btn01 = (Button) findViewById(R.id.dialog_btn01);
		btn01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});

		btn02 = (Button) findViewById(R.id.dialog_btn02);
		btn02.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// confirm() runs after the dialog is cancelled; impl must be non-null here.
				cancel();
				impl.confirm();
			}
		});
		
		if(isOnly){
			btn01.setVisibility(View.GONE);
		}

		contentText = (TextView) findViewById(R.id.dialog_content);
		contentText.setText(content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_plane_layout);
		// A transparent window background means only the layout's own drawing shows.
		this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		initView();
	}
}
