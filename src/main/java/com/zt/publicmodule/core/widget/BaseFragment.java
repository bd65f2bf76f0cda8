/*
 * A base Fragment that builds an optional title bar above inflated content, keeps a lazily fetched
 * DatabaseHelper, and reports page start and end to Umeng analytics. Subclasses wrap their layout
 * with getViews. When a title bar is requested, getViews wires it through initTitle, after which
 * the setTitle overloads and titleVisible change it. The right title button routes through
 * handleTitleBarEvent to handleTitleBarRightButtonEvent, which subclasses override. The helper is
 * opened in onCreate and closed in onDestroy.
 */
package com.zt.publicmodule.core.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.zt.publicmodule.R;
import com.zt.publicmodule.core.Constant.ActivityStack;
import com.zt.publicmodule.core.util.ScreenUtil;
import com.zt.publicmodule.core.database.DatabaseHelper;

public class BaseFragment extends Fragment {
	
	public static final int LEFT_BUTTON = 1;
	public static final int RIGHT_BUTTON = 2;
	
	public Context mContext;
	public String titleName = "";
	
	public DatabaseHelper databaseHelper = null;
	
	private TextView titleView;
	protected ImageView leftButton;
	protected Button rightButton;
	
	protected View titleBar;
	private ImageView mImageViewLine;
	
	/**
	 * Does nothing unless the view contains the title bar container. Both buttons start invisible,
	 * and the left one finishes the host activity directly rather than going through
	 * handleTitleBarEvent.
	 */
	protected void initTitle(View v) {
		if (v.findViewById(R.id.lyTitleBar) != null) {
			titleView = (TextView) v.findViewById(R.id.titleText);
			leftButton = (ImageView) v.findViewById(R.id.titleBack);
			if (leftButton != null) {
				leftButton.setVisibility(View.INVISIBLE);
				leftButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
			}
			rightButton = (Button) v.findViewById(R.id.titleSave);
			if (rightButton != null) {
				rightButton.setVisibility(View.INVISIBLE);
				rightButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						handleTitleBarEvent(RIGHT_BUTTON);
					}
				});
			}
		}
	}

	/**
	 * Only RIGHT_BUTTON is dispatched; any other type is ignored.
	 */
	protected void handleTitleBarEvent(int type) {
		if(type==RIGHT_BUTTON){
			handleTitleBarRightButtonEvent();
		}
	}
	
	protected void handleTitleBarLeftButtonEvent() {
	}
	

	protected void handleTitleBarRightButtonEvent() {
	}
	
	/**
	 * Synchronized lazy fetch, so concurrent callers get the same helper; after onDestroy nulls
	 * it, a later call fetches a new one.
	 */
	public synchronized DatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			databaseHelper = DatabaseHelper
					.getInstance(getActivity());
		}
		return databaseHelper;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		databaseHelper = getDatabaseHelper();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (databaseHelper != null) {
			databaseHelper.close();
			// Cleared so that getDatabaseHelper fetches again instead of returning a closed
			// helper.
			databaseHelper = null;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Page names come from the runtime class's simple name, so each subclass reports under its
		// own name; onPause and onResume keep start and end paired.
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());   
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());   
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	protected void setTitle(String title) {
		if (titleView != null)
			titleView.setText(title);
	}
	
	protected void setTitle(String title, int resId){
		if (titleView != null){
			titleView.setText(title);
			// -1 means no right button. Any other value shows the right button with that
			// background, which requires the title bar to contain a right button.
			if(resId != -1){
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setBackgroundResource(resId);
			}
		}
	}
	
	protected void setTitle(boolean isShowBack, String title) {
		if(leftButton != null)
			leftButton.setVisibility(isShowBack ? View.VISIBLE : View.GONE);
		if (titleView != null)
			titleView.setText(title);
	}
	
	public void onSelected() {
	}
	
	public View getViews(LayoutInflater inflater,int id, ViewGroup container,boolean attachToRoot){
		return getViews(inflater, id, container, attachToRoot,false);
	}
	
	/**
	 * Wraps the inflated layout in a vertical LinearLayout that fills its parent with weight 1.
	 * When isVisible is true, a title bar and a divider line go above the content.
	 */
	public View getViews(LayoutInflater inflater,int id, ViewGroup container,boolean attachToRoot,boolean isVisible){
		LinearLayout ll=new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		params.weight=1;
		ll.setLayoutParams(params);
		if(isVisible){
			titleBar=inflater.inflate(R.layout.fragment_titlebar, null);
			LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// With a translucent status bar, the title bar is pushed down by the status bar height
			// so it is not drawn under it.
			if(ActivityStack.isTranslucentStatus()){
				params2.topMargin = ScreenUtil.getStatusBarHeight(getActivity());
			}
			ll.addView(titleBar,params2);
			initTitle(titleBar);
			
			mImageViewLine = new ImageView(mContext);
			mImageViewLine.setBackgroundResource(R.drawable.title_bar_divider);
			LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			ll.addView(mImageViewLine,lineParams);
		}
        // The content reuses the weighted MATCH_PARENT params, so it fills the space left below
        // the title bar.
        ll.addView(inflater.inflate(id, container, attachToRoot),params);
        ll.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch unconsumed so it passes on to other handlers.
				return false;
			}
		});
        return ll;
	}
	protected void titleVisible(boolean isVisible){
		// Has no effect unless getViews built the title bar with isVisible true.
		if(titleBar!=null&&mImageViewLine!=null){
			titleBar.setVisibility(isVisible?View.VISIBLE:View.GONE);
			mImageViewLine.setVisibility(isVisible?View.VISIBLE:View.GONE);
		}
	}
	
}
