/*
 * Animation callback that also reports seeks, range changes, repeats, starts and stops.
 */
package unnamed;

public interface PlaybackCallback extends AnimationCallback {
    void onSeek(int position);
    void onRangeChanged(int from, int to, int length);
    void onRepeat(int position);
    void onStart();
    void onStop();
}
