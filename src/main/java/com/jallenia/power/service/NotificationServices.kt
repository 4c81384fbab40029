/*
 * Keeps a process-wide map from package name to the titles and texts of its notifications, filled
 * by this notification listener. When the listener connects, it asks for a rebind and seeds the
 * map from the currently active notifications. After that, each posted notification is appended to
 * the map and forwarded to a NotificationManagerActivity. Removals are only forwarded, so this
 * class adds entries to the map and never takes them out.
 */
package com.jallenia.power.service

import android.app.Notification
import android.content.ComponentName
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import androidx.annotation.RequiresApi
import com.jallenia.power.model.NotificationSecondModel
import com.jallenia.power.ui.activity.NotificationManagerActivity
import unnamed.DateFormatter as DateTimeUtil

class NotificationServices: NotificationListenerService() {

    private val tag = "tag"


    @RequiresApi(Build.VERSION_CODES.N)
    override fun onListenerConnected() {
        super.onListenerConnected()
        requestRebind(
            ComponentName(
            this,
                NotificationServices::class.java
        ))
        recordNotification()
    }


    /**
     * A null argument means seeding from all active notifications, and a non-null one records just
     * that notification; nothing checks for an existing entry, so reconnecting appends the active
     * notifications a second time.
     */
    private fun recordNotification(statusBarNotification: StatusBarNotification? = null) {
        if (statusBarNotification == null) {
            activeNotifications.forEach {
                val extras = it.notification.extras
                val title = extras.getString(Notification.EXTRA_TITLE)
                val text = extras.getString(Notification.EXTRA_TEXT)
                // A notification is stored only when getString returns non-null for both the title
                // and the text extras.
                if ( title != null && text != null) {
                    // The first notification from a package creates that package's list, and later
                    // ones are appended in arrival order, each with its post time formatted.
                    if (!notificationsByPackage.keys.contains(it.packageName)) {
                        notificationsByPackage[it.packageName] = mutableListOf(
                            NotificationSecondModel(title,text,it.packageName,DateTimeUtil.formatDateTime(it.postTime))
                        )
                    }else {
                        notificationsByPackage.getValue(it.packageName)
                            .add(
                                NotificationSecondModel(title,text,it.packageName,DateTimeUtil.formatDateTime(it.postTime))
                            )
                    }
                }
            }
        }else{
            val extras = statusBarNotification.notification.extras
            val title = extras.getString(Notification.EXTRA_TITLE)
            val text = extras.getString(Notification.EXTRA_TEXT)
            if ( title != null && text != null) {
                if (!notificationsByPackage.keys.contains(statusBarNotification.packageName)) {
                    notificationsByPackage[statusBarNotification.packageName] = mutableListOf(
                        NotificationSecondModel(title,text,statusBarNotification.packageName,DateTimeUtil.formatDateTime(statusBarNotification.postTime))
                    )
                }else {
                    notificationsByPackage.getValue(statusBarNotification.packageName)
                        .add(
                            NotificationSecondModel(title,text,statusBarNotification.packageName,DateTimeUtil.formatDateTime(statusBarNotification.postTime))
                        )
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onListenerDisconnected() {
        // Notification listener disconnected - requesting rebind
        super.onListenerDisconnected()
        // Asks the system to bind this listener again so that recording resumes after a
        // disconnect.
        requestRebind(ComponentName(this, NotificationServices::class.java))
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        recordNotification(sbn)
        NotificationManagerActivity().onNotificationPosted(sbn)
        "onNotificationPosted: $sbn"
        val notification= sbn?.notification
        val bundle = notification?.extras
        // A null sbn or a missing extra gives false; only a posted notification that carries this
        // boolean set to true makes the listener cancel all the notifications it can clear.
        val clickClearNotificationFlag = bundle?.getBoolean("cssq.clear.notification") == true

        if (clickClearNotificationFlag) {
            cancelAllNotifications();
        }
    }


    @RequiresApi(Build.VERSION_CODES.N)
    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
        NotificationManagerActivity().onNotificationRemoved(sbn)
    }

    companion object {

        /**
         * Lives in the companion object, so it outlasts each bound service instance.
         */
        private val notificationsByPackage: MutableMap<String, MutableList<NotificationSecondModel>> = mutableMapOf()

        /**
         * Returns the live mutable map, so callers see later additions and can change it.
         */
        fun getNotificationsByPackage(): MutableMap<String, MutableList<NotificationSecondModel>> {
            return notificationsByPackage
        }

    }
}
