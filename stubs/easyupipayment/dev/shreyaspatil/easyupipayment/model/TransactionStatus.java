/*
 * Stand-in for the UPI payment library (dev.shreyaspatil.easyupipayment); the stand-in answers
 * unpaid (FAILURE).
 */
package dev.shreyaspatil.easyupipayment.model;

public enum TransactionStatus {
  SUCCESS,
  FAILURE,
  SUBMITTED
}
