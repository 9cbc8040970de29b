/*
 * Shows a draggable floating icon over an activity and toggles a MenuListView menu beside it. One
 * shared instance comes from getSdkInstance. init adds the icon only while the static
 * windowManager is null, and removeAllWindow sets it back to null. The touch and click listeners
 * read and write this object's package-visible fields. The show-menu methods and the touch
 * listener repost the same runnable 3000 ms after each interaction. removeAllWindow hides the menu
 * before removing the icon.
 */
package com.sylavel.floatingView;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylavel.device.info.ScreenInfo;
import com.sylavel.floatingView.menu.MenuConfig;
import com.sylavel.util.ResourceUtil;

import java.lang.reflect.Field;

public class FloatingWidget {

	private Activity activity;
	private LinearLayout menuContainer;
	private WindowManager.LayoutParams menuLayoutParams;
	/**
	 * Filled by getLocationOnScreen in init and in the click listener, where it is only logged.
	 */
	int[] location = { 0, 0 };
	/**
	 * Static, so every instance shares it. It is non-null while the icon is added, and init,
	 * getSdkInstance and removeAllWindow all test it.
	 */
	static WindowManager windowManager;
	private MenuListView menuList = null;
	int screenWidth = 0;

	/**
	 * The runnable is posted 3000 ms after each interaction and removed on touch down and on
	 * click.
	 */
	Handler handler = new Handler();
	Runnable runnable = new FloatingIdleRunnable(this);

	ImageView floatImage;
	WindowManager.LayoutParams layoutParams;
	/**
	 * Resolved by drawable name in init. imageId is the full icon image that both listeners
	 * restore.
	 */
	int imageId;
	int rightImageId;
	int leftImageId;
	/* 触摸偏移量 */
	float touchOffsetX;
	float touchOffsetY;

	/* 按下时屏幕坐标 */
	float downRawX;
	float downRawY;
	/* 移动时屏幕坐标 */
	float posX;
	float posY;
	/* view左x */
	int layoutX;

	/* 保存View位置 */
	SharedPreferences preferences;
	/* 状态栏高度 */
	private int statusBarHeight;

