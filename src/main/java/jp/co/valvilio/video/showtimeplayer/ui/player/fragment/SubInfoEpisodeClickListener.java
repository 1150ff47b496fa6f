/*
 * Sends a click to one of two static handlers on SubInfoEpisodeFragment, passing the fragment and
 * the clicked view; the action code set at construction picks the handler.
 */
package jp.co.valvilio.video.showtimeplayer.ui.player.fragment;

import android.view.View;

public final class SubInfoEpisodeClickListener implements View.OnClickListener {
    public final int action;
    public final SubInfoEpisodeFragment fragment;

    public SubInfoEpisodeClickListener(SubInfoEpisodeFragment subInfoEpisodeFragment, int action) {
        this.action = action;
        this.fragment = subInfoEpisodeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                SubInfoEpisodeFragment.onTertiaryActionClick(fragment, view);
                return;
            }
            // Any action other than 0 goes to the filter handler, so a new action code needs its
            // own case above this one.
            default: {
                SubInfoEpisodeFragment.onFilterClick(fragment, view);
                return;
            }
        }
    }
}
