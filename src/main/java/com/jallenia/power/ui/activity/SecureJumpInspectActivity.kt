/*
 * Shows a scan or clean animation chosen by the "jump" extra (1, 2 or 3), mirrors its progress as
 * a percentage, and moves to the next screen once the animation reaches 100%. initView sets the
 * status text and Lottie file, then bindAnimatorUpdate installs the listener that drives every
 * transition. onStop and onStart share resumeOnStart so an animation running when the screen is
 * hidden picks up again when it returns.
 */
package com.jallenia.power.ui.activity

import android.content.Intent
import android.view.View
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivitySecureJumpInspectBinding
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.ApkFileRepository
import kotlinx.coroutines.launch
import unnamed.FileCategory
import com.jallenia.power.util.FileSizes as SizeFormatter

class SecureJumpInspectActivity : AdBaseActivity<BaseViewModel<*>, ActivitySecureJumpInspectBinding>() {
    /**
     * Running sum of file sizes from the repository query; it is only ever added to.
     */
    private var totalSize = 0L
    private var scannedSize = 0L
    /**
     * Set in onStop only if the animation was still playing, and cleared once onStart has resumed
     * it.
     */
    private var resumeOnStart = false

    /**
     * Missing or unknown extras fall back to 1, the virus-scan branch.
     */
    private val jumpType by lazy {
        intent.getIntExtra("jump", 1)
    }

    fun getType(): Int = jumpType

    override fun getLayoutId(): Int = R.layout.activity_secure_jump_inspect

    override fun initDataObserver() {}

    override fun initView() {
        when (getType()) {
            1 -> {
                binding.statusText.text = "正在扫描手机病毒..."
                binding.lottieView.setAnimation("lottie_secure_home_start.json")
            }

            2 -> {
                binding.statusText.text = "正在扫描垃圾文件..."
                binding.lottieView.setAnimation("lottie_clean.json")
            }

            3 -> {
                binding.lottieView.setAnimation("lottie_clean_next.json")
                // This text is replaced by the percentage on the first animation update.
                val size = intent.getStringExtra("size")
                binding.percentText.text = size
                binding.statusText.visibility = View.VISIBLE
                binding.statusText.text = "正在垃圾清理中…"
            }
        }
        // Must run after setAnimation so the listener is attached to the animation just chosen.
        bindAnimatorUpdate()
    }

    private fun bindAnimatorUpdate() {
        binding.lottieView.addAnimatorUpdateListener { animation ->
            val progress = (animation.animatedFraction * 100f).toInt()
            binding.percentText.text = "$progress%"

            // This local intent targets the result screen and shadows the activity's own intent
            // inside the listener.
            val intent = Intent(
                this@SecureJumpInspectActivity,
                SecureJumpInspectResultActivity::class.java
            )
            if (progress == 100) {
                // Cancelling first keeps the finished animation from driving further updates while
                // the next screen is being opened.
                stopAnimation()
                when (getType()) {
                    1 -> {
                        //扫描手机病毒
                        showAd {
                            intent.putExtra("jump", 1)
                            intent.putExtra("title", "杀毒完成")
                            startActivity(intent)
                            finish()
                        }
                    }

                    2 -> {
                        //扫描垃圾文件
                        launch {
                            val files =
                                ApkFileRepository.instance.query(FileCategory.all())
                            files.forEach {
                                totalSize += it.fileSize
                            }
                            // Adds one hundredth of the total using integer division, e.g. 5,000
                            // bytes adds 50. Totals under 100 bytes add 0.
                            scannedSize += totalSize / 100

                        val formatSize = SizeFormatter.formatSize(scannedSize, 1)
                        // A formatted result of exactly "0.0B" counts as nothing found and goes to
                        // the result page. Any other size opens the trash detail list.
                        if (formatSize == "0.0B") {
                            //如果扫描结果为0
                            intent.putExtra("jump", 2)
                            intent.putExtra("title", "清理完成")
                            startActivity(intent)
                            finish()
                        }else{
                            startActivity(
                                Intent(
                                    this@SecureJumpInspectActivity,
                                    TrashDetailActivity::class.java
                                )
                            )
                            finish()
                        }
                        }
                    }

                    3 -> {
                        //清理完结果页
                        intent.putExtra("jump", 2)
                        intent.putExtra("title", "清理完成")
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }
    }

    private fun stopAnimation() {
        if (binding.lottieView.isAnimating) {
            binding.lottieView.cancelAnimation()
        }
    }

    override fun onStop() {
        super.onStop()
        // This must be read before stopAnimation cancels playback, or it would always be false.
        resumeOnStart = binding.lottieView.isAnimating
        stopAnimation()
    }

    override fun onStart() {
        super.onStart()
        if (resumeOnStart) {
            resumeOnStart = false
            // Lottie continues from the progress it had when it was cancelled in onStop.
            binding.lottieView.resumeAnimation()
        }
    }
}
