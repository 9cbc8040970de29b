/*
 * Stand-in for the game SDK's sign-in and billing service, which this project does not hold. It
 * signs in guest accounts on the device, answers every payment unpaid, shows the floating icon
 * while an account is signed in, and logs what it receives through SdkLogger.
 */
package com.moge.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.moge.sdk.bean.RoleInfo;
import com.moge.sdk.listener.LoginResult;
import com.moge.sdk.listener.OnExitListener;
import com.moge.sdk.listener.OnLoginListener;
import com.moge.sdk.listener.OnPaymentListener;
import com.moge.sdk.listener.OnSwitchAccountListener;
import com.moge.sdk.listener.OnUserLogoutListener;
import com.moge.sdk.listener.PaymentResult;
import com.pelvavik.sdk.util.SdkLogger;
import com.sylavel.floatingView.FloatingWidget;

import java.util.UUID;

public class MGSDKManager {

	public static final int ERROR_NOT_PAID = 1;
	public static final int ERROR_NOT_SIGNED_IN = 2;

	private static MGSDKManager instance;

	private Activity activity;
	private OnUserLogoutListener logoutListener;
	private OnSwitchAccountListener switchAccountListener;
	private LoginResult account;
	private int guests;
	private boolean answerPaid;

	public static synchronized MGSDKManager getInstance(Context context) {
		if (instance == null) {
			instance = new MGSDKManager();
		}
		return instance;
	}

	public void init(Activity activity) {
		this.activity = activity;
		SdkLogger.log("init " + activity.getClass().getName());
	}

	public void setUserLogoutListener(OnUserLogoutListener listener) {
		this.logoutListener = listener;
	}

	public void setSwitchAccountListener(OnSwitchAccountListener listener) {
		this.switchAccountListener = listener;
	}

	/**
	 * Signs in a guest account. While an account is signed in, another one is signed in and
	 * reported to the switch-account listener instead of the given one.
	 */
	public void login(Activity activity, boolean flag, OnLoginListener listener) {
		boolean switching = account != null;
		LoginResult result = new LoginResult();
		result.username = "guest" + (++guests);
		result.logintime = System.currentTimeMillis();
		result.sign = Integer.toHexString((result.username + result.logintime).hashCode());
		result.memkey = UUID.randomUUID().toString();
		account = result;
		SdkLogger.log((switching ? "switch account: " : "login: ") + result.username + ", flag="
				+ flag + ", logintime=" + result.logintime);
		if (switching) {
			switchAccountListener.onSuccess(result);
		} else {
			listener.onLoginSuccess(result);
		}
		FloatingWidget.getSdkInstance(activity).init();
	}

	/** For tests only: makes later payments answer paid. */
	public void setAnswerPaid(boolean answerPaid) {
		this.answerPaid = answerPaid;
	}

	public void pay(Activity activity, String serverID, String roleID, String roleName,
			String productID, String productName, String amount, String orderNo, String extInfo,
			OnPaymentListener listener) {
		SdkLogger.log("pay: serverID=" + serverID + ", roleID=" + roleID + ", roleName=" + roleName
				+ ", productID=" + productID + ", productName=" + productName + ", amount=" + amount
				+ ", orderNo=" + orderNo + ", extInfo=" + extInfo);
		if (answerPaid) {
			listener.onPaySuccess(new PaymentResult());
		} else {
			SdkLogger.log("pay: unpaid, order " + orderNo);
			listener.onPayFailure(ERROR_NOT_PAID, "not paid", orderNo);
		}
	}

	public void logout() {
		if (account == null) {
			SdkLogger.log("logout: nobody is signed in");
			logoutListener.onLogoutFailure(ERROR_NOT_SIGNED_IN, "nobody is signed in");
			return;
		}
		SdkLogger.log("logout: " + account.username);
		account = null;
		FloatingWidget.getSdkInstance(activity).removeAllWindow();
		logoutListener.onLogoutSuccess(0, "signed out");
	}

	public void exit(Activity activity, OnExitListener listener) {
		SdkLogger.log("exit");
		listener.onSuccess();
		activity.finish();
	}

	public void updateGameRoleData(Activity activity, RoleInfo role) {
		SdkLogger.log("updateGameRoleData: " + role);
	}

	public void onCreate() {
		SdkLogger.log("onCreate");
	}

	public void onStart() {
		SdkLogger.log("onStart");
	}

	public void onResume() {
		SdkLogger.log("onResume");
	}

	public void onPause() {
		SdkLogger.log("onPause");
	}

	public void onStop() {
		SdkLogger.log("onStop");
	}

	public void onRestart() {
		SdkLogger.log("onRestart");
	}

	public void onDestroy() {
		SdkLogger.log("onDestroy");
		FloatingWidget.getSdkInstance(activity).removeAllWindow();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		SdkLogger.log("onConfigurationChanged " + newConfig);
	}

	public void onNewIntent(Intent intent) {
		SdkLogger.log("onNewIntent " + intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SdkLogger.log("onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode
				+ ", data=" + data);
	}

	/** Back is left entirely to the SDK: it finishes the activity. */
	public void onBackPressed() {
		SdkLogger.log("onBackPressed");
		activity.finish();
	}
}
