/*
 * Caches the user profile and token in memory and stores them in shared preferences through
 * CacheUtil. Reads load from preferences the first time they are needed and then use the in-memory
 * copy, and saves update both memory and preferences. Login status depends only on whether a
 * non-empty token can be found, either stored on its own or inside the saved profile JSON.
 */
package com.jallenia.base.manager

import android.content.Context
import com.jallenia.base.data.bean.UserBean
import com.jallenia.base.util.CacheUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object UserInfoManager {

    private var USER_TOKEN = "user_token"
    private var USER_INFO_BEAN_JSON = "user_info_bean_json"
    private val TOKEN = "token"

    private var userInfo: UserBean? = null

    private var token: String? = null

    /**
     * 获取 userId
     */
    fun getUserId(ctx: Context): String = getUserInfo(
        ctx
    ).id.toString()

    /**
     * 是否是首次登录
     */
    fun isNewCustomer(ctx: Context):Boolean=getUserInfo(ctx).isNewCustomer==1

    /**
     * 是否开启双倍积分
     */
    fun isStartDoublePoint(ctx: Context):Boolean=getUserInfo(ctx).startDoublePoint==1

    /**
     * 将新客标识改为false
     */
    fun setNewCustomerFalse(ctx: Context){
        getUserInfo(ctx).isNewCustomer=0
        saveUserBean(ctx, getUserInfo(ctx))
    }

    /**
     * 获取 用户信息
     */
    fun getUserInfo(ctx: Context): UserBean {
        if (userInfo == null) {
            val userJson = CacheUtil.getSharedPreferences(ctx, USER_INFO_BEAN_JSON)
            if (userJson != null && userJson.isNotEmpty()) {
                userInfo = Gson().fromJson(
                    userJson,
                    object : TypeToken<UserBean?>() {}.type
                )
            }
        }
        // When no profile is stored, each call returns a new blank UserBean without caching it, so
        // the next call reads preferences again.
        return userInfo ?: UserBean()
    }

    /**
     * 获取 用户token
     */
    fun getUserToken(ctx: Context): String {
        // Lookup order is memory, then the user_token key, then the token field of the stored
        // profile JSON. That last fallback also fills userInfo as a side effect.
        if (token == null || "" == token) {
            val userToken = CacheUtil.getSharedPreferences(ctx, USER_TOKEN)
            if (userToken != null && userToken.isNotEmpty()) {
                token = userToken
            } else{
                val userJson = CacheUtil.getSharedPreferences(ctx, USER_INFO_BEAN_JSON)
                if (userJson != null && userJson.isNotEmpty()) {
                    userInfo = Gson().fromJson(
                        userJson,
                        object : TypeToken<UserBean?>() {}.type
                    )
                    token= userInfo?.token
                }
            }

        }
        // Returns an empty string instead of null when no token is found, and isLogin treats that
        // as logged out.
        return token ?:""
    }

    /**
     * 是否登录
     *
     * @param ctx 上下文
     * @return 是否登录成功, true:已登录,false:未登录
     */
    fun isLogin(ctx: Context): Boolean {
        val token: String = getUserToken(ctx)
        return token.isNotEmpty()
    }

    /**
     * 保存用户信息
     *
     * @param ctx        上下文
     * @param userInfo 用户信息
     */
    fun saveUserBean(ctx: Context, userInfo: UserBean) {
        // The memory copy is set before writing, so later getUserInfo calls skip parsing the JSON.
        this.userInfo = userInfo
        CacheUtil.updateSharedPreferences(
            ctx,
            USER_INFO_BEAN_JSON,
            Gson().toJson(userInfo)
        )
    }

    /**
     * 保存用户token
     *
     * @param ctx        上下文
     * @param token 用户token
     */
    fun saveUserToken(ctx: Context, token: String) {
       // Sets the memory copy first, so getUserToken returns this value without reading
       // preferences.
       this.token = token
        CacheUtil.updateSharedPreferences(
            ctx,
            USER_TOKEN,
            token
        )
    }
}
