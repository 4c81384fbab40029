/*
 * Holds the style resources for centred and bottom dialogs, used by their init blocks.
 */
package com.jallenia.tools.dialog

import com.jallenia.tools.R

/**
 * 主题提供者，集中管理对话框使用的样式
 */
interface ThemeProvider {
    companion object {
        val centerStyle: Int = R.style.DialogCenterAnim
        val bottomStyle: Int = R.style.DialogBottomAnim
    }
}
