package com.galvozo.center.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the motor, group and red bracket screens use to expand one entry into several bids.
 * The digit lists themselves come from values/arrays.xml.
 */
public class DigitGroupUtils {

    /**
     * Motor rule: the entries of pannas whose every digit is one of the entered digits. For
     * example 1234 over sp_digits gives 123, 124, 134 and 234.
     */
    public static List<String> madeOnlyOf(String[] pannas, String digits) {
        List<String> motor = new ArrayList<>();
        for (String panna : pannas) {
            boolean onlyEntered = true;
            for (char c : panna.toCharArray()) {
                if (digits.indexOf(c) < 0) {
                    onlyEntered = false;
                }
            }
            if (onlyEntered) {
                motor.add(panna);
            }
        }
        return motor;
    }

    /**
     * Number of different digits in the entry, so 1123 counts 3.
     */
    public static int distinctDigits(String digits) {
        int count = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (digits.indexOf(digits.charAt(i)) == i) {
                count++;
            }
        }
        return count;
    }

    /**
     * Every number made by keeping each digit d or replacing it by its cut (d+5)%10. For example
     * 12 gives 12, 17, 62 and 67.
     */
    public static List<String> cutFamily(String number) {
        List<String> family = new ArrayList<>();
        family.add("");
        for (char c : number.toCharArray()) {
            char cut = (char) ('0' + (c - '0' + 5) % 10);
            List<String> longer = new ArrayList<>();
            for (String start : family) {
                longer.add(start + c);
                longer.add(start + cut);
            }
            family = longer;
        }
        return family;
    }

    /**
     * Panel group rule: the pannas whose digits are the entered panna's digits, each kept or cut
     * to (d+5)%10, written in order; only entries of pannas count, in their order. For example
     * 123 gives 123, 128, 137, 178, 236, 268, 367 and 678.
     */
    public static List<String> panelGroup(String[] pannas, String panna) {
        List<String> family = new ArrayList<>();
        for (String member : cutFamily(panna)) {
            family.add(inPannaOrder(member));
        }
        List<String> group = new ArrayList<>();
        for (String p : pannas) {
            if (family.contains(p)) {
                group.add(p);
            }
        }
        return group;
    }

    /**
     * Writes a panna's digits in order, 0 counting as the highest, as the panna lists do: 091 is
     * written 190.
     */
    public static String inPannaOrder(String panna) {
        char[] digits = panna.toCharArray();
        for (int i = 0; i < digits.length; i++) {
            for (int j = i + 1; j < digits.length; j++) {
                if (rank(digits[j]) < rank(digits[i])) {
                    char swap = digits[i];
                    digits[i] = digits[j];
                    digits[j] = swap;
                }
            }
        }
        return new String(digits);
    }

    private static int rank(char digit) {
        return digit == '0' ? 10 : digit - '0';
    }

    /**
     * Red bracket rule: a jodi whose second digit is its first digit or that digit's cut, so the
     * ten doubles 00..99 and 05, 50, 16, 61, 27, 72, 38, 83, 49, 94.
     */
    public static boolean isRedBracket(String jodi) {
        return jodi.length() == 2 && cutFamily(jodi.substring(0, 1)).contains(jodi.substring(1));
    }
}
