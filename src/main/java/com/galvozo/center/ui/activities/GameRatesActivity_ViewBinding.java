/*
 * Finds all fourteen rate TextViews of the game-rates activity under a root view and stores each
 * in its matching field. unbind sets every one of those fields back to null so the activity stops
 * holding the views. It must be called once only, after binding.
 */
package com.galvozo.center.ui.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvozo.center.R;

public class GameRatesActivity_ViewBinding implements Unbinder {

    private GameRatesActivity target;

    @UiThread
    public GameRatesActivity_ViewBinding(GameRatesActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameRatesActivity_ViewBinding(GameRatesActivity target, View source) {
        // The target is kept only so that unbind can clear its fields and detect a repeated call.
        this.target = target;

        // Each lookup fails with an error naming the field if the id is not in the layout or the
        // view is not a TextView. So a layout that lacks any one of the fourteen ids stops binding
        // at that field.
        target.tvSingleDigitPrice = Utils.findRequiredViewAsType(source, R.id.tv_single_digit_price, "field 'tvSingleDigitPrice'", TextView.class);
        target.tvJodiDigitPrice = Utils.findRequiredViewAsType(source, R.id.tv_jodi_digit_price, "field 'tvJodiDigitPrice'", TextView.class);
        target.tvSinglePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_single_panna_price, "field 'tvSinglePannaPrice'", TextView.class);
        target.tvDoublePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_double_panna_price, "field 'tvDoublePannaPrice'", TextView.class);
        target.tvTriplePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_triple_panna_price, "field 'tvTriplePannaPrice'", TextView.class);
        target.tvHalfSangamPrice = Utils.findRequiredViewAsType(source, R.id.tv_half_sangam_price, "field 'tvHalfSangamPrice'", TextView.class);
        target.tvFullSangamPrice = Utils.findRequiredViewAsType(source, R.id.tv_full_sangam_price, "field 'tvFullSangamPrice'", TextView.class);
        // The starline and jackpot views are looked up just like the main ones, each by its own
        // id.
        target.tvStarlineSingleDigitPrice = Utils.findRequiredViewAsType(source, R.id.tv_starline_single_digit_price, "field 'tvStarlineSingleDigitPrice'", TextView.class);
        target.tvStarlineSinglePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_starline_single_panna_price, "field 'tvStarlineSinglePannaPrice'", TextView.class);
        target.tvStarlineDoublePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_starline_double_panna_price, "field 'tvStarlineDoublePannaPrice'", TextView.class);
        target.tvStarlineTriplePannaPrice = Utils.findRequiredViewAsType(source, R.id.tv_starline_triple_panna_price, "field 'tvStarlineTriplePannaPrice'", TextView.class);
        target.tvJackpotOpenPrice = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_open_price, "field 'tvJackpotOpenPrice'", TextView.class);
        target.tvJackpotClosePrice = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_close_price, "field 'tvJackpotClosePrice'", TextView.class);
        target.tvJackpotJodiPrice = Utils.findRequiredViewAsType(source, R.id.tv_jackpot_jodi_price, "field 'tvJackpotJodiPrice'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        GameRatesActivity target = this.target;
        // The target is read into a local first because the field is nulled next, and a second
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means a second unbind fails at the check above.
        this.target = null;

        // Each of the fourteen fields assigned in the constructor is set back to null here. A
        // field added to one list must also be added to the other.
        target.tvSingleDigitPrice = null;
        target.tvJodiDigitPrice = null;
        target.tvSinglePannaPrice = null;
        target.tvDoublePannaPrice = null;
        target.tvTriplePannaPrice = null;
        target.tvHalfSangamPrice = null;
        target.tvFullSangamPrice = null;
        target.tvStarlineSingleDigitPrice = null;
        target.tvStarlineSinglePannaPrice = null;
        target.tvStarlineDoublePannaPrice = null;
        target.tvStarlineTriplePannaPrice = null;
        target.tvJackpotOpenPrice = null;
        target.tvJackpotClosePrice = null;
        target.tvJackpotJodiPrice = null;

    }
}
