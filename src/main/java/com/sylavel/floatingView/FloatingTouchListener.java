/*
 * Drags the floating icon and snaps it to a screen edge, storing all drag state in package fields
 * of the owning FloatingWidget. ACTION_DOWN records where the finger landed. ACTION_MOVE moves the
 * window and hides any open menu. ACTION_UP reschedules the idle runnable and, after a drag, snaps
 * the icon to an edge and saves its position. When false is returned the view's own handling still
 * runs, which is how a tap without movement reaches FloatingClickListener.
 */
package com.sylavel.floatingView;

import android.content.SharedPreferences.Editor;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 悬浮窗触摸监听类，controller
 * 
 */
final class FloatingTouchListener implements View.OnTouchListener {

	private FloatingWidget owner;

	FloatingTouchListener(FloatingWidget owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			/* 悬浮窗位置 */
			this.owner.posX = event.getRawX();
			// posY has the status bar height subtracted just as downRawY does, so the two compare
			// equal while the finger has not moved.
			this.owner.posY = event.getRawY() - owner.getStatusBarHeight();
			/* 有移动，隐藏菜单 */
			if (this.owner.posX != this.owner.downRawX
					|| this.owner.posY != this.owner.downRawY) {
				this.owner.hideMenu();
			}
			/* 位置更新 */
			this.owner.layoutParams.x = (int) (this.owner.posX - this.owner.touchOffsetX);
			this.owner.layoutParams.y = (int) (this.owner.posY - this.owner.touchOffsetY);
			FloatingWidget.windowManager.updateViewLayout(this.owner.floatImage,
					this.owner.layoutParams);

			return false;
		}
		case MotionEvent.ACTION_DOWN: {

			this.owner.handler.removeCallbacks(this.owner.runnable);
			this.owner.floatImage.setImageResource(this.owner.imageId);

			/* 触摸偏移量 */
			this.owner.touchOffsetX = event.getX();
			this.owner.touchOffsetY = event.getY();

			/* 按下时屏幕坐标 */
			this.owner.downRawX = event.getRawX();
			this.owner.downRawY = event.getRawY() - owner.getStatusBarHeight();
			this.owner.posX = event.getRawX();
			this.owner.posY = event.getRawY() - owner.getStatusBarHeight();
			Log.e("test", this.owner.posX + "down" + this.owner.posY);
			return false;
		}
		case MotionEvent.ACTION_UP: {
			this.owner.handler.postDelayed(this.owner.runnable, 3000);

			/* 悬浮窗位置更新 */
			if (this.owner.posX != this.owner.downRawX
					|| this.owner.posY != this.owner.downRawY) {

				// Snaps to the nearer edge. For example, with screenWidth 1080, a posX of 700 is
				// greater than 540, so posX becomes 1080 and the layout x becomes 1080 minus
				// touchOffsetX. Otherwise posX becomes 0.
				if (this.owner.posX > this.owner.screenWidth / 2) {
					this.owner.posX = this.owner.screenWidth;
				} else {
					this.owner.posX = 0;
				}
				// Near the top the icon is pushed down. With an icon height of 120 and a status
				// bar of 60, a raw y of 100 is below 180, so posY becomes 120.
				if (event.getRawY() < (this.owner.floatImage.getHeight() + this.owner
						.getStatusBarHeight()))
					this.owner.posY = this.owner.floatImage.getHeight();
				this.owner.layoutParams.x = (int) (this.owner.posX -this.owner. touchOffsetX);
				this.owner.layoutParams.y = (int) (this.owner.posY - this.owner.touchOffsetY);
				FloatingWidget.windowManager.updateViewLayout(
						this.owner.floatImage, this.owner.layoutParams);

				// These x and y values are what FloatingWidget.init reads back as its starting
				// position. commit writes them synchronously.
				Editor editor = this.owner.preferences.edit();
				editor.putFloat("x", (int) this.owner.posX);
				editor.putFloat("y", this.owner.posY);
				editor.commit();
				// Consuming the up event after a drag keeps the view from treating it as a click,
				// so no menu opens.
				return true;
			}

			// When there was no movement, returning false lets the view's click handling run
			// FloatingClickListener.
			return false;
		}
		}

		return false;
	}

}
