package com.galvozo.center.model;

/**
 * One open or close sub-game of a market. The type is compared with "CLOSE" as written, so it
 * is kept exactly as the server sends it.
 */
public class GameType {
    private String id;
    private String name;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
