/*
 * A full-screen DialogFragment whose content comes either from a view built by a subclass's own
 * onCreateView or from a layout id kept in the fragment arguments. The lifecycle runs onCreate
 * (sets the style), onCreateDialog (back-key handling), onCreateView (inflation), onViewCreated
 * (status bar and the bind hooks) and onStart (window sizing). Every show variant raises isShow,
 * and every dismiss path lowers it. show(manager, tag) and dismiss both use state-loss-tolerant
 * calls, so they do not throw after the host has saved its state.
 */
package com.jallenia.sign_utils.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.jallenia.sign_utils.R
import com.gyf.immersionbar.ImmersionBar

import java.lang.reflect.Field

open class QQClearDialog : DialogFragment {
    /**
     * Tracks whether a show call has happened since the last dismissal, not whether the window is
     * actually on screen.
     */
    var isShow = false
        private set
    private var viewLayout //转换成view
    : View? = null
    /**
     * Runs once the view exists, before setViewData. Only the lambda constructor and newInstance
     * set it.
     */
    private var setView: ((View, QQClearDialog) -> Unit)? = null
    /**
     * This is read in onStart, so it must be changed before the dialog starts to take effect.
     */
    var isWindowAnimations = true

    constructor() : super()
    /**
     * Zero means no layout is known yet, and onCreateView then falls back to the arguments.
     */
    private var idLayout: Int = 0 //layout的id

    /**
     * The id goes into the arguments as well as the field. A fragment recreated through the
     * no-argument constructor gets its arguments back but not its fields, so it can still inflate
     * the layout.
     */
    constructor(idLayout: Int) {
        arguments = Bundle().apply { putInt(ID_LAYOUT_SAVE_KEY, idLayout) }
        this.idLayout = idLayout
    }

    /** The fragment manager the dialog was made for, handed to [onBindView] and [initView]. */
    private var manager: FragmentManager? = null

    constructor(idLayout: Int, manager: FragmentManager) {
        arguments = Bundle().apply { putInt(ID_LAYOUT_SAVE_KEY, idLayout) }
        this.idLayout = idLayout
        this.manager = manager
    }

    /**
     * Only the layout id is kept in the arguments. The callback lives in a field alone.
     */
    constructor(idLayout: Int, setView: (View, QQClearDialog) -> Unit) {
        val bundle = Bundle()
        bundle.putInt(ID_LAYOUT_SAVE_KEY, idLayout)
        arguments = bundle
        this.setView = setView
        this.idLayout = idLayout
    }


    /**
     * This goes through dismissAllowingStateLoss, so dismissing after the host has saved its state
     * does not throw.
     */
    override fun dismiss() {
        isShow = false
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        isShow = false
        super.dismissAllowingStateLoss()
    }

    /**
     * This is also reached when the dialog is cancelled, so isShow is cleared on the back-key and
     * outside-touch paths too.
     */
    override fun onDismiss(dialog: DialogInterface) {
        isShow = false
        super.onDismiss(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before onCreateDialog builds the dialog, and onCreate runs
        // before it.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen) //全屏
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // When the dialog is cancelable, back closes it through dismiss, which clears isShow.
        // Returning false otherwise leaves the key to the dialog's default handling. The key
        // action is not checked, so both press and release events reach this branch.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && isCancelable) {
                dismiss()
                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }
        return dialog
    }

    private val uiOptions: Int
        private get() = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewLayout = super.onCreateView(inflater, container, savedInstanceState) //用于第三方库生成view，比如dataBinding

        if (viewLayout == null) {//native方式生成view
            // This path runs only when super gave no view. The field id is used first, then the id
            // from the arguments for a recreated fragment. With neither, null is returned, no
            // content view exists and onViewCreated is not called.
            if (idLayout == 0 && arguments != null) idLayout = arguments!!.getInt(
                ID_LAYOUT_SAVE_KEY, 0
            )
            if (idLayout != 0) viewLayout = inflater.inflate(idLayout, container, false)
        }
        return viewLayout
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        if (window != null) {
            // The window exists by onStart. Zero padding plus a transparent background let the
            // content fill the whole MATCH_PARENT window instead of the theme's inset frame.
            window.decorView.setPadding(0, 0, 0, 0)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.TOP
            // When enabled, this uses the platform's input-method slide animation.
            attributes.windowAnimations = if (isWindowAnimations){
                android.R.style.Animation_InputMethod
            }else{
                -1
            }

                window.setAttributes(attributes)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            ImmersionBar.with(this).n(true).statusBarColor(android.R.color.transparent).init()
            // Order the hooks run in: the constructor callback, then setViewData, onBindView and
            // initView, all with the same inflated view.
            if (setView != null) setView!!.invoke(viewLayout!!, this)
            setViewData(viewLayout!!)
            onBindView(viewLayout!!, manager)
            initView(viewLayout!!, manager)
        }

        /** Binds the view of a dialog made with a fragment manager (the red-packet dialogs of startover_lib). */
        open fun onBindView(viewLayout: View, manager: FragmentManager?) {}

        /** Another name subclasses bind their view under; called after [onBindView]. */
        open fun initView(viewLayout: View, manager: FragmentManager?) {}

        /** Whether back (and a touch outside) may close the dialog. */
        fun setDialogCancelable(cancelable: Boolean) {
            // The back-key listener in onCreateDialog reads isCancelable, and DialogFragment also
            // applies it to the dialog itself.
            isCancelable = cancelable
        }

        /**
         * 用于设置view的信息
         * @param viewLayout
         */
        open fun setViewData(viewLayout: View) {

        }

    /**
     * This sets DialogFragment's private mDismissed and mShownByMe flags the way the base show
     * would, then adds itself itself. If a field is not found or not accessible, the error is only
     * printed and showing goes on.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        isShow = true
        try {
            val dismissed: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.setAccessible(true)
            dismissed.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val shown: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.setAccessible(true)
            shown.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Committing while allowing state loss lets the dialog be shown even after the host
        // activity has saved its state.
        ft.commitAllowingStateLoss()
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        isShow = true
        return super.show(transaction, tag)
    }

    /**
     * This delegates to the base showNow, which adds the fragment and commits at once.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        isShow = true
        super.showNow(manager, tag)
    }

    companion object {
        private val ID_LAYOUT_SAVE_KEY = "ID_LAYOUT_SAVE_KEY"

        /**
         * 生成实例
         * @param idLayout layout的id
         * @param setView 生成view后的回调
         */
        fun newInstance(
            idLayout: Int,
            setView: (View, DialogFragment) -> Unit
        ): QQClearDialog {
            val args = Bundle()
            // The constructor already stores the id. The fresh Bundle replaces those arguments
            // with the same single entry.
            val fragment = QQClearDialog(idLayout, setView)
            args.putInt(ID_LAYOUT_SAVE_KEY, idLayout)
            fragment.arguments = args
            return fragment
        }
    }
}
