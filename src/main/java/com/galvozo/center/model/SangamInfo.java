/*
 * A Serializable holder for a sangam value, its points and its game type. All three are strings,
 * set together by the single constructor and changeable later through setters.
 */
package com.galvozo.center.model;

import java.io.Serializable;

public class SangamInfo implements Serializable {
    /**
     * There is no no-arg constructor, so every instance is built with all three values passed in,
     * though any of them may still be null.
     */
    String sangam,sangamPoints,gameType;

    public SangamInfo(String sangam, String sangamPoints, String gameType) {
        this.sangam = sangam;
        this.sangamPoints = sangamPoints;
        this.gameType = gameType;
    }

    public String getSangam() {
        return sangam;
    }

    public void setSangam(String sangam) {
        this.sangam = sangam;
    }

    public String getSangamPoints() {
        return sangamPoints;
    }

    public void setSangamPoints(String sangamPoints) {
        this.sangamPoints = sangamPoints;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }
}
