/*
 * Base for dialogs whose content view is built by a subclass through createContentView. The window
 * uses the BottomDialog animation, is as wide as the screen, and sits at the bottom unless a
 * gravity is passed in. Both constructors store the activity and gravity and then call
 * setupWindow. So createContentView runs inside the base constructor, before the subclass
 * constructor body.
 */
package com.mm.yawei.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mm.yawei.R;

public abstract class BottomDialog extends Dialog {
	
	protected Activity activity;
	
	private int gravity = Gravity.BOTTOM;

	public BottomDialog(Activity activity) {
		super(activity, R.style.AppDialog);
		
		this.activity = activity;
		setupWindow();
	}
	
	public BottomDialog(Activity activity, int gravity) {
		super(activity, R.style.AppDialog);
		
		this.activity = activity;
		// Must be assigned before setupWindow, which reads gravity right away.
		this.gravity = gravity;
		setupWindow();
	}
	
	private void setupWindow(){
		Window window = this.getWindow();
		window.setGravity(gravity); 
		window.setWindowAnimations(R.style.BottomDialogAnim);
		
		// Subclass fields assigned later in the subclass constructor are still unset when this
		// hook runs.
		setContentView(createContentView());
		
		//宽度与屏幕同宽
		Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽度
		WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		// The dialog width equals the display width in pixels, for example 1080 on a
		// 1080-pixel-wide display.
		p.width = d.getWidth();    //宽度设置为屏幕 
		getWindow().setAttributes(p);     //设置生效
	}
	
	public abstract View createContentView();
	
}
