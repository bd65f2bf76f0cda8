/*
 * A TextView that runs a 60-second resend countdown, disabling itself while it ticks and showing
 * the seconds left. The start time is stored through UserManager under START_TIME, so startCount
 * resumes the remaining time after the view is recreated. The first tick records the start, and
 * finishing re-enables the view and stores 0 as the start.
 */
package com.zt.publicmodule.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zt.publicmodule.core.util.UserManager;

@SuppressLint("AppCompatCustomView")
public class CountDownTextView extends TextView{ 

	private static final long TIME_TO_COUNT = 60 * 1000;
	private static final long COUNT_INTERVAL = 1000;
	private VerifyCountDownTimer mCountDownTimer;
	
	public static final String START_TIME = "current_time";
	public static final long START_TIME_DEFAULT = -1L;
	Context mContext; 
	boolean mIsFirstTimeTick=false;
	public CountDownTextView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
	}

	public CountDownTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public CountDownTextView(Context context) {
		super(context);
		mContext = context;
	}

	public void startCount() {
		long startTime = UserManager.getInstance().getLong(START_TIME,START_TIME_DEFAULT);
		
		long executeTime=0;
		// A negative stored time means no countdown is recorded, so the full 60 s is used.
		// Otherwise the remaining time is 60000 minus elapsed: a countdown started 15 s ago gives
		// 45000 ms.
		if(startTime<0){
			mIsFirstTimeTick=true;
			executeTime=TIME_TO_COUNT;
		}else{
			executeTime = TIME_TO_COUNT - (System.currentTimeMillis() - startTime);
		}
		
		// An expired countdown starts afresh. This also covers the 0 stored by onFinish, since
		// 60000 minus the current epoch millis is negative.
		if (executeTime < 0){
			mIsFirstTimeTick=true;
			executeTime=TIME_TO_COUNT;
		}
		
		mCountDownTimer = new VerifyCountDownTimer(executeTime, COUNT_INTERVAL);

		mCountDownTimer.setListener(new VerifyCountDownTimer.Listener() {

			@Override
			public void onFinish() {
				mIsFirstTimeTick=true;
				setEnabled(true);
				setText("重新发送");
				//重置起始时间
				UserManager.getInstance().putLong(START_TIME, 0L);
			}

			@Override
			public void onTick(String remainTime) {
				if (isEnabled())
					setEnabled(false);
				
				// Records the start time once per fresh countdown, on the first tick rather than
				// in startCount.
				if(mIsFirstTimeTick){
					UserManager.getInstance().putLong(START_TIME, System.currentTimeMillis());
					mIsFirstTimeTick=false;
				}
				
				mContext.getResources();
				setText(String.format("重新发送（%1$s 秒）", remainTime));
			}
		});

		mCountDownTimer.start();
	}
	
	/**
	 * Requires startCount to have run first, since the timer is created there.
	 */
	public void stopCount(){
		mCountDownTimer.cancel();
	}
	
	public long getLastStartTime(){
		return UserManager.getInstance().getLong(START_TIME, START_TIME_DEFAULT);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);

	}
}
