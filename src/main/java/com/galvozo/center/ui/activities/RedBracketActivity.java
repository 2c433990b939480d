package com.galvozo.center.ui.activities;

import com.galvozo.center.R;
import com.galvozo.center.utils.DigitGroupUtils;

import java.util.Collections;
import java.util.List;

/**
 * Red bracket bid screen, the jodi board without a game type picker: each red bracket jodi chosen
 * adds one bid at the entered points. Everything else is the group jodi screen, whose binding
 * (GroupJodiActivity_ViewBinding) ButterKnife finds for this class too.
 */
public class RedBracketActivity extends GroupJodiActivity {

    @Override
    int getLayoutId() {
        return R.layout.activity_red_bracket;
    }

    @Override
    String getBoardName() {
        return "Red Bracket Board";
    }

    @Override
    List<String> getJodis(String jodi) {
        return Collections.singletonList(jodi);
    }

    /**
     * Red bracket rule: the ten doubles and their cut pairs (05, 50, 16, 61, ...).
     */
    @Override
    boolean isOffered(String jodi) {
        return DigitGroupUtils.isRedBracket(jodi);
    }

    @Override
    String getRequestGameType() {
        return "red_bracket";
    }
}
