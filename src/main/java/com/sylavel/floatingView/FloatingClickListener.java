/*
 * Tap handler for the floating icon. It cancels the pending idle runnable, restores the full icon
 * image, and opens the menu on the side that faces the screen centre.
 */
package com.sylavel.floatingView;

import android.util.Log;
import android.view.View;

/**
 * 浮窗点击监听类，根据浮窗位置显示不同浮窗菜单
 * 
 */
final class FloatingClickListener implements View.OnClickListener {
	private FloatingWidget owner;

	FloatingClickListener(FloatingWidget owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		this.owner.handler.removeCallbacks(this.owner.runnable);
		this.owner.floatImage.setImageResource(this.owner.imageId);

		this.owner.floatImage.getLocationOnScreen(this.owner.location);
		Log.d("test", "location-x:" + this.owner.location[0] + "--Y:"
				+ this.owner.location[1]);
		this.owner.layoutX = this.owner.layoutParams.x;

		// Uses integer division: with screenWidth 1080 and an x of 1020, 1020 > 540 opens the left
		// menu, while an x of 0 opens the right menu.
		if (this.owner.layoutX > this.owner.screenWidth / 2) {
			this.owner.showLeftMenu();
		} else {
			this.owner.showRightMenu();
		}
	}
}
