package com.galvozo.center.model;

/**
 * One suggestion for a digit field. The digit is shown and matched exactly as a string, so "07"
 * and "7" are different entries.
 */
public class Digits {
    private String id;
    private String digit;

    public void setId(String id) {
        this.id = id;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }
}
