/*
 * Holds one row of the bid history, which BiddingHistoryActivity fills from each "records" entry
 * of the server response, one setter per JSON key. The list adapter then reads the row back
 * through the getters, and every value is stored exactly as received.
 */
package com.galvozo.center.model;

/**
 * One past bid. Every value is a string; the result is "Pending", "LOSE" or the amount won.
 */
public class BiddingHistory {
    private String id;
    private String narration;
    /**
     * Set from the response key "bid_on", as playFor and bidTime come from "play_for" and
     * "bid_time"; because the Java names differ from the keys, a renamed key must be changed in
     * BiddingHistoryActivity.
     */
    private String bidOn;
    private String playFor;
    private String digit;
    private String amount;
    private String bidTime;
    private String result;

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

    public String getBidOn() {
        return bidOn;
    }

    public void setBidOn(String bidOn) {
        this.bidOn = bidOn;
    }

    public String getPlayFor() {
        return playFor;
    }

    public void setPlayFor(String playFor) {
        this.playFor = playFor;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBidTime() {
        return bidTime;
    }

    public void setBidTime(String bidTime) {
        this.bidTime = bidTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
