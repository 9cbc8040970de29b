/*
 * Exercises the floating icon on a plain activity: where init places it, dragging and snapping to
 * an edge, the menu a tap opens, the idle timer, and removal. Touches go straight to the icon's
 * image view. Results are read from the widget's layout parameters, the views held by the
 * activity's window manager, the activity's preferences and the drawable shown. The main looper is
 * paused, so posted work runs only when a test idles it, and delayed work only when a test
 * advances the clock.
 */
package com.sylavel.floatingView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.sylavel.floatingView.menu.MenuConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Robolectric's screen is 320 x 470 px with a 24 px status bar; the icon is 96 px. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWidgetTest {

	private Activity activity;
	private FloatingWidget widget;

	@Before
	public void setUp() {
		// The widget keeps its instance and window manager in statics: start each test anew.
		ReflectionHelpers.setStaticField(FloatingWidget.class, "instance", null);
		// windowManager is reachable directly from this package, while instance needs reflection.
		FloatingWidget.windowManager = null;
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		widget = FloatingWidget.getSdkInstance(activity);
	}

	private List<View> windowViews() {
		return ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
	}

	private MenuListView menu() {
		for (View view : windowViews()) {
			// The menu is added to the window inside a container, as its first child, so null
			// means that no menu is shown.
			if (view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof MenuListView) {
				return (MenuListView) ((ViewGroup) view).getChildAt(0);
			}
		}
		return null;
	}

	private int menuX() {
		// The x comes from the container's window layout parameters, not from the menu row.
		return ((WindowManager.LayoutParams) ((View) menu().getParent()).getLayoutParams()).x;
	}

	private void idle() {
		// Runs only the work that is due now, so the 3 s idle task stays queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch 30 px inside the icon, at the given point of the screen. */
	private void touch(int action, float rawX, float rawY) {
		// The raw position is the given point; the local point set next is what the widget treats
		// as the finger's offset inside the icon, 30 px each way.
		MotionEvent event = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
		event.setLocation(30, 30);
		widget.floatImage.dispatchTouchEvent(event);
	}

	private void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
		// Down, one move, up, and then idle, so the release snaps the icon and saves its place.
		idle();
	}

	private void tap() {
		// Down and up at one point with no move count as a click; the point does not need to match
		// where the icon rests.
		touch(MotionEvent.ACTION_DOWN, 300, 250);
		touch(MotionEvent.ACTION_UP, 300, 250);
		idle();
	}

	private int shownImage() {
		// The resource id that the current drawable was created from.
		return shadowOf(widget.floatImage.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void initAddsIconOnceAtRightEdgeHalfHeight() {
		widget.init();
		widget.init();
		idle();

		assertEquals(1, windowViews().stream().filter(v -> v == widget.floatImage).count());
		// The default place is the right edge, x 320, at half the 470 px height, y 235; the second
		// init adds nothing.
		assertEquals(320, widget.layoutParams.x);
		assertEquals(235, widget.layoutParams.y);
		assertEquals(96, widget.floatImage.getHeight());
	}

	@Test
	public void initAddsIconAtSavedPlace() {
		activity.getPreferences(Activity.MODE_PRIVATE).edit().putFloat("x", 0).putFloat("y", 100).commit();
		widget.init();

		assertEquals(0, widget.layoutParams.x);
		// A saved place is used as it is, x 0 and y 100, with no offset taken off.
		assertEquals(100, widget.layoutParams.y);
	}

	@Test
	public void dragFollowsFingerClosesMenuAndSnapsToNearerSide() {
		widget.init();
		idle();
		tap();
		assertNotNull(menu());

		touch(MotionEvent.ACTION_DOWN, 300, 250);
		touch(MotionEvent.ACTION_MOVE, 100, 324);
		// x is raw 100 less the 30 px offset, 70; y is raw 324 less the offset and the 24 px
		// status bar, 270.
		assertEquals(70, widget.layoutParams.x);
		assertEquals(270, widget.layoutParams.y);
		assertNull(menu());

		// Released on the left half: snaps to x 0 less the touch offset, y kept, and no click.
		touch(MotionEvent.ACTION_UP, 100, 324);
		idle();
		assertNull(menu());
		assertEquals(-30, widget.layoutParams.x);
		assertEquals(270, widget.layoutParams.y);
		// The preferences keep the edge and the finger's height below the status bar: x 0, and y
		// 324 - 24 = 300.
		assertEquals(0f, activity.getPreferences(Activity.MODE_PRIVATE).getFloat("x", -1), 0);
		assertEquals(300f, activity.getPreferences(Activity.MODE_PRIVATE).getFloat("y", -1), 0);

		// Released on the right half near the top: snaps to the right edge, y one icon height.
		drag(0, 324, 250, 50);
		// Raw 250 is past the middle at 160, so x snaps to 320 less the offset, 290.
		assertEquals(290, widget.layoutParams.x);
		// Raw 50 is 26 px below the status bar, less than one icon height, so y is raised to 96
		// and placed at 96 - 30 = 66.
		assertEquals(66, widget.layoutParams.y);
		assertEquals(320f, activity.getPreferences(Activity.MODE_PRIVATE).getFloat("x", -1), 0);
		assertEquals(96f, activity.getPreferences(Activity.MODE_PRIVATE).getFloat("y", -1), 0);
	}

	@Test
	public void tapOpensMenuTowardCentreAndSecondTapClosesIt() {
		widget.init();
		idle();

		tap();
		assertEquals(MenuConfig.getURLLIST().size(), menu().getChildCount());
		// The icon rests at the right edge, so the menu opens to its left.
		assertTrue(menuX() < widget.layoutParams.x);
		tap();
		assertNull(menu());

		drag(300, 250, 50, 250);
		tap();
		// With the icon snapped to the left, the menu starts 96 px in, one icon size from the
		// edge.
		assertEquals(96, menuX());
	}

	@Test
	public void menuEntryOpensItsAddressAndClosesMenu() {
		widget.init();
		idle();
		tap();

		// The menu lies left of the icon and lists its entries reversed, so its last child is the
		// first entry.
		menu().getChildAt(menu().getChildCount() - 1).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(MenuConfig.getURLLIST().get(0)[1], started.getDataString());
		assertNull(menu());
	}

	@Test
	public void idleIconClosesMenuAndShowsHalfImageOfItsSide() {
		widget.init();
		idle();
		tap();
		idleFor(3000);
		assertNull(menu());
		// x 320 is past half of 320, so the idle task shows the right half image.
		assertEquals(widget.rightImageId, shownImage());

		drag(300, 250, 50, 250);
		idleFor(2900);
		// The drag restarted the 3 s count, so at 2900 ms the full image still shows.
		assertEquals(widget.imageId, shownImage());
		idleFor(100);
		// At 3000 ms the icon, now on the left, shows the left half image.
		assertEquals(widget.leftImageId, shownImage());
	}

	@Test
	public void removeAllWindowTakesIconAndMenuAwayAndInitAddsIconAgain() {
		widget.init();
		idle();
		tap();

		widget.removeAllWindow();
		// Removal takes both the icon and the menu out of the window manager, and init adds the
		// icon back.
		assertFalse(windowViews().contains(widget.floatImage));
		assertNull(menu());

		widget.init();
		assertTrue(windowViews().contains(widget.floatImage));
	}

	@Test
	public void initAfterRemovalShowsIconInRecreatedActivity() {
		ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
		FloatingWidget.getSdkInstance(first.get()).init();
		FloatingWidget.getSdkInstance(first.get()).removeAllWindow();
		first.destroy();

		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		FloatingWidget.getSdkInstance(second).init();

		// getSdkInstance keeps returning the one widget from setUp, and init after removal must
		// give its image the second activity as context.
		assertSame(second, widget.floatImage.getContext());
	}
}
