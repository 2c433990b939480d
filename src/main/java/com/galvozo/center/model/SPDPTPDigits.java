/*
 * A mutable pair of strings, a digit and its digit type, with only the default constructor, so
 * both start as null.
 */
package com.galvozo.center.model;

public class SPDPTPDigits {
    String digit,digit_type;

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getDigit_type() {
        return digit_type;
    }

    public void setDigit_type(String digit_type) {
        this.digit_type = digit_type;
    }
}
