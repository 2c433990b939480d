package com.galvozo.center.model;

import java.io.Serializable;

/**
 * One jackpot game. All values are strings and null until set; serializable so it can travel in
 * the "game_info" Bundle extra.
 */
public class JackpotGameInfo implements Serializable {
    private String id;
    private String name;
    private String time;
    private String msg;
    private String result;
    private String is_betting_on;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Filled from the server's "is_bidding_on" key; the adapter compares it with "no".
     */
    public String getIs_betting_on() {
        return is_betting_on;
    }

    public void setIs_betting_on(String is_betting_on) {
        this.is_betting_on = is_betting_on;
    }
}
