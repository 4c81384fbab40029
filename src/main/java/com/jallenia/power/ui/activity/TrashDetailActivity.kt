/*
 * Lists the junk files found by an earlier scan, lets the user pick which to delete, then deletes
 * them and reports the result. On start, initView scans on an IO coroutine, then adds each result,
 * pre-selected, to fileList on the main thread while adding its size to selectedSize. The
 * select-all toggle, the per-row toggles and the clear button all read and change the shared
 * isSelect flags, selectedSize and selectedIndexes. The clear button's handler is attached only
 * after every scanned item has been added.
 */
package com.jallenia.power.ui.activity

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.base.base.BaseViewModel
import com.jallenia.power.R
import com.jallenia.power.databinding.ActivityTrashDetailBinding
import com.jallenia.power.event.CacheAlreadyClearEvent
import com.jallenia.power.event.FunctionFinishedEvent
import com.jallenia.power.model.FileBean
import com.jallenia.power.ui.adapter.TrashDetailAdapter
import com.jallenia.power.ui.main.AdBaseActivity
import com.jallenia.power.util.ApkFileRepository
import com.jallenia.power.view.weight.LoadingDialog
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.EmptyViewFactory
import unnamed.FileCategory
import unnamed.FileCleaner
import unnamed.eventBus
import com.jallenia.power.util.FileSizes.formatSize
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class TrashDetailActivity : AdBaseActivity<BaseViewModel<*>, ActivityTrashDetailBinding>() {

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        binding.sizeText.setOnClickListener { onBackClick(it) }
        loadingDialog = LoadingDialog(this)

        // The loading dialog stays visible until the inner coroutine below has added every item.
        launch {
            loadingDialog?.show()
            val deferred = async(Dispatchers.IO) {
                scanFiles()
            }
            val scannedFiles = deferred.await()
            fileList = ArrayList()
            adapter = TrashDetailAdapter(fileList)
            binding.trashList.setAdapter(adapter)
            // 逐个添加扫描结果，完成后在主线程更新界面
            launch(Dispatchers.IO) {
                for (fileBean in scannedFiles) {
                    fileBean.isSelect = true
                    selectedSize += fileBean.fileSize
                    withContext(Dispatchers.Main) {
                        fileList.add(fileBean)
                        // Records the position the bean just received, because it was appended at
                        // the end.
                        selectedIndexes.add(fileList.indexOf(fileBean))
                        adapter.notifyItemInserted(fileList.size - 1)
                    }
                }
                withContext(Dispatchers.Main) {
                    binding.clearButton.text = "清理${if (selectedSize <= 0) "0.00MB" else formatSize(selectedSize, 2)}"
                    binding.countText.text = (if (selectedSize > 0) formatSize(selectedSize, 2) else "0.00MB").toString()
                    loadingDialog?.hide()
                    // Attaching this only here means clearing cannot start while rows are still
                    // being added.
                    binding.clearButton.setOnClickListener { onClearClick(it) }
                    if (adapter.data.size == 0) {
                        EmptyViewFactory.buildEmptyView(this@TrashDetailActivity, adapter)
                        showToast("无垃圾可清理")
                    }
                }
            }
            // These lines do not wait for the inner coroutine, so the labels set here may show a
            // partial total. The inner coroutine's final main-thread block rewrites them.
            adapter.addChildClickViewIds(R.id.trash_icon)
            adapter.setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
            binding.trashIcon.setOnClickListener { onSelectAllClick(it) }
            binding.trashIcon.isSelected = true
            binding.countText.text = if (selectedSize <= 0) "0.00MB" else formatSize(selectedSize, 2)
            binding.clearButton.text = "清理${if (selectedSize > 0) formatSize(selectedSize, 2) else "0.00MB"}"
            binding.rippleButton.playAnimation()

        }
    }

    override fun initDataObserver() {

    }

    override fun getLayoutId(): Int = R.layout.activity_trash_detail

    override fun loadData() {
        loadAd(false)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    private lateinit var adapter: TrashDetailAdapter

    private var selectedSize: Long = 0L
    private lateinit var fileList: MutableList<FileBean>
    private var loadingDialog: LoadingDialog? = null

    private var clearedSize: Long = 0
    private val selectedIndexes: MutableList<Int> = ArrayList()


    /**
     * Fills in appIcoPath for cached files whose path contains an app's package name, and returns
     * the same list that getCacheList gave back. If several apps match one file, the last app in
     * the list sets its icon.
     */
    private fun scanFiles(): CopyOnWriteArrayList<FileBean> {
        val cacheList = ApkFileRepository.instance.getCacheList(FileCategory.mp3Key).apply {
            val list = ApkFileRepository.instance.getCacheList(FileCategory.appKey)
            for (app in list) {
                for (file in this) {
                    if (file.filePath.contains(app.apkPackageName)) {
                        file.appIcoPath = app.appIcoPath
                    }
                }
            }
        }
        return cacheList
    }



    /**
     * Turning select-all on recomputes selectedSize from scratch as the sum of every item, so it
     * never double-counts items that were already selected. Turning it off sets the total and
     * clearedSize to zero.
     */
    private fun onSelectAllClick(view: View?) {
        binding.trashIcon.isSelected = !binding.trashIcon.isSelected
        if (binding.trashIcon.isSelected) {
            binding.countText.text = formatSize(selectedSize, 2)
            selectedSize = 0
            for (bean in fileList) {
                selectedSize += bean.fileSize
                bean.isSelect = true
                selectedIndexes.clear()
                selectedIndexes.add(fileList.indexOf(bean))
            }
            binding.countText.text = "清理" + formatSize(selectedSize, 2)
            binding.clearButton.text = "清理" + formatSize(selectedSize, 2)
        } else {
            selectedSize = 0L
            clearedSize = 0
            binding.countText.text = "0.00MB"
            for (bean in fileList) {
                bean.isSelect = false
                selectedIndexes.clear()
            }
            binding.clearButton.text = "清理0.0B"
        }
        adapter.notifyDataSetChanged()
    }
    /**
     * Toggles one row and moves its size in or out of the total. With 1000 bytes selected,
     * unticking a 300-byte row leaves 700.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bean = fileList[position]
        bean.isSelect = !bean.isSelect
        this.adapter.notifyItemChanged(position)
        //未选中
        if (!fileList[position].isSelect) {
            selectedIndexes.add(position)
            selectedSize -= bean.fileSize
            binding.trashIcon.isSelected = false
        } else {
            selectedIndexes.remove(position)
            selectedSize += bean.fileSize
            //如果选中的个数等于全部，则选中全选
            if (selectedIndexes.size == fileList.size) {
                binding.trashIcon.isSelected = true
            }
            // Rescans every row so select-all ends up on only if no row is left unselected.
            for (bean in fileList) {
                if (!bean.isSelect) {
                    binding.trashIcon.isSelected = false
                    break
                } else {
                    binding.trashIcon.isSelected = true
                }
            }
        }
        binding.countText.text = formatSize(selectedSize, 2)
        binding.clearButton.text = "清理" + formatSize(selectedSize, 2)
    }

    /**
     * Items that are selected but whose file is missing or not writable still count toward
     * clearedSize and are still removed from the list. They are just not deleted from disk.
     */
    private fun onClearClick(view: View?) {
        var hasSelected = false
        for (bean in fileList) {
            if (bean.isSelect) {
                hasSelected = true
            }
        }
        if (hasSelected) {
            var deletedAny = false
            val iterator = fileList.iterator()
            while (iterator.hasNext()) {
                val bean = iterator.next()
                if (bean.isSelect) {
                    clearedSize += bean.fileSize
                    val file = File(bean.filePath)
                    if (file.exists() && file.canWrite()) {//取得写入权限
                        FileCleaner.deleteFile(this, file)
                        // Also drops the deleted path from the repository's cached list, so a
                        // later scan does not list it again.
                        val list = ApkFileRepository.instance.getCacheList(FileCategory.mp3Key)
                        list.removeIf { item: FileBean -> item.filePath == bean.filePath }
                        deletedAny = true
                    }
                    iterator.remove()
                }
            }
            // The result screen opens only if at least one file was actually deleted, and it shows
            // selectedSize rather than clearedSize.
            if (deletedAny) {
                val intent = Intent(this, SecureJumpInspectActivity::class.java)
                intent.putExtra("jump", 3)
                intent.putExtra("size", formatSize(selectedSize, 2))
                startActivity(intent)
            }
            adapter.notifyDataSetChanged()
            finish()
            eventBus.post(FunctionFinishedEvent(0))
            // Every selected bean has already been removed, so isFull is true only when the list
            // is now empty, meaning every item was cleared. In that case the event carries false;
            // otherwise it carries true.
            var isFull: Boolean = true
            for (bean in fileList) {
                if (!bean.isSelect) {
                    isFull = false
                }
            }
            if (isFull) {
                eventBus.post(CacheAlreadyClearEvent(false, clearedSize))
            } else {
                eventBus.post(CacheAlreadyClearEvent(true, clearedSize))
            }
        } else {
            showToast("请至少选中一项再进行垃圾清理")
        }
    }

}