	public FloatingWidget(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Static and computed once, in init, as the shorter display side. It is then passed to every
	 * MenuListView.
	 */
	private static float screenSize = 0;

	/**
	 * While the icon is not shown, the widget takes the caller's activity, so a recreated activity
	 * gets the icon in its own window. instance is volatile so the double-checked lock publishes a
	 * fully built object.
	 */
	public static FloatingWidget getSdkInstance(final Activity context) {
		if (instance == null) {
			synchronized (FloatingWidget.class) {
				if (instance == null) {
					instance = new FloatingWidget(context);
				}
			}
		}
		if (windowManager == null)
			instance.activity = context;
		return instance;
	}

	private static volatile FloatingWidget instance = null;

	public void init() {
		if (null == windowManager) {

			rightImageId = ResourceUtil.getDrawableId(activity, "sylavel_user_float_half_right_view");
			leftImageId = ResourceUtil.getDrawableId(activity, "sylavel_user_float_half_left_view");
			imageId = ResourceUtil.getDrawableId(activity, "sylavel_user_float_view");

			windowManager = activity.getWindowManager();
			layoutParams = new WindowManager.LayoutParams();
			layoutParams.format = PixelFormat.RGBA_8888;
			layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			floatImage = new ImageView(activity);
			screenWidth = new ScreenInfo(activity).screenWidth;
			// For example, a 1080 x 2340 display gives 1080. Because it is static and only
			// computed while 0, it is not recomputed after removeAllWindow.
			if (screenSize == 0) {
				if (new ScreenInfo(activity).displayWidth < new ScreenInfo(activity).displayHeight)
					screenSize = new ScreenInfo(activity).displayWidth;
				else
					screenSize = new ScreenInfo(activity).displayHeight;
			}

			floatImage.setImageResource(imageId);
			floatImage.getLocationOnScreen(location);
			// layoutParams.x has not been set yet, so layoutX is 0 here. The click listener
			// refreshes it before using it.
			layoutX = layoutParams.x;

			floatImage.setOnTouchListener(new FloatingTouchListener(this));

			floatImage.setOnClickListener(new FloatingClickListener(this));

			layoutParams.height = LayoutParams.WRAP_CONTENT;
			layoutParams.width = LayoutParams.WRAP_CONTENT;

			/* 获取位置 */
			preferences = activity.getPreferences(Activity.MODE_PRIVATE);
			// Without a saved position the icon starts at the screen width and at half the screen
			// height. The touch listener writes x and y after each drag.
			posX = preferences.getFloat("x", new ScreenInfo(activity).screenWidth);
			posY = preferences.getFloat("y", new ScreenInfo(activity).screenHeight / 2);
			// Touch offsets start at 60 and are overwritten on the first ACTION_DOWN.
			touchOffsetX = 60;
			touchOffsetY = 60;
			layoutParams.x = (int) posX;
			layoutParams.y = (int) posY;

			windowManager.addView(floatImage, layoutParams);

			handler.postDelayed(runnable, 3000);

		}
	}

	protected final void showLeftMenu() {
		// Acts as a toggle: with no menu open it builds one, and otherwise the call closes the
		// open menu.
		if (menuLayoutParams == null && menuList == null) {
			windowManager = activity.getWindowManager();

			menuLayoutParams = new LayoutParams();

			menuLayoutParams.format = PixelFormat.RGBA_8888;
			menuLayoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
			menuLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			// Places the menu to the left of the icon. With screenWidth 1080, an icon width of 100
			// and 3 URLs, the result is 1080 - 100*4*0.86 - 100 = 636, truncated by the int cast.
			menuLayoutParams.x = (int) (screenWidth - floatImage.getWidth()
					* (MenuConfig.getURLLIST().size()+1) * 0.86
					- floatImage.getWidth());
			menuLayoutParams.y = layoutParams.y;
			menuLayoutParams.width = LayoutParams.WRAP_CONTENT;
			menuLayoutParams.height = LayoutParams.WRAP_CONTENT;

			menuList = new MenuListView(activity, floatImage.getHeight(), screenSize, screenWidth,
					windowManager, menuLayoutParams, MenuListView.Direction.LEFT, this);

			menuContainer = new LinearLayout(activity);
			menuContainer.addView(menuList);
			windowManager.addView(menuContainer, menuLayoutParams);
		} else
			hideMenu();

		handler.postDelayed(runnable, 3000);
	}

	protected final void showRightMenu() {

		if (menuLayoutParams == null && menuList == null) {
			windowManager = activity.getWindowManager();
			menuLayoutParams = new LayoutParams();
			menuLayoutParams.format = PixelFormat.RGBA_8888;
			menuLayoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
			menuLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			// The right-hand menu starts one icon width from the left edge, next to an icon that
			// has snapped to x 0.
			menuLayoutParams.x = floatImage.getWidth();
			menuLayoutParams.y = layoutParams.y;
			menuLayoutParams.width = LayoutParams.WRAP_CONTENT;
			menuLayoutParams.height = LayoutParams.WRAP_CONTENT;

			menuList = new MenuListView(activity, floatImage.getHeight(), screenSize, screenWidth,
					windowManager, menuLayoutParams, MenuListView.Direction.RIGHT, this);
			menuContainer = new LinearLayout(activity);
			menuContainer.addView(menuList);
			windowManager.addView(menuContainer, menuLayoutParams);
		} else
			hideMenu();
		handler.postDelayed(runnable, 3000);
	}

	protected final void hideMenu() {

		// Both menu fields are nulled together here, and the show methods test them to choose
		// between opening and closing.
		if (windowManager != null && menuList != null
				&& menuLayoutParams != null) {
			windowManager.removeView(menuContainer);
			menuLayoutParams = null;
			menuList = null;
		}
	}

	public void removeAllWindow() {
		if ((floatImage != null) && (windowManager != null)) {

			hideMenu();
			windowManager.removeView(floatImage);
			// Setting windowManager to null lets a later init add the icon again and lets
			// getSdkInstance rebind the activity.
			windowManager = null;

		}
	}

	/* 状态栏高度 */
	final int getStatusBarHeight() {
		// Cached after the first nonzero result. A failed lookup leaves it at 0, so the reflection
		// is retried on each call and callers subtract 0 in the meantime.
		if (statusBarHeight == 0) {
			try {
				// Reads the status_bar_height resource id from the internal dimen class by
				// reflection, then converts it to pixels with the activity's resources.
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = field.getInt(o);
				statusBarHeight = activity.getResources()
						.getDimensionPixelSize(x);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return statusBarHeight;
	}

}
