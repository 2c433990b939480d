/*
 * Stand-in for the UPI payment library (dev.shreyaspatil.easyupipayment); the stand-in answers
 * unpaid. The checked exception EasyUpiPayment.Builder.build() declares; the stand-in never throws it.
 */
package dev.shreyaspatil.easyupipayment.exception;

public class AppNotFoundException extends Exception {
}
