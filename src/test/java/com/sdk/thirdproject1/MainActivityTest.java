/*
 * Runs the same checks on both demo activities, each built and set up by Robolectric after the SDK
 * and floating widget singletons are cleared. Each test taps buttons by id, then reads the
 * messages logged under each tag and the views held by the activity's window manager. The expected
 * behaviour comes from MGSDKManager: it signs in guests, answers payments unpaid, and shows the
 * icon from sign-in until sign-out.
 */
package com.sdk.thirdproject1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.moge.sdk.MGSDKManager;
import com.sylavel.floatingView.FloatingWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** What both demo screens do, two programs with the same buttons. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The name pattern puts the activity class into each test name, so a failure shows which
	 * screen it came from.
	 */
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static List<Object[]> screens() {
		return Arrays.asList(new Object[][] { { com.example.moge_sdk_demo.MainActivity.class },
				{ com.sdk.thirdproject.MainActivity.class } });
	}

	private final Class<? extends Activity> screen;
	private ActivityController<? extends Activity> controller;
	private Activity activity;

	public MainActivityTest(Class<? extends Activity> screen) {
		this.screen = screen;
	}

	@Before
	public void start() {
		// The SDK and the floating icon are singletons that outlive a test: start each anew.
		ReflectionHelpers.setStaticField(MGSDKManager.class, "instance", null);
		ReflectionHelpers.setStaticField(FloatingWidget.class, "instance", null);
		// The widget's window manager is a static of its own and needs its own reset; it is
		// reached by reflection from outside the widget's package.
		ReflectionHelpers.setStaticField(FloatingWidget.class, "windowManager", null);
		// setup runs create, start and resume, so the activity has passed onCreate before any test
		// body runs.
		controller = Robolectric.buildActivity(screen).setup();
		activity = controller.get();
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
	}

	private List<String> logs(String tag) {
		// Messages under one tag, oldest first, gathered over the whole test.
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	private String sdkLog() {
		// The messages are joined so that contains can find a fragment anywhere in the SDK's log.
		return String.join("\n", logs("ly_sdk"));
	}

	private boolean iconShown() {
		List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
		// The menu is built of text views, so only the icon counts as an ImageView here.
		return views.stream().anyMatch(view -> view instanceof ImageView);
	}

	@Test
	public void startShowsFiveButtonsAndStartsTheSdk() {
		for (int id : new int[] { R.id.btn_login, R.id.btn_charge, R.id.btn_logout, R.id.btn_exit,
				R.id.btn_update }) {
			assertTrue(activity.findViewById(id).hasOnClickListeners());
		}
		// MGSDKManager.init logs the activity's full class name, so this checks that each screen
		// passes itself.
		assertTrue(logs("ly_sdk").containsAll(Arrays.asList("init " + screen.getName(), "onCreate")));
	}

	@Test
	public void loginLogsTheAccountAndShowsTheIcon() {
		tap(R.id.btn_login);

		assertTrue(logs("OnClickListener").contains("onLoginSuccess"));
		// MGSDKManager names guests guest1, guest2 and so on, counting from the instance that
		// start cleared.
		assertTrue(logs("Username").get(0).startsWith("guest"));
		// Sign-in ends by calling FloatingWidget.init, which adds the icon.
		assertTrue(iconShown());
	}

	@Test
	public void chargeIsAnsweredUnpaid() {
		tap(R.id.btn_charge);

		assertEquals(1, logs("onPayFailure").size());
		assertTrue(logs("onPaySuccess").isEmpty());
		// MGSDKManager answers unpaid unless setAnswerPaid(true) was called, and its pay log
		// records the order number the screen sends.
		assertTrue(sdkLog().contains("orderNo=1"));
	}

	@Test
	public void logoutSignsOutOnlyWhileSignedIn() {
		tap(R.id.btn_logout);
		// With nobody signed in the answer is a failure; the later list holds both answers in
		// order because logs accumulate through the test.
		assertEquals(Arrays.asList("onLogoutFailure"), logs("UserLogout"));

		tap(R.id.btn_login);
		tap(R.id.btn_logout);
		assertEquals(Arrays.asList("onLogoutFailure", "onLogoutSuccess"), logs("UserLogout"));
		// Sign-out removes all of the widget's windows, so the icon is gone.
		assertFalse(iconShown());
	}

	@Test
	public void exitFinishesTheScreen() {
		tap(R.id.btn_exit);

		assertEquals(Arrays.asList("onSuccess"), logs("exit"));
		// MGSDKManager.exit calls onSuccess and then finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void updateHandsTheRoleToTheSdk() {
		tap(R.id.btn_update);

		// The expected text follows the field order of RoleInfo.toString, so reordering that
		// method breaks this check.
		assertTrue(sdkLog().contains("updateGameRoleData: createRole=false, partyName=SAO, "
				+ "roleBalance=9999999, roleCreateTime=1234567890, roleID=1001, roleLevel=99, "
				+ "roleName=Kirito, serverID=1, serverName=OL, vipLevel=15"));
	}

	@Test
	public void secondLoginReachesTheSwitchAccountListener() {
		tap(R.id.btn_login);
		tap(R.id.btn_login);

		// A second sign-in while one is active reaches the switch-account listener instead; the
		// login listener hears only the first, and the two accounts get different names.
		assertEquals(Arrays.asList("onSuccess"), logs("SwitchAccount"));
		assertEquals(1, logs("OnClickListener").stream().filter("onLoginSuccess"::equals).count());
		assertEquals(2, logs("Username").stream().distinct().count());
	}

	@Test
	public void lifecycleCallsReachTheSdk() {
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		// Each step drives one forwarded callback: the configuration change, the new intent, the
		// result for request 7, and then a full cycle from pause to destroy that passes through
		// restart.
		controller.configurationChange(landscape);
		controller.newIntent(new Intent("next"));
		activity.startActivityForResult(new Intent("pick"), 7);
		shadowOf(activity).receiveResult(new Intent("pick"), Activity.RESULT_OK, new Intent("picked"));
		controller.pause().stop().restart().start().resume().pause().stop().destroy();

		String log = sdkLog();
		for (String call : new String[] { "onConfigurationChanged", "onNewIntent", "requestCode=7",
				"onPause", "onStop", "onRestart", "onStart", "onResume", "onDestroy" }) {
			// A missing call is named in the assertion message.
			assertTrue(call, log.contains(call));
		}
	}

	@Test
	public void backIsLeftToTheSdk() {
		// MGSDKManager.onBackPressed finishes the activity itself, so the check covers both its
		// log line and the finish.
		activity.onBackPressed();

		assertTrue(logs("ly_sdk").contains("onBackPressed"));
		assertTrue(activity.isFinishing());
	}
}
