// Stand-in for the MagicIndicator library: an indicator (a View) drawn under the titles at a page position.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** position plus positionOffset is the (fractional) page shown; titles are laid out in page order. */
    void onPositionChanged(List<View> titles, int position, float positionOffset);
}
