/*
 * Wraps a View click so the callback receives the position fixed at construction along with the
 * clicked view, letting one callback serve many rows.
 */
package tz.cc.activity.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    final OnItemClickListener callback;
    final int position;

    public PositionClickListener(OnItemClickListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        callback.onItemClick(position, v);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position, View view);
    }
}
