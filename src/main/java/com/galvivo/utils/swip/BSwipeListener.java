/*
 * What a swipe-back page reports: a touch at its edge, the drag (percent of the width and the drag
 * state), the release, and the page swiped out.
 */
package com.galvivo.utils.swip;

public interface BSwipeListener {
    void onSwipeEdgeTouch();

    void onSwipeScrolled(float percent, int originState);

    void onSwipeReleased();

    void onSwipeFinished();
}
