/*
 * Demo activity that wires five buttons to the MGSDKManager (login, payment, logout, exit and
 * role-data update), and each outcome is only written to the log. onCreate gets the SDK instance,
 * initialises it, and registers logout and account-switch listeners. Every lifecycle callback
 * below then forwards to the SDK method of the same name. All but onBackPressed call super
 * afterwards, so the SDK sees each event before the framework does. The shared sdk field is
 * non-null only after onCreate has run, and every button and lifecycle path depends on that.
 */
package com.example.moge_sdk_demo;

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
	 * Assigned once in onCreate. The click listener and all lifecycle forwards dereference it, so
	 * they assume onCreate has already run.
	 */
	private MGSDKManager sdk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The listener field is built by its initializer when the activity is constructed, so it
		// is non-null here even though sdk is assigned only below. Clicks are dispatched on the UI
		// thread, so none arrive before onCreate returns.
		findViewById(R.id.btn_login).setOnClickListener(listener);
		findViewById(R.id.btn_charge).setOnClickListener(listener);
		findViewById(R.id.btn_logout).setOnClickListener(listener);
		findViewById(R.id.btn_exit).setOnClickListener(listener);
		findViewById(R.id.btn_update).setOnClickListener(listener);

		sdk = MGSDKManager.getInstance(this);
		// init is called on the manager returned by getInstance, and the SDK's onCreate comes
		// after it, so both listeners below are registered on an initialised SDK.
		sdk.init(this);
		// 设置onCreate
		sdk.onCreate();

		// 账号登出响应监听结果
		sdk.setUserLogoutListener(new OnUserLogoutListener() {
			@Override
			public void onLogoutSuccess(int errorCode, String message) {
				Log.d("UserLogout", "onLogoutSuccess");
			}

			@Override
			public void onLogoutFailure(int errorCode, String message) {
				Log.d("UserLogout", "onLogoutFailure");
			}

		});

		// 设置切换帐号监听
		sdk.setSwitchAccountListener(new OnSwitchAccountListener() {
			@Override
			public void onSuccess(LoginResult result) {
				// 切换帐号成功, 登录成功
				Log.d("SwitchAccount", "onSuccess");
				Log.d("Username", result.username);
				Log.d("sign", result.sign);
				// logintime and memkey are concatenated with an empty string so that Log.d
				// receives a String whatever their type.
				Log.d("logintime", result.logintime + "");
				Log.d("logintime", result.memkey + "");
			}

			@Override
			public void onFailure(int errorCode, String message) {
				// 切换帐号失败
				Log.d("SwitchAccount", "onFailure");
			}

			@Override
			public void onCancel() {
				// 取消切换帐号
				Log.d("SwitchAccount", "onCancel");
			}
		});

	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Log.d("OnClickListener", "onClick");

			// Dispatches on the view id. Any id other than the five buttons falls to default and
			// does nothing.
			switch (v.getId()) {
			case R.id.btn_login:
				Log.d("OnClickListener", "btn_login");
				// The login outcome is delivered only to this listener, and nothing in the
				// activity keeps the LoginResult.
				sdk.login(MainActivity.this, false, new OnLoginListener() {

					@Override
					public void onLoginSuccess(LoginResult loginResult) {
						// 登录成功之后的逻辑
						Log.d("OnClickListener", "onLoginSuccess");
						Log.d("Username", loginResult.username);
						Log.d("sign", loginResult.sign);
						Log.d("logintime", loginResult.logintime + "");
						Log.d("logintime", loginResult.memkey + "");
					}

					@Override
					public void onLoginFailure(int errorCode,
							String message) {
						// 登录失败
						Log.d("OnClickListener", "onLoginFailure");
					}
				});
				break;
			case R.id.btn_charge:
				Log.d("btn_charge", "btn_charge");
				// Eight string arguments, all "1", go to pay together with the listener.
				// onPayFailure also receives an order number, which is not logged.
				sdk.pay(MainActivity.this, "1", "1", "1", "1", "1", "1", "1",
						"1", new OnPaymentListener() {

							@Override
							public void onPaySuccess(PaymentResult result) {
								Log.d("onPaySuccess", "onPaySuccess");

							}

							@Override
							public void onPayFailure(int errorCode,
									String message, String orderNo) {
								Log.d("onPayFailure", "onPayFailure");
							}
						});
				break;
			case R.id.btn_logout:
				Log.d("logout", "logout");
				sdk.logout();
				break;
			case R.id.btn_exit:
				sdk.exit(MainActivity.this, new OnExitListener() {

					@Override
					public void onSuccess() {
						// 退出游戏的相关操作
						Log.d("exit", "onSuccess");
					}

					@Override
					public void onFailure() {
						Log.d("exit", "onFailure");
					}
				});
				break;
			case R.id.btn_update:
				Log.d("btn_update", "btn_update");

				// Builds a role snapshot from fixed sample values, with false passed to
				// setCreateRole, and hands it to updateGameRoleData.
				RoleInfo roleInfo = new RoleInfo();
				roleInfo.setCreateRole(false);
				roleInfo.setPartyName("SAO");
				roleInfo.setRoleBalance("9999999");
				roleInfo.setRoleCreateTime("1234567890");
				roleInfo.setRoleID("1001");
				roleInfo.setRoleLevel("99");
				roleInfo.setRoleName("Kirito");
				// 区服服务(编号)
				roleInfo.setServerID("1");
				// 区服名称
				roleInfo.setServerName("OL");
				roleInfo.setVipLevel("15");
				sdk.updateGameRoleData(MainActivity.this, roleInfo);
				break;

			default:
				break;
			}
		}
	};

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		sdk.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		sdk.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		sdk.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		sdk.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		sdk.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		sdk.onStop();
		super.onStop();
	}

	@Override
	protected void onStart() {
		sdk.onStart();
		super.onStart();
	}

	@Override
	protected void onResume() {
		sdk.onResume();
		super.onResume();
	}

	@Override
	protected void onRestart() {
		sdk.onRestart();
		super.onRestart();
	}

	/**
	 * super.onBackPressed is never called, so the default back handling (finishing the activity)
	 * does not run. What a back press does is left entirely to sdk.onBackPressed.
	 */
	@Override
	public void onBackPressed() {
		// 退出操作
		sdk.onBackPressed();
	}
}
