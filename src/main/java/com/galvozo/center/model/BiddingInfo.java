/*
 * Holds one bid as strings: a panna or digit, its points, a game type and a patti value. Three
 * constructors fill different subsets of these, and there is a getter and setter for each value.
 * It is Serializable, so a whole bid can be written with Java object serialization.
 */
package com.galvozo.center.model;

import java.io.Serializable;

public class BiddingInfo implements Serializable {
    /**
     * Any field a shorter constructor leaves out stays null.
     */
    String biddingPanna,biddingPoints,biddingGameType, biddingGamePatti;

    public BiddingInfo(String biddingPanna, String biddingPoints, String biddingGameType) {
        this.biddingPanna = biddingPanna;
        this.biddingPoints = biddingPoints;
        this.biddingGameType = biddingGameType;
    }
    /**
     * Game type and patti stay null here.
     */
    public BiddingInfo(String biddingPanna, String biddingPoints) {
        this.biddingPanna = biddingPanna;
        this.biddingPoints = biddingPoints;
    }
    public BiddingInfo(String digit, String points, String gameType, String gamePatti) {
        this.biddingPanna = digit;
        this.biddingPoints = points;
        this.biddingGameType = gameType;
        this.biddingGamePatti = gamePatti;
    }

    public String getBiddingPanna() {
        return biddingPanna;
    }

    public void setBiddingPanna(String biddingPanna) {
        this.biddingPanna = biddingPanna;
    }

    public String getBiddingGamePatti() {
        return biddingGamePatti;
    }

    public void setBiddingGamePatti(String biddingGamePatti) {
        this.biddingGamePatti = biddingGamePatti;
    }

    /**
     * Digit and panna share one field, so the digit accessors read and write the same value as the
     * panna accessors, including a digit passed to the four-argument constructor.
     */
    public String getBiddingDigit() {
        return biddingPanna;
    }

    public void setBiddingDigit(String biddingDigit) {
        this.biddingPanna = biddingDigit;
    }

    public String getBiddingPoints() {
        return biddingPoints;
    }

    public void setBiddingPoints(String biddingPoints) {
        this.biddingPoints = biddingPoints;
    }

    public String getBiddingGameType() {
        return biddingGameType;
    }

    public void setBiddingGameType(String biddingGameType) {
        this.biddingGameType = biddingGameType;
    }
}
