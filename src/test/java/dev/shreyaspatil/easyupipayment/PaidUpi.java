/*
 * Swaps the static EasyUpiPayment.handOver hook for one that reports every payment as SUCCESS, and
 * puts the earlier hook back on close, so it fits try-with-resources.
 */
package dev.shreyaspatil.easyupipayment;

import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

/** While open, the payment stand-in answers paid (SUCCESS) instead of unpaid; close restores it. */
public final class PaidUpi implements AutoCloseable {

    /**
     * This is captured at construction, before open replaces the hook, so close restores whatever
     * was set before.
     */
    private final EasyUpiPayment.HandOver before = EasyUpiPayment.handOver;

    public static PaidUpi open() {
        PaidUpi paid = new PaidUpi();
        EasyUpiPayment.handOver = (listener, unpaid) -> listener.onTransactionCompleted(new TransactionDetails(
                unpaid.getTransactionId(), "00", "APPROVED1", unpaid.getTransactionRefId(), unpaid.getAmount(),
                TransactionStatus.SUCCESS));
        return paid;
    }

    @Override
    public void close() {
        EasyUpiPayment.handOver = before;
    }
}
