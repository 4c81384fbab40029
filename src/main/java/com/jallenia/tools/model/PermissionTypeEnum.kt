package com.jallenia.tools.model

/** The permission a permission dialog explains. */
enum class PermissionTypeEnum {
    /**
     * The one value, so a dialog typed by this enum always explains phone status.
     */
    PHONE_STATUS,
}
