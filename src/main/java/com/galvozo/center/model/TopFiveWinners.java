/*
 * A mutable record of one winner: game name, digit, user id and name, winning amount and open
 * days, all held as strings with a getter and setter each. Nothing is validated or converted, so
 * the fields keep whatever text a caller sets.
 */
package com.galvozo.center.model;

public class TopFiveWinners {
    private String gameName;
    private String digit;
    private String userId;
    private String userName;
    /**
     * This is a string, not a number, so comparing two amounts as strings orders them by
     * character. For example, "900" sorts after "1000", so any sorting or arithmetic needs parsing
     * first.
     */
    private String winningAmount;
    private String openDays;


    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWinningAmount() {
        return winningAmount;
    }

    public void setWinningAmount(String winningAmount) {
        this.winningAmount = winningAmount;
    }

    public String getOpenDays() {
        return openDays;
    }

    public void setOpenDays(String openDays) {
        this.openDays = openDays;
    }
}
