/*
 * Lazily creates the D instance behind mDao on first access, using the no-argument constructor of
 * the class getClazz resolves for D.
 */
package com.jallenia.base.base

import com.jallenia.base.ext.getClazz

/**
 *  @desc  : 基类仓库
 */
open class BaseRepository<D : BaseDao> {
     protected  val mDao by lazy { getClazz<D>(this).getDeclaredConstructor().newInstance() }
}
