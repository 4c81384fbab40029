package com.jallenia.base.base

import com.jallenia.power.ui.main.AdBaseActivity

/** The screens' base activity under its library name: the app's AdBaseActivity (layout binding, view model, ad bridge). */
typealias BaseActivity<VM, DB> = AdBaseActivity<VM, DB>
