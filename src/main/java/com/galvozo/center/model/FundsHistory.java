/*
 * A plain mutable holder with a getter and setter for most fields, while type and remark have only
 * setters here. Setters store the strings unchanged, so amount, date and time need parsing by any
 * code that computes with them.
 */
package com.galvozo.center.model;

/**
 * One entry of the funds report. Every value is a string and null until set; the transaction
 * type is compared with "Credit" as written.
 */
public class FundsHistory {
    private String id;
    private String trans_type;
    /**
     * Kept as text as received, so an empty or non-numeric value reaches the reader unchanged.
     */
    private String amount;
    private String type;
    private String status;
    private String remark;
    private String date;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
