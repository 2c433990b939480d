/*
 * Stand-in for the UPI payment library (dev.shreyaspatil.easyupipayment); the stand-in answers
 * unpaid. Receives the result of EasyUpiPayment.startPayment() on the main thread.
 */
package dev.shreyaspatil.easyupipayment.listener;

import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

public interface PaymentStatusListener {
  void onTransactionCompleted(TransactionDetails transactionDetails);

  void onTransactionCancelled();
}
