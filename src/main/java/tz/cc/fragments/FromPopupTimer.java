/*
 * Implements a one-shot countdown that, when it finishes, opens the suggestion dropdown of the
 * given MainFragment's main search field. Ticks do nothing.
 */
package tz.cc.fragments;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

class FromPopupTimer extends CountDownTimer {
    final MainFragment fragment;

    FromPopupTimer(MainFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        try {
            // The dropdown opens only if it is not already showing and the field is visible on
            // screen; any exception is logged instead of thrown.
            if (!fragment.binding.searchField.isPopupShowing() && fragment.binding.searchField.isShown() && fragment.binding.searchField.getVisibility() == View.VISIBLE) {
                fragment.binding.searchField.showDropDown();
            }
        } catch (Exception e) {
            Log.e(MainFragment.logTag, "onFinish", e);
        }
    }
}
