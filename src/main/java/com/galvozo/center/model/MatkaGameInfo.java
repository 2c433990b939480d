/*
 * Holds one market from the games list, which is passed between screens as a Serializable extra
 * and read back through its getters. No serialVersionUID is declared, so the JVM derives one from
 * the class shape. Adding or removing a field changes that value, and a copy serialized under the
 * old shape then fails to deserialize.
 */
package com.galvozo.center.model;

import java.io.Serializable;

/**
 * One main-market game from the games list. Every value, the times included, is a string and
 * null until set; serializable so it can travel in the "game_info" Bundle extra.
 */
public class MatkaGameInfo implements Serializable {
    private String id;
    private String name;
    /**
     * Times are plain strings, so ordering them, such as checking whether open_time has passed,
     * needs parsing first; a direct string comparison would put "10" before "9".
     */
    private String open_time;
    private String close_time;
    /**
     * The result times are separate from the betting times in open_time and close_time and are set
     * independently of them.
     */
    private String result_open_time;
    private String result_close_time;
    private String result;
    private String msg;
    private String default_bidding_date;
    private String default_bidding_game;
    private String status;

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

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public String getResult_open_time() {
        return result_open_time;
    }

    public void setResult_open_time(String result_open_time) {
        this.result_open_time = result_open_time;
    }

    public String getResult_close_time() {
        return result_close_time;
    }

    public void setResult_close_time(String result_close_time) {
        this.result_close_time = result_close_time;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDefault_bidding_date() {
        return default_bidding_date;
    }

    public void setDefault_bidding_date(String default_bidding_date) {
        this.default_bidding_date = default_bidding_date;
    }

    public String getDefault_bidding_game() {
        return default_bidding_game;
    }

    public void setDefault_bidding_game(String default_bidding_game) {
        this.default_bidding_game = default_bidding_game;
    }

    /**
     * Stored from the games list but never read back.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
