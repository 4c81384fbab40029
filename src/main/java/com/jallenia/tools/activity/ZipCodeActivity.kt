/*
 * Looks up a six-digit postal code through a network API and shows the first match, with a copy
 * button and a one-time ad. Callers open it through the companion's startActivity, which packs the
 * options into Intent extras; resultHorizontal reads one of them back lazily and onResume reads
 * the ad type. A search click checks the input, sends the request on the IO dispatcher and
 * switches to Main to fill the result card, which starts hidden.
 */
package com.jallenia.tools.activity

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.allen.library.shape.ShapeTextView
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.net.getApiLib
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLoader
import unnamed.clickDelay

class ZipCodeActivity : BaseLibActivity<BaseViewModel<*>>() {

    companion object {
        fun startActivity(
            context: Context,
            @LayoutRes layoutConvertView: Int?,
            adTyp: Int,
            darkID: Boolean,
            resultHorizontal: Boolean
        ) {
            // Keys written here must match the keys read back, such as result_horizontal and
            // ad_type; layoutResID is only put when a layout is given.
            Intent(context, ZipCodeActivity::class.java).apply {
                layoutConvertView?.let {
                    putExtra("layoutResID", it)
                }
                putExtra("ad_type", adTyp)
                putExtra("darkID", darkID)
                putExtra("result_horizontal", resultHorizontal)
                context.startActivity(this)
            }
        }
    }

    /**
     * Being lazy, this reads the intent on first use inside a search result. When the extra is
     * absent it defaults to true, so fields are joined by tabs.
     */
    private val resultHorizontal by lazy {
        intent.getBooleanExtra("result_horizontal", true)
    }

    override fun getLayoutId(): Int  = R.layout.activity_zip_code

    override fun initDataObserver() {
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(isDarkFont())
            .init()

        findViewById<View>(R.id.iv_back)?.let {
            it.clickDelay(clickAction = { finish() })
        }

        val etContent = findViewById<EditText>(R.id.et_content)
        val searchView = findViewById<View>(R.id.search_view)
        val cardResult = findViewById<View>(R.id.card_result)

            // The result card stays hidden until a query returns at least one entry.
            cardResult?.apply {
                if (this.visibility == View.VISIBLE) {
                    this.visibility = View.GONE
                }
            }

        val tvCode = findViewById<TextView>(R.id.tv_code)
        val tvAddress = findViewById<TextView>(R.id.tv_address)

        searchView?.let {
            it.clickDelay(delayMillis = 500L, clickAction = {
                // six digits, the first one not zero
                val etRegex = Regex("^[1-9]\\d{5}\$")
                if (etRegex.matches(etContent?.text.toString())) {
                    // The request runs off the main thread, and the field text is read again here
                    // rather than captured at validation time. For example, "100080" passes the
                    // regex, while "012345" or "10008" fall through to the invalid-input toast.
                    launch(Dispatchers.IO) {
                        runCatching {
                            val map = hashMapOf<String, String>()
                            map["postcode"] = etContent?.text.toString()
                            getApiLib().postCodeQuery(map)
                        }
                            .onSuccess {
                                // Only code 200 counts as success; any other code shows the
                                // server's msg.
                                if (it.code == 200) {
                                    // Views are touched only on the main thread, so updates switch
                                    // to Main.
                                    withContext(Dispatchers.Main) {
                                        // A null or empty list counts as not found, and only the
                                        // first entry is shown.
                                        if (!it.data.list.isNullOrEmpty()) {
                                            cardResult?.visibility = View.VISIBLE
                                            tvCode?.text = it.data.list?.get(0)?.postNumber
                                            // For example, province, city, district and address
                                            // become "A\tB\tC\tD" when horizontal, or one field
                                            // per line otherwise.
                                            tvAddress?.text = if (resultHorizontal) {
                                                "${it.data.list?.get(0)?.province}\t${it.data.list?.get(0)?.city}\t${it.data.list?.get(0)?.district}\t${it.data.list?.get(0)?.address}"
                                            } else {
                                                "${it.data.list?.get(0)?.province}\n${it.data.list?.get(0)?.city}\n${it.data.list?.get(0)?.district}\n${it.data.list?.get(0)?.address}"
                                            }
                                        } else {
                                            showToast("未查询到该邮政编码")
                                        }
                                    }
                                } else {
                                    showToast(it.msg)
                                }
                            }.onFailure {
                                // Any exception thrown by the request inside runCatching ends here
                                // with the same not-found message.
                                showToast("未查询到该邮政编码")
                            }
                    }
                    // Returning here skips the invalid-input toast below.
                    return@clickDelay
                }
                showToast("请输入正确的邮政编码")
            })
        }

        // Copies whatever tvAddress shows, tabs or line breaks included; before any search, that
        // is the layout's own text.
        findViewById<ShapeTextView>(R.id.tv_copy)?.let {
            it.clickDelay(delayMillis = 500L, clickAction = {
                val clipData = ClipData.newPlainText("Label", tvAddress?.text.toString())
                val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(clipData)
                showToast("复制成功")
            })
        }
    }

    /**
     * The flag makes the ad start only on the first onResume, not on each return to this screen.
     */
    private var adLaunched = false
    override fun onResume() {
        super.onResume()
        if (!adLaunched) {
            adLaunched = true
            // 1 starts an interstitial and 2 a reward video; 0, the default, or any other value
            // starts nothing.
            val adType = this.intent.getIntExtra("ad_type", 0)
            when (adType) {
                1 -> {
                    AdLoader.startInterstitialAD(this)
                }
                2 -> {
                    AdLoader.startRewardVideoAD(this)
                }
            }
        }
    }

    /**
     * A class literal cannot carry the wildcard type argument, so the raw class is cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getViewModelClass(): Class<BaseViewModel<*>>  =
        BaseViewModel::class.java as Class<BaseViewModel<*>>
}
