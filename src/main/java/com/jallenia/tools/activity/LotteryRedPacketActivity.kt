/*
 * Runs a nine-packet lottery screen: it loads each packet's opened state from the server, draws it
 * on nine image views, and lets the user open unopened packets for coins. A tap goes through a
 * confirm dialog, then a request on the IO dispatcher, then back to the main thread, which marks
 * the packet opened and shows the reward. The shared statusList holds one entry per packet in view
 * order and decides which dialog follows. While any packet is unopened, the continue dialog offers
 * the next one; once all nine are opened, the obtain dialog takes over. The packet views are
 * lateinit, so initView must bind them before applyStatusToViews or any tap reaches them.
 */
package com.jallenia.tools.activity

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.dialog.LotteryContinueCoinDialog
import com.jallenia.tools.dialog.LotteryObtainCoinDialog
import com.jallenia.tools.model.RedPacketCoinData
import com.jallenia.tools.net.BaseResponse
import com.jallenia.tools.net.getApiLib
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLoader
import unnamed.RewardDialogs
import unnamed.clickDelay as setOnClick

/**
 * 拆红包领金币
 **/
class LotteryRedPacketActivity : BaseLibActivity<BaseViewModel<*>>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_lottery_red_packet
    }

    override fun initDataObserver() {

    }

    /**
     * Per-packet state in view order, where 0 means unopened and applyCoinResult writes 1 for an
     * opened packet. getLotteryStatus replaces it and applyCoinResult updates it, both on the main
     * thread.
     */
    private val statusList: ArrayList<Int> by lazy { ArrayList() }

    private val continueDialog: LotteryContinueCoinDialog by lazy {
        LotteryContinueCoinDialog(this).apply {
            setRewardListener {
                // Moves on to the lowest-index packet still at 0: statuses [1,0,0,…] reopen the
                // confirm for index 1. When none is left, indexOf gives -1 and nothing happens.
                val firstUnclickedIndex = statusList.indexOf(0)
                if (firstUnclickedIndex >= 0) {
                    val view = packetViewAt(firstUnclickedIndex)
                    view?.let { showPacketConfirm(it, firstUnclickedIndex) }
                }
            }
        }
    }

    private val obtainDialog: LotteryObtainCoinDialog by lazy {
        LotteryObtainCoinDialog(this)
    }

    private lateinit var packet1View: ImageView
    private lateinit var packet2View: ImageView
    private lateinit var packet3View: ImageView
    private lateinit var packet4View: ImageView
    private lateinit var packet5View: ImageView
    private lateinit var packet6View: ImageView
    private lateinit var packet7View: ImageView
    private lateinit var packet8View: ImageView
    private lateinit var packet9View: ImageView

    /**
     * Opened packets count 1 each, so the sum stays below nine until all nine are 1. Eight opened
     * gives 8 and keeps the continue flow; the ninth gives 9.
     */
    private fun isSumBelowNine(): Boolean = statusList.sum() < 9

    /**
     * Maps a 0-based index to its view. Indexes outside 0..8 give null, which lets callers skip
     * extra status entries.
     */
    private fun packetViewAt(index: Int): ImageView? = when (index) {
        0 -> packet1View
        1 -> packet2View
        2 -> packet3View
        3 -> packet4View
        4 -> packet5View
        5 -> packet6View
        6 -> packet7View
        7 -> packet8View
        8 -> packet9View
        else -> null
    }

    /** 状态为 0 表示未拆，可点击；否则不可点击 */
    private fun applyPacketState(state: Int, view: ImageView) {
        if (state == 0) {
            view.isClickable = true
            view.setImageResource(R.drawable.lottery_packet_closed)
        } else {
            view.isClickable = false
            view.setImageResource(R.drawable.lottery_packet_opened)
        }
    }

    private fun showPacketConfirm(view: ImageView, index: Int) {
        showNormalDialog(true, yesCallBack = { fetchLotteryCoin(index, view) })
    }

    private fun fetchLotteryCoin(index: Int, view: ImageView) {
        // Runs the request off the main thread. runCatching swallows network errors, and those,
        // like any code other than 200, leave the packet and the list unchanged.
        launch(Dispatchers.IO) {
            runCatching {
                val params = HashMap<String, String>()
                // The server counts packets from 1, so index 2 is sent as "3".
                params["index"] = (index + 1).toString()
                getApiLib().getLotteryPacketCoin(params)
            }.onSuccess { res ->
                if (res.code == 200) {
                    withContext(Dispatchers.Main) {
                        applyCoinResult(index, view, res)
                    }
                }
            }
        }
    }

    /**
     * This expects statusList to already hold an entry at index, filled by getLotteryStatus. A
     * shorter list is first padded with unopened (0) entries up to the nine packets.
     */
    private fun applyCoinResult(index: Int, view: ImageView, res: BaseResponse<RedPacketCoinData>) {
        applyPacketState(1, view)
        while (statusList.size < 9) statusList.add(0)
        statusList[index] = 1
        val data = res.data
        // Chooses the dialog from the updated list. With packets left, the continue dialog shows
        // the reward and gets its close button after three seconds. On the last packet that dialog
        // is dismissed, and the obtain dialog shows the reward and resets its view after three
        // seconds.
        if (isSumBelowNine()) {
            continueDialog.showReward(data.money, data.point, data.receivePoint)
            countDownCoroutines(
                3,
                onTick = { },
                onFinish = { continueDialog.showCloseButton() },
                scope = lifecycleScope
            )
        } else {
            continueDialog.dismissDialog()
            obtainDialog.showReward(data.money, data.point, data.receivePoint)
            countDownCoroutines(
                3,
                onTick = { },
                onFinish = { obtainDialog.resetRewardView() },
                scope = lifecycleScope
            )
        }
    }

    /** 每秒回调一次剩余秒数，倒计时结束后回调 onFinish */
    private fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope
    ): Job {
        // Emits total, total-1 … 1 a second apart, so 3 gives ticks 3, 2, 1 and onFinish about
        // three seconds after the start. flowOn moves only the emitting and the delays to IO;
        // onTick and onFinish run in the given scope. onCompletion also runs when that scope is
        // cancelled.
        return flow {
            for (i in total downTo 1) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.IO)
            .onCompletion { onFinish() }
            .onEach { onTick(it) }
            .launchIn(scope)
    }

    private fun applyStatusToViews() {
        // Only entries with a matching view are drawn; views past the list's length keep their
        // current look.
        statusList.forEachIndexed { index, status ->
            val view = packetViewAt(index) ?: return@forEachIndexed
            applyPacketState(status, view)
        }
    }

    private fun getLotteryStatus() {
        launch(Dispatchers.IO) {
            runCatching {
                getApiLib().getLotteryPacketStatus(HashMap<String, String>())
            }.onSuccess { res ->
                if (res.code == 200) {
                    withContext(Dispatchers.Main) {
                        // Clearing before adding makes the server's list the whole state, so its
                        // length may be below nine until applyCoinResult pads it.
                        statusList.clear()
                        statusList.addAll(res.data.statusList)
                        applyStatusToViews()
                    }
                }
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(isDarkFont()).init()

        showLoadingDialog(findViewById<ViewGroup>(R.id.must_container))

        // Each view's tap passes its fixed 0-based index to the confirm dialog; applyPacketState
        // later sets opened packets unclickable.
        packet1View = findViewById(R.id.must_packet_1_iv)
        packet2View = findViewById(R.id.must_packet_2_iv)
        packet3View = findViewById(R.id.must_packet_3_iv)
        packet4View = findViewById(R.id.must_packet_4_iv)
        packet5View = findViewById(R.id.must_packet_5_iv)
        packet6View = findViewById(R.id.must_packet_6_iv)
        packet7View = findViewById(R.id.must_packet_7_iv)
        packet8View = findViewById(R.id.must_packet_8_iv)
        packet9View = findViewById(R.id.must_packet_9_iv)
        packet1View.setOnClick { showPacketConfirm(packet1View, 0) }
        packet2View.setOnClick { showPacketConfirm(packet2View, 1) }
        packet3View.setOnClick { showPacketConfirm(packet3View, 2) }
        packet4View.setOnClick { showPacketConfirm(packet4View, 3) }
        packet5View.setOnClick { showPacketConfirm(packet5View, 4) }
        packet6View.setOnClick { showPacketConfirm(packet6View, 5) }
        packet7View.setOnClick { showPacketConfirm(packet7View, 6) }
        packet8View.setOnClick { showPacketConfirm(packet8View, 7) }
        packet9View.setOnClick { showPacketConfirm(packet9View, 8) }
        findViewById<View>(R.id.must_back_any).setOnClick { finish() }
    }

    override fun loadData() {
        super.loadData()
        // Fetches the packet states after the base class's load step.
        getLotteryStatus()
    }

    /** Asks before a packet opens; yesCallBack opens it. showAd puts an ad in the dialog. */
    private fun showNormalDialog(showAd: Boolean, yesCallBack: () -> Unit) {
        RewardDialogs.showConfirmDialog(this, showAd, "拆开红包领金币", yesCallBack, confirmText = "拆红包")
    }

    /** The page's ad slot; no ad service answers here, so it stays empty. */
    private fun showLoadingDialog(container: ViewGroup) {
        AdLoader.loadNativeAd(this, container)
    }

    override fun getViewModelClass(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    companion object

}
