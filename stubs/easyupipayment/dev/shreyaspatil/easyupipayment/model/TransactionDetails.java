/*
 * Stand-in for the UPI payment library (dev.shreyaspatil.easyupipayment); the stand-in answers
 * unpaid. The result handed to PaymentStatusListener.onTransactionCompleted.
 */
package dev.shreyaspatil.easyupipayment.model;

/**
 * Keeps the six constructor values and returns each unchanged from its getter;
 * EasyUpiPayment.startPayment here passes null for responseCode and approvalRefNo.
 */
public class TransactionDetails {
  private final String transactionId;
  private final String responseCode;
  private final String approvalRefNo;
  private final String transactionRefId;
  private final String amount;
  private final TransactionStatus transactionStatus;

  public TransactionDetails(String transactionId, String responseCode, String approvalRefNo,
                            String transactionRefId, String amount, TransactionStatus transactionStatus) {
    this.transactionId = transactionId;
    this.responseCode = responseCode;
    this.approvalRefNo = approvalRefNo;
    this.transactionRefId = transactionRefId;
    this.amount = amount;
    this.transactionStatus = transactionStatus;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public String getResponseCode() {
    return responseCode;
  }

  public String getApprovalRefNo() {
    return approvalRefNo;
  }

  public String getTransactionRefId() {
    return transactionRefId;
  }

  public String getAmount() {
    return amount;
  }

  public TransactionStatus getTransactionStatus() {
    return transactionStatus;
  }
}
