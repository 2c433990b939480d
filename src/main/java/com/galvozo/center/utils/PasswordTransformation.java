package com.galvozo.center.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

import java.util.Arrays;

/**
 * Shows every character of the MPIN and OTP boxes as '*'. Only the display changes;
 * getText still returns the typed digits.
 */
public class PasswordTransformation extends PasswordTransformationMethod {

    public PasswordTransformation() {
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new AsteriskCharSequence(source);
    }

    /**
     * A live view over the source, so later edits show up masked without a new transformation.
     */
    private static class AsteriskCharSequence implements CharSequence {
        private final CharSequence source;

        AsteriskCharSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new AsteriskCharSequence(source.subSequence(start, end));
        }

        @Override
        public String toString() {
            char[] masked = new char[length()];
            Arrays.fill(masked, '*');
            return new String(masked);
        }
    }
}
