package unnamed

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/** Runtime permissions: whether one is held, and a request that may explain itself once before asking again. */
object PermissionRequester {
    fun hasPermission(activity: FragmentActivity, permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun request(activity: FragmentActivity): Request = Request(activity)

    /** A request from a fragment (its activity asks). */
    fun request(fragment: Fragment): Request = Request(fragment.requireActivity())

    /**
     * Same as request(fragment). requireActivity throws IllegalStateException when the fragment
     * has no activity.
     */
    fun create(fragment: Fragment): Request = Request(fragment.requireActivity())

    fun of(activity: FragmentActivity): Request = Request(activity)

    fun with(activity: FragmentActivity): Request = Request(activity)

    fun isGranted(activity: FragmentActivity, permission: String): Boolean = hasPermission(activity, permission)

    /** Asks for the location permission from a screen: onGranted when either location permission is held afterwards. */
    fun requestPermission(fragment: Fragment, onDenied: () -> Unit = {}, onGranted: () -> Unit) {
        // Any non-empty grant counts, so coarse location alone leads to onGranted.
        PermissionX.init(fragment.requireActivity()).permissions(*PermissionHelper.LOCATION_PERMISSIONS).request { _, granted, _ ->
            if (granted.isNotEmpty()) onGranted() else onDenied()
        }
    }

    class Request(private val activity: FragmentActivity) {
        private val permissions = mutableListOf<String>()
        /**
         * null means there is no rationale step, so a refusal goes straight to the result.
         */
        private var rationale: ((Scope, List<String>) -> Unit)? = null

        fun permissions(permissions: List<String>): Request {
            this.permissions.addAll(permissions)
            return this
        }

        fun permissions(vararg permission: String): Request = permissions(permission.toList())

        fun permission(vararg permission: String): Request = permissions(permission.toList())

        /** granted: all were granted; then the denied ones, and those the system will not ask for again. */
        fun request(callback: (granted: Boolean, denied: List<String>, permanentlyDenied: List<String>) -> Unit) {
            // permanentlyDenied holds the refused permissions for which the system gives no
            // rationale after the dialog.
            PermissionX.init(activity).permissions(*permissions.toTypedArray()).request { allGranted, _, denied ->
                callback(allGranted, denied, denied.filterNot { activity.shouldShowRequestPermissionRationale(it) })
            }
        }

        /** Called with the refused permissions that may be asked for again, before the result. */
        fun rationale(rationale: (Scope, List<String>) -> Unit): Request {
            this.rationale = rationale
            return this
        }

        fun onResult(result: (Boolean, List<String>, List<String>) -> Unit) {
            // Asks for every added permission; the rationale may add one more round.
            ask(permissions, result, rationale)
        }

        private fun ask(
            asked: List<String>,
            result: (Boolean, List<String>, List<String>) -> Unit,
            rationale: ((Scope, List<String>) -> Unit)?
        ) {
            // PermissionX's own answer is ignored; the grants are read again from the system.
            PermissionX.init(activity).permissions(*asked.toTypedArray()).request { _, _, _ ->
                val granted = permissions.filter { hasPermission(activity, it) }
                val denied = permissions - granted.toSet()
                // Only refusals the system will still ask about are offered a rationale.
                val askAgain = denied.filter { activity.shouldShowRequestPermissionRationale(it) }
                // The retry passes null as the rationale, so the rationale runs at most once per
                // request.
                if (rationale != null && askAgain.isNotEmpty()) {
                    // The first action given to show asks again for the askable permissions. The
                    // second reports false with the current lists.
                    rationale(Scope { request ->
                        request.show({ ask(askAgain, result, null) }, { result(false, granted, denied) })
                    }, askAgain)
                } else {
                    // The result is true only when nothing is still refused.
                    result(denied.isEmpty(), granted, denied)
                }
            }
        }
    }

    /** What a rationale callback may do: show its explanation, which then asks again or ends the request. */
    fun interface Scope {
        /**
         * The implementer decides what to show; request carries on the flow or ends it.
         */
        fun showRationale(request: RationaleRequest)
    }
}
