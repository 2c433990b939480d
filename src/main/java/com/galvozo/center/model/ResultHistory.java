package com.galvozo.center.model;

/**
 * One starline or jackpot result and its draw time, both kept as the server sends them.
 */
public class ResultHistory {
    private String result;
    private String time;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
