package com.jallenia.power.view.weight

/** The power screens' loading dialog: the same modal loading overlay as the tools screens'. */
typealias LoadingDialog = com.jallenia.tools.wallpaper.LoadingDialog
