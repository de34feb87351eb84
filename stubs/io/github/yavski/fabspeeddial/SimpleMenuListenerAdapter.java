// Stand-in for the fab-speed-dial library, which is not served: a floating button whose menu pops up.
package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

/**
 * A MenuListener whose methods do nothing unless overridden.
 */
public class SimpleMenuListenerAdapter implements FabSpeedDial.MenuListener {

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
