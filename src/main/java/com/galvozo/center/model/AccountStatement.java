/*
 * A plain mutable holder: each field is a String that stays null until its setter runs, and each
 * setter stores the value as given, with no trimming, parsing or checks. Any numeric or date
 * handling of amount, balance, date or time therefore happens in the code that reads it.
 */
package com.galvozo.center.model;

/**
 * One wallet transaction. The amount is a string, and the transaction type is compared with
 * "Credit" as written.
 */
public class AccountStatement {
    private String id;
    private String narration;
    private String digit;
    private String trans_type;
    /**
     * Kept as text, so a caller that sums or compares amounts must parse it itself and handle a
     * value that does not parse.
     */
    private String amount;
    private String balance;
    private String date;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
