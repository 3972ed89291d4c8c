/*
 * The login state: the token and the user the server's login answered with, kept in preferences.
 * The token travels on every request as the "token" header (BaseParamsMap), restored at first use.
 * Login stores the server's equity as the membership ("user_equity_expire") before it answers.
 * Logout tells the server, forgets the user and the stored membership and posts UserEvent(5).
 * toLogin opens the login screen.
 */
package com.taldetix.tv.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.galvivo.net.RxTransformer
import com.galvivo.net.interceptor.BaseParamsMap
import com.galvivo.plugin.provider.IUserProvider
import com.galvivo.utils.global.MMKVTools
import com.galvivo.utils.utils.GsonHelper
import com.google.gson.JsonObject
import com.taldetix.tv.bean.EquityBean
import com.taldetix.tv.bean.EquityListBean
import com.taldetix.tv.event.UserEvent
import com.taldetix.tv.net.api.BirdApiService
import com.taldetix.tv.net.interceptor.OnHttpStateListener
import com.taldetix.tv.ui.user.LoginUserActivity
import org.greenrobot.eventbus.EventBus

object UserManager : IUserProvider {
    const val PATH_LOGIN = "/api/ex/v3/user/login"
    private const val PATH_LOGOUT = "/api/ex/v3/user/logout"
    private const val PATH_PASSWORD = "/api/ex/v3/user/password"
    const val PATH_EQUITY = "/api/ex/v3/points/equity"
    private const val KEY_TOKEN = "user_token"
    private const val KEY_USER = "user_info"
    const val KEY_EQUITY = "user_equity_expire"
    const val TYPE_LOGOUT = 5

    /** The logged-in user as the server's login answered. */
    class UserInfo(val userId: Int, val username: String?, val nickname: String?)

    init {
        token()?.let { BaseParamsMap.putParam("token", it) }
    }

    private fun token(): String? = MMKVTools.getInstance().getString(KEY_TOKEN, "").takeIf { it.isNotEmpty() }

    @JvmStatic
    fun isLogin(): Boolean = token() != null

    override fun init(context: Context) {}

    override fun isLoggedIn(): Boolean = isLogin()

    override fun getUserId(): String = getUser()?.userId?.toString() ?: ""

    @JvmStatic
    fun getUser(): UserInfo? {
        if (!isLogin()) return null
        return GsonHelper.getInstance().fromJson(MMKVTools.getInstance().getString(KEY_USER, ""), UserInfo::class.java)
    }

    /** Signs in on the server; [onResult] gets whether it did and, if not, the server's message. */
    fun login(account: String, password: String, onResult: (Boolean, String?) -> Unit) {
        request(PATH_LOGIN, mapOf("username" to account, "password" to password)) { ok, data, msg ->
            val token = data?.get("token")?.asString
            if (ok && token != null) {
                MMKVTools.getInstance().putString(KEY_TOKEN, token)
                MMKVTools.getInstance().putString(KEY_USER, GsonHelper.getInstance().toJson(data))
                BaseParamsMap.putParam("token", token)
                request(PATH_EQUITY, emptyMap()) { got, equity, _ ->
                    if (got) storeEquity(GsonHelper.getInstance().fromJson(equity.toString(), EquityListBean::class.java).list_detail)
                    onResult(true, null)
                }
            } else {
                onResult(false, msg)
            }
        }
    }

    /** Stores the equity that lasts longest (none: "") as the membership that Main and the detail page read. */
    fun storeEquity(list: List<EquityBean>): EquityBean? {
        val longest = list.maxByOrNull { if (it.expire_time == -1L) Long.MAX_VALUE else it.expire_time }
        MMKVTools.getInstance().putString(KEY_EQUITY, if (longest == null) "" else GsonHelper.getInstance().toJson(longest))
        return longest
    }

    /** Sends a new password for the logged-in account; [onResult] as for [login]. */
    fun updatePassword(password: String, onResult: (Boolean, String?) -> Unit) {
        request(PATH_PASSWORD, mapOf("password" to password)) { ok, _, msg -> onResult(ok, msg) }
    }

    fun logout() {
        val token = token()
        if (token != null) request(PATH_LOGOUT, mapOf("token" to token)) { _, _, _ -> }
        MMKVTools.getInstance().putString(KEY_TOKEN, "")
        MMKVTools.getInstance().putString(KEY_USER, "")
        MMKVTools.getInstance().putString(KEY_EQUITY, "")
        BaseParamsMap.removeParam("token")
        EventBus.getDefault().post(UserEvent(TYPE_LOGOUT))
    }

    private fun request(path: String, params: Map<String, String>, onAnswer: (Boolean, JsonObject?, String?) -> Unit) {
        BirdApiService.getStringApi().requestData(path, getCommonHeaders(), params)
            .compose(RxTransformer.stringTransformer())
            .subscribe(object : OnHttpStateListener<String>() {
                override fun onSuccess(data: String) {
                    val root = GsonHelper.getInstance().fromJson(data, JsonObject::class.java)
                    val body = root?.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
                    val msg = root?.get("msg")?.takeIf { it.isJsonPrimitive }?.asString
                    onAnswer(BaseResp(data).isSuccess(), body, msg)
                }

                override fun onError(e: Throwable?): Boolean {
                    onAnswer(false, null, e?.message)
                    return super.onError(e)
                }
            })
    }
}

/** Opens the login screen from [activity]. */
fun toLogin(activity: Activity) {
    activity.startActivity(Intent(activity, LoginUserActivity::class.java))
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
}
