package com.ralterix.android.tools.netlib

import android.content.Context
import com.ralterix.android.tools.webutil.WebViewLibActivity

/** Opens a tested site of the diagnosis page (its [RemoveObstaclesTestSpeedBean.id] in the config's site lists). */
object DetailLauncher {
    fun launch(context: Context, id: Int, config: RemoveObstaclesConfig) {
        // An id outside the site lists opens nothing.
        val site = RemoveObstaclesViewModel.sites(config).getOrNull(id) ?: return
        // Hosts are stored without a scheme, so https is added here.
        WebViewLibActivity.startActivity(context, "https://" + site.host, true)
    }
}
