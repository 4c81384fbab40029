/*
 * Groups fixed contents for permission dialogs, each class holding a title, an icon and a body.
 * The first three classes give the title and body as string resource ids, while the last three
 * hold them as literal strings, so callers must handle both the Int and the String forms.
 */
package com.jallenia.power.model

import com.jallenia.power.R

sealed class DialogModel {
    class UsageDialogModel(
        val title: Int = R.string.dialog_usage_permission_title,
        val icon: Int = R.drawable.ic_flow_monitoring_icon,
        val content: Int = R.string.dialog_usage_permission_desc
    )

    /**
     * Uses the same icon as UsageDialogModel, but with separate plural-named title and description
     * resources.
     */
    class UsageDialogModels(
        val title: Int = R.string.dialog_usage_permissions_title,
        val icon: Int = R.drawable.ic_flow_monitoring_icon,
        val content: Int = R.string.dialog_usage_permissions_desc
    )

    class WriteSettingsDialogModel(
        val title: Int = R.string.dialog_write_settings_title,
        val icon: Int = R.drawable.ic_overall_adjustment_icon,
        val content: Int = R.string.dialog_write_settings_desc
    )

    class NotificationDialogModel(
        val title: String = "清理通知栏需要开启权限",
        val icon: Int = R.drawable.ic_notify_cleaner_icon,
        val content: String = "手动开启权限后方可使用此功能\n" +
                "立即进行垃圾通知栏搜索"
    )

    class SDCardManagerDialogModel(
        val title: String = "清理缓存需要开启权限",
        val icon: Int = R.drawable.ic_sd_manager_icon,
        val content: String = "手动开启权限后方可使用此功能\n" +
                "立即进行缓存清理"
    )

    /**
     * The body joins its two lines with \r\n, unlike the \n used in the other string bodies.
     */
    class ClearDialogModel(
        val title: String = "垃圾清理需要开启权限",
        val icon: Int = R.drawable.ic_flow_monitoring_icon,
        val content: String = "手动开启权限后方可使用此功能\r\n" +
                "立即进行垃圾清理"
    )

}
