/*
 * Stand-in for the UPI payment library (dev.shreyaspatil.easyupipayment); the stand-in answers
 * unpaid. Only the app the caller picks.
 */
package dev.shreyaspatil.easyupipayment.model;

public enum PaymentApp {
  GOOGLE_PAY
}
