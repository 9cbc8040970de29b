/* Stand-in for the game SDK's sign-in and billing service, which this project does not hold. */
package com.moge.sdk.listener;

/** A paid order; the screens read nothing of it. */
public class PaymentResult {
}
