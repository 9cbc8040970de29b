/*
 * Reads the widget's layout x, screen width and image ids and sets its image, keeping no state of
 * its own besides the widget.
 */
package com.sylavel.floatingView;

/**
 * Runs 3 s after the last touch: closes an open menu and shows the icon's half image for the side
 * it rests on.
 */
final class FloatingIdleRunnable implements Runnable {
	private FloatingWidget owner;

	FloatingIdleRunnable(FloatingWidget owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.hideMenu();
		// Exactly half or less counts as left: with width 320, x 320 shows the right image, while
		// x 160 or -30 shows the left one.
		if (this.owner.layoutParams.x > this.owner.screenWidth / 2) {
			this.owner.floatImage.setImageResource(this.owner.rightImageId);
		} else {
			this.owner.floatImage.setImageResource(this.owner.leftImageId);
		}
	}
}
