package unnamed

import com.jallenia.ad.SQAdManager

/** Whether the ad layer has been started with the user's consent in this process. */
object AgreementState {
    /**
     * The && skips adConfig when the layer was never started.
     */
    fun isAgreed(): Boolean = SQAdManager.isInit && SQAdManager.adConfig.isAgree
}
