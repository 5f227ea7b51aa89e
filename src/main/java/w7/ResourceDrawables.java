/*
 * Exposes the app's big play and pause drawable ids as constants.
 */
package w7;

import app.R;

public final class ResourceDrawables {
    public static final int ic_n_play_big = R.drawable.ic_n_play_big;
    public static final int ic_n_pause_big = R.drawable.ic_n_pause_big;
}
