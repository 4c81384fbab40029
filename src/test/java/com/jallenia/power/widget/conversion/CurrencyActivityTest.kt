/*
 * Runs CurrencyActivity against the server from ToolServerRule, whose setRates seeds rates per one
 * CNY. Rates arrive after setup, so each check first waits on the main looper until the rate text
 * reaches the expected value. pick opens a picker dialog from a row, lays out its list by hand and
 * clicks the named currency. Typing into the source amount fills the target amount at the shown
 * rate.
 */
package com.jallenia.power.widget.conversion

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.power.AppTestRunner
import com.jallenia.power.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import com.jallenia.tools.ToolServerRule
import org.junit.Rule
import com.jallenia.power.waitOnMainLooper

@RunWith(AppTestRunner::class)
class CurrencyActivityTest {
    /**
     * The annotation targets the getter so JUnit sees the rule on the generated property.
     */
    @get:Rule
    val tools = ToolServerRule()
    private val server get() = tools.server

    /**
     * Passes done to waitOnMainLooper as the condition to wait for.
     */
    private fun waitFor(done: () -> Boolean) = waitOnMainLooper(condition = done)

    /** Opens the picker from [row] and picks the currency called [name]. */
    private fun pick(row: View, name: String) {
        row.performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)
        // The dialog's list is measured and laid out at 1080x1920 by hand; unlaid, it has no
        // children, and single would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tv_currency_name).text.startsWith("$name ") }.performClick()
        // Choosing a currency closes the picker.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun pickingTwoCurrenciesAndEnteringAnAmountShowsItConverted() {
        // One CNY buys 0.14 USD, 0.125 EUR and 20 JPY: one EUR is 1.12 USD or 160 JPY.
        server.setRates("CNY", "1", "USD", "0.14", "EUR", "0.125", "JPY", "20")
        val activity = Robolectric.buildActivity(CurrencyActivity::class.java).setup().get()
        val rate = activity.findViewById<TextView>(R.id.e8vkuyzO)
        // The starting rate 0.14 is USD per CNY, so the screen opens on CNY to USD.
        waitFor { rate.text.toString() == "0.14" }
        assertEquals("0.14", rate.text.toString())

        pick(activity.findViewById(R.id.content_layout), "欧元")
        waitFor { rate.text.toString() == "1.12" }
        pick(activity.findViewById(R.id.conversion_layout), "日元")
        // This rate shows one decimal place ("160.0"), while 1.12 shows two.
        waitFor { rate.text.toString() == "160.0" }
        assertEquals("1 欧元 约等于", activity.findViewById<TextView>(R.id.source_code_text).text.toString())
        assertEquals("160.0", rate.text.toString())
        assertEquals("日元", activity.findViewById<TextView>(R.id.target_code_text).text.toString())

        val amount = activity.findViewById<EditText>(R.id.source_amount_input)
        amount.requestFocus()
        amount.setText("100")
        // 100 EUR at 160 JPY gives 16000, shown with two decimals.
        assertEquals("16000.00", activity.findViewById<EditText>(R.id.target_amount_input).text.toString())
    }

    @Test
    fun aLonePointTypedAsTheAmountLeavesTheConvertedAmountEmpty() {
        server.setRates("CNY", "1", "USD", "0.14")
        val activity = Robolectric.buildActivity(CurrencyActivity::class.java).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.e8vkuyzO).text.toString() == "0.14" }
        val amount = activity.findViewById<EditText>(R.id.source_amount_input)
        amount.requestFocus()
        amount.setText(".")
        // A lone point converts to an empty target, not to zero.
        assertEquals("", activity.findViewById<EditText>(R.id.target_amount_input).text.toString())
    }
}
