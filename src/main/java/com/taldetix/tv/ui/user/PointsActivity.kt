/*
 * The points screen: the user's balance, the running equities and the products that points buy
 * (membership days) from the server. Choosing a product asks to confirm and exchanges it; the server
 * decides, and a refusal (not logged in, too few points) shows the server's message. Loading the
 * equities stores the longest under "user_equity_expire", as the login does; after an exchange they are
 * loaded again and, when one changed, a PointEvent tells the other screens.
 * The login token travels as the "token" header that BaseParamsInterceptor adds from BaseParamsMap.
 * ActivityPointsBinding's field names do not follow its ids; the views are read by id (see each use).
 */
package com.taldetix.tv.ui.user

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.exxammpea.a1.R
import com.galvivo.net.RxTransformer
import com.galvivo.utils.debug.DLog
import com.galvivo.utils.utils.GsonHelper
import com.galvivo.utils.utils.TimeUtils
import com.galvivo.views.widgets.CommonToast
import com.google.gson.JsonObject
import com.taldetix.tv.base.BaseDataBindingActivity
import com.taldetix.tv.bean.EquityBean
import com.taldetix.tv.bean.EquityConfirmationBean
import com.taldetix.tv.bean.EquityListBean
import com.taldetix.tv.bean.PointsProductBean
import com.taldetix.tv.databinding.ActivityPointsBinding
import com.taldetix.tv.databinding.ItemPointsBinding
import com.taldetix.tv.event.PointEvent
import com.taldetix.tv.net.api.BirdApiService
import com.taldetix.tv.net.interceptor.OnHttpStateListener
import com.taldetix.tv.utils.BaseResp
import com.taldetix.tv.utils.UserManager
import com.taldetix.tv.utils.getCommonHeaders
import com.taldetix.tv.view.CommonDialog
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import java.util.Date

class PointsActivity : BaseDataBindingActivity<ActivityPointsBinding>() {

    companion object {
        private const val PATH_BALANCE = "/api/ex/v3/points/balance"
        private const val PATH_PRODUCTS = "/api/ex/v3/points/products"
        private const val PATH_EXCHANGE = "/api/ex/v3/points/exchange"

        fun start(context: Context, from: String) {
            val intent = Intent(context, PointsActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    private lateinit var dialog: CommonDialog
    private val requests = CompositeDisposable()

    /** The equities the server reported last; an exchange stores the one it changed. */
    private var equities: List<EquityBean> = emptyList()

    override val layoutId: Int get() = R.layout.activity_points

    override fun initView() {
        dialog = CommonDialog(this)
        binding.pointsRecycler.linear(RecyclerView.HORIZONTAL).setup {
            addType<PointsProductBean>(R.layout.item_points)
            onBind {
                val product = getModel<PointsProductBean>()
                getBinding<ItemPointsBinding>().run {
                    pointsGoodsName.text = product.goods_name
                    pointsValue.text = getString(R.string.points_value, product.point)
                    pointsDescribe.text = product.describe
                    pointsExpire.text = product.expire
                }
                itemView.setOnClickListener { confirmExchange(product) }
            }
        }
    }

    override fun initData() {
        DLog.log("PointsActivity", "from " + intent.getStringExtra("from"))
        UserManager.getUser()?.let { binding.pointsDescText.text = it.nickname ?: it.username }
        loadProducts()
        loadBalance()
        loadEquity(null)
    }

    private fun loadProducts() {
        request(PATH_PRODUCTS, emptyMap()) { resp, _ ->
            if (resp.isSuccess()) {
                binding.pointsRecycler.models = resp.getData(Array<PointsProductBean>::class.java).toList()
            }
        }
    }

    /** The balance goes to tv_user_points (field pointsFooterText), or the server's refusal. */
    private fun loadBalance() {
        request(PATH_BALANCE, emptyMap()) { resp, json ->
            binding.pointsFooterText.text = if (resp.isSuccess()) {
                getString(R.string.points_balance, resp.getData(JsonObject::class.java).get("points").asInt)
            } else {
                message(json)
            }
        }
    }

    /** The running equities; the one that lasts longest is stored and shown in equity_tv (field pointsBalanceText). */
    private fun loadEquity(then: ((List<EquityBean>) -> Unit)?) {
        request(UserManager.PATH_EQUITY, emptyMap()) { resp, _ ->
            if (resp.isSuccess()) {
                val list = resp.getData(EquityListBean::class.java).list_detail
                val longest = UserManager.storeEquity(list)
                binding.pointsBalanceText.text = when {
                    longest == null -> getString(R.string.bind_equity_tv)
                    longest.expire_time == -1L -> getString(R.string.points_equity_forever)
                    else -> getString(R.string.points_equity_expire, TimeUtils.formatDate(Date(longest.expire_time * 1000)))
                }
                then?.invoke(list)
                equities = list
            }
        }
    }

    private fun confirmExchange(product: PointsProductBean) {
        dialog.showConfirm(
            getString(R.string.points_exchange_confirm, product.point, product.goods_name),
            getString(R.string.points_confirm), getString(R.string.points_cancel),
            onConfirm = { exchange(product) }
        )
    }

    /** A refusal shows the server's message in point_change_tips (field exchangeHintText) and as a toast. */
    private fun exchange(product: PointsProductBean) {
        request(PATH_EXCHANGE, mapOf("goods_id" to product.goods_id.toString())) { resp, json ->
            if (resp.isSuccess() && resp.getData(EquityConfirmationBean::class.java).res) {
                val before = equities
                loadEquity { after ->
                    val changed = after.firstOrNull { it !in before }
                    if (changed != null) EventBus.getDefault().post(PointEvent())
                }
                loadBalance()
            } else {
                val msg = message(json)
                binding.exchangeHintText.text = msg
                CommonToast.show(msg)
            }
        }
    }

    /** The "msg" of an answer's envelope. */
    private fun message(json: String): String? {
        val msg = GsonHelper.getInstance().fromJson(json, JsonObject::class.java)?.get("msg")
        return if (msg != null && msg.isJsonPrimitive) msg.asString else null
    }

    private fun request(path: String, params: Map<String, String>, onAnswer: (BaseResp, String) -> Unit) {
        val listener = object : OnHttpStateListener<String>() {
            override fun onSuccess(data: String) {
                onAnswer(BaseResp(data), data)
            }
        }
        requests.add(
            BirdApiService.getStringApi().requestData(path, getCommonHeaders(), params)
                .compose(RxTransformer.stringTransformer()).subscribe(listener)
        )
    }

    override fun onDestroy() {
        requests.clear()
        dialog.dismiss()
        super.onDestroy()
    }
}
