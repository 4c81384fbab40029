/*
 * Gives each presenter a lazily built model, made by calling the no-argument constructor of the
 * class GenericUtils returns.
 */
package com.jallenia.base.presenter

import androidx.lifecycle.ViewModel
import unnamed.BaseModel
import unnamed.GenericUtils

/**
 * @Description:   所有pr的基类,此处处理重复代码,
 *
 */
open class BasePresenter<R : BaseModel<*>> : ViewModel() {

    private val mModel by lazy { GenericUtils.getModelClass(this).getDeclaredConstructor().newInstance() as R }
}
