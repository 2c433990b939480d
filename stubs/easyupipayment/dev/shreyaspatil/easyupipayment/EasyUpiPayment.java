/*
 * Stand-in for the UPI payment library (dev.shreyaspatil.easyupipayment), written from the calls in
 * AddFundsViaUpiActivity. It opens no payment app and moves no money: it answers unpaid.
 * startPayment reports the transaction as FAILURE to the listener's onTransactionCompleted, posted
 * to the main thread like a real payment result.
 *
 * Test hook: the package-private static field handOver decides how that answer reaches the
 * listener. Only a class in this package can set it, i.e. a test class placed under
 * src/test/java/dev/shreyaspatil/easyupipayment/; the app's own code (com.galvozo.center) cannot.
 */
package dev.shreyaspatil.easyupipayment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import dev.shreyaspatil.easyupipayment.exception.AppNotFoundException;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

public class EasyUpiPayment {

  /** Hands the stand-in's answer (always the unpaid one) to the listener. */
  interface HandOver {
    void deliver(PaymentStatusListener listener, TransactionDetails unpaid);
  }

  /** Default: deliver the unpaid answer as it is. A test in this package may replace it. */
  static HandOver handOver = PaymentStatusListener::onTransactionCompleted;

  private final String transactionId;
  private final String transactionRefId;
  private final String amount;
  private PaymentStatusListener listener;

  private EasyUpiPayment(Builder builder) {
    transactionId = builder.transactionId;
    transactionRefId = builder.transactionRefId;
    amount = builder.amount;
  }

  public void setPaymentStatusListener(PaymentStatusListener listener) {
    this.listener = listener;
  }

  /** Reports the payment as failed: no approval and no bank response code. */
  public void startPayment() {
    TransactionDetails unpaid = new TransactionDetails(transactionId, null, null,
            transactionRefId, amount, TransactionStatus.FAILURE);
    PaymentStatusListener target = listener;
    new Handler(Looper.getMainLooper()).post(() -> handOver.deliver(target, unpaid));
  }

  public static class Builder {
    private String transactionId;
    private String transactionRefId;
    private String amount;

    /** The stand-in starts no payment app, so it does not need the activity. */
    public Builder(Activity activity) {
    }

    public Builder with(PaymentApp paymentApp) {
      return this;
    }

    public Builder setPayeeVpa(String payeeVpa) {
      return this;
    }

    public Builder setPayeeName(String payeeName) {
      return this;
    }

    public Builder setTransactionId(String transactionId) {
      this.transactionId = transactionId;
      return this;
    }

    public Builder setTransactionRefId(String transactionRefId) {
      this.transactionRefId = transactionRefId;
      return this;
    }

    public Builder setPayeeMerchantCode(String payeeMerchantCode) {
      return this;
    }

    public Builder setDescription(String description) {
      return this;
    }

    public Builder setAmount(String amount) {
      this.amount = amount;
      return this;
    }

    /** Declares the library's checked exception; the stand-in looks for no app, so never throws it. */
    public EasyUpiPayment build() throws AppNotFoundException {
      return new EasyUpiPayment(this);
    }
  }
}
