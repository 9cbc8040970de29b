/* Stand-in for the game SDK's sign-in and billing service, which this project does not hold. */
package com.moge.sdk.listener;

/** The account that a sign-in gave. */
public class LoginResult {
	public String username;
	public String sign;
	public long logintime;
	public String memkey;
}
