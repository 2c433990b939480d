package com.galvozo.center.ui.activities;

import com.galvozo.center.R;

/**
 * DP motor bid screen: the entered digits (two or more different ones) become one bid on every
 * double patti made only of those digits, all at the entered points. Everything else is the SP
 * motor screen.
 */
public class DPMotorActivity extends SPMotorActivity {

    @Override
    int getLayoutId() {
        return R.layout.activity_dp_motor;
    }

    @Override
    String getBoardName() {
        return "DP Motor Board";
    }

    @Override
    int getMinimumDistinctDigits() {
        return 2;
    }

    @Override
    int getPannaArray() {
        return R.array.dp_digits;
    }

    @Override
    String getDigitType() {
        return "double_patti";
    }

    @Override
    String getRequestGameType() {
        return "dp_motor";
    }
}
