package unnamed

import android.app.Application

/** Keeps the application and what it tells about itself for the ad layer, which starts later. */
object AdSdk {
    /**
     * Both must be set by init before the ad layer reads them; reading either earlier throws.
     */
    lateinit var app: Application
    lateinit var provider: AppInfoProvider

    fun init(app: Application, provider: AppInfoProvider) {
        this.app = app
        this.provider = provider
    }
}
