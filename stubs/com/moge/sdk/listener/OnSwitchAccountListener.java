/* Stand-in for the game SDK's sign-in and billing service, which this project does not hold. */
package com.moge.sdk.listener;

public interface OnSwitchAccountListener {
	void onSuccess(LoginResult result);
	void onFailure(int errorCode, String message);
	void onCancel();
}
