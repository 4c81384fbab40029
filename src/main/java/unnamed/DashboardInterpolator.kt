package unnamed

import android.view.animation.DecelerateInterpolator

/** How MyDashboardView's needle moves to a new reading: fast, then slowing down. */
class DashboardInterpolator : DecelerateInterpolator()
