/*
 * An Activity that routes five buttons through one shared click listener to calls on the
 * MGSDKManager singleton: login, payment, logout, exit and role-data update. It also forwards its
 * lifecycle, configuration, intent, activity-result and back-key events to the same SDK object.
 * The sdk field is filled in onCreate, and every other override relies on it. The SDK's results
 * reach this class only through listener callbacks, and those callbacks only write log lines; no
 * UI or field is changed.
 */
package com.sdk.thirdproject;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.moge.sdk.MGSDKManager;
import com.moge.sdk.bean.RoleInfo;
import com.moge.sdk.listener.LoginResult;
import com.moge.sdk.listener.OnExitListener;
import com.moge.sdk.listener.OnLoginListener;
import com.moge.sdk.listener.OnPaymentListener;
import com.moge.sdk.listener.OnSwitchAccountListener;
import com.moge.sdk.listener.OnUserLogoutListener;
import com.moge.sdk.listener.PaymentResult;
import com.sdk.thirdproject1.R;

public class MainActivity extends Activity {

	/**
	 * Set once in onCreate. Android runs onCreate before any other override here, so the field is
	 * already set when they use it.
	 */
	private MGSDKManager sdk;

	/**
	 * Chooses the action by comparing the clicked view's id against each button id in turn. An id
	 * that matches no branch gets only the first log line.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			Log.d("OnClickListener", "onClick");
			int id = view.getId();
			if (id == R.id.btn_login) {
				Log.d("OnClickListener", "btn_login");
				// Passes false as the second argument. On success only the username and login time
				// are logged, and nothing is stored for later calls.
				sdk.login(MainActivity.this, false, new OnLoginListener() {

					@Override
					public void onLoginSuccess(LoginResult result) {
						Log.d("OnClickListener", "onLoginSuccess");
						Log.d("Username", result.username);
						Log.d("logintime", result.logintime + "");

					}

					@Override
					public void onLoginFailure(int code, String message) {
						Log.d("OnClickListener", "onLoginFailure");

					}
				});

			} else if (id == R.id.btn_charge) {
				Log.d("btn_charge", "btn_charge");
				// Sends eight fixed "1" strings. Success and failure are only logged, and the
				// failure detail is dropped.
				sdk.pay(MainActivity.this, "1", "1", "1", "1", "1", "1", "1",
						"1", new OnPaymentListener() {

							@Override
							public void onPaySuccess(PaymentResult result) {
								Log.d("onPaySuccess", "onPaySuccess");
							}

							@Override
							public void onPayFailure(int code, String message, String detail) {
								Log.d("onPayFailure", "onPayFailure");

							}
						});

			} else if (id == R.id.btn_logout) {
				Log.d("logout", "logout");
				// No listener is passed here. The only logout callbacks in this class are the ones
				// registered in onCreate.
				sdk.logout();
			} else if (id == R.id.btn_exit) {
				// Neither callback finishes the activity, so closing depends entirely on the SDK.
				sdk.exit(MainActivity.this, new OnExitListener() {

					@Override
					public void onSuccess() {
						Log.d("exit","onSuccess");
					}

					@Override
					public void onFailure() {
						Log.d("exit","onFailure");

					}
				});
			}else if (id == R.id.btn_update) {
				Log.d("btn_update","btn_update");
				// Builds a role with fixed values and marks it as not newly created before sending
				// it.
				RoleInfo roleInfo = new RoleInfo();
				roleInfo.setCreateRole(false);
				roleInfo.setPartyName("SAO");
				roleInfo.setRoleBalance("9999999");
				roleInfo.setRoleCreateTime("1234567890");
				roleInfo.setRoleID("1001");
				roleInfo.setRoleLevel("99");
				roleInfo.setRoleName("Kirito");
				roleInfo.setServerID("1");
				roleInfo.setServerName("OL");
				roleInfo.setVipLevel("15");
				sdk.updateGameRoleData(MainActivity.this, roleInfo);

			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// These listeners are registered before sdk is assigned. Clicks are delivered only after
		// onCreate returns, and by then the field is set.
		findViewById(R.id.btn_login).setOnClickListener(listener);
		findViewById(R.id.btn_charge).setOnClickListener(listener);
		findViewById(R.id.btn_logout).setOnClickListener(listener);
		findViewById(R.id.btn_exit).setOnClickListener(listener);
		findViewById(R.id.btn_update).setOnClickListener(listener);


		// 获取单例实例
		sdk = MGSDKManager.getInstance(this);
		// 调用初始化方法
		sdk.init(this);
		// SDK的onCreate方法
		sdk.onCreate();

		// Registered again on every onCreate, for example after the activity is recreated.
		sdk.setUserLogoutListener(new OnUserLogoutListener() {
			
			@Override
			public void onLogoutSuccess(int code, String message) {
				Log.d("UserLogout", "onLogoutSuccess");
				
			}
			
			@Override
			public void onLogoutFailure(int code, String message) {
				Log.d("UserLogout", "onLogoutFailure");
		
			}
		});

		// Reports three outcomes, with cancel separate from failure. Only success carries a
		// LoginResult.
		sdk.setSwitchAccountListener(new OnSwitchAccountListener() {
			@Override
			public void onSuccess(LoginResult result) {
				Log.d("SwitchAccount", "onSuccess");
				Log.d("Username", result.username);
				Log.d("logintime", result.logintime + "");
			}
			
			@Override
			public void onFailure(int code, String message) {
				Log.d("SwitchAccount", "onFailure");
			}
			
			@Override
			public void onCancel() {
				Log.d("SwitchAccount", "onCancel");
			}
		});
		

	}

	/**
	 * 配置(如屏幕方向)变化时转发给SDK
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Like every forwarding override below, this calls the SDK before the framework's super
		// method.
		sdk.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		sdk.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	/**
	 * 将Activity结果转发给SDK
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		sdk.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * SDK的onPause方法
	 */
	@Override
	protected void onPause() {
		sdk.onPause();
		super.onPause();
	}

	/**
	 * SDK的onDestroy方法
	 */
	@Override
	protected void onDestroy() {
		sdk.onDestroy();
		super.onDestroy();
	}

	/**
	 * SDK的onStop方法
	 */
	@Override
	protected void onStop() {
		sdk.onStop();
		super.onStop();
	}

	/**
	 * SDK的onStart方法
	 */
	@Override
	protected void onStart() {
		sdk.onStart();
		super.onStart();
	}

	/**
	 * SDK的onResume方法
	 */
	@Override
	protected void onResume() {
		sdk.onResume();
		super.onResume();
	}

	/**
	 * SDK的onRestart方法
	 */
	@Override
	protected void onRestart() {
		sdk.onRestart();
		super.onRestart();
	}

	@Override
	public void onBackPressed() {
		// There is no super call, so the default back behaviour never runs here. What pressing
		// back does depends only on the SDK.
		sdk.onBackPressed();
	}

}
