/*
 * Vertical list that shows each entry of the global config model as a row, with the key and the
 * value pretty-printed as JSON. updateConfig rebuilds all rows from GlobalConfigModel, and
 * changing maxLines calls it again. In each ItemView, tapping the key shows or hides the value
 * text, and a long press copies the formatted value to the clipboard.
 */
package com.galvivo.engineer

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galvivo.base.BaseLayout
import com.galvivo.base.R
import com.galvivo.extension.visible
import com.galvivo.global.GlobalConfigModel
import com.galvivo.utils.utils.GsonHelper
import com.galvivo.views.widgets.CommonToast

class JsonRenderView : LinearLayout {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    fun updateConfig() {
        removeAllViews()
        // sortBy sorts the model's own list in place and returns Unit, so the block returns it;
        // lists of size 0 or 1 are left as they are. A null instance or null data leaves the view
        // empty.
        val data = GlobalConfigModel.getInstance()?.data?.let {
            it.takeIf { it.size > 1 }?.sortBy { it.keyName }
            it
        }
        data?.size?.let {
            for (i in 0 until it) {
                // Every entry gets a row, but only the first maxLines are visible. For example,
                // with 5 entries and maxLines 3, rows 0 to 2 show and rows 3 and 4 are hidden.
                addView(ItemView().bind(data[i]).visible(i < maxLines))
            }
        }
    }

    /**
     * Setting this rebuilds every row, so all rows created earlier are discarded.
     */
    var maxLines: Int = 3
        set(value) {
            field = value
            updateConfig()
        }

    fun getText(): String {
        // Returns the model's toString, or an empty string when there is no instance.
        return GlobalConfigModel.getInstance()?.toString() ?: ""
    }

    inner class ItemView : BaseLayout(this@JsonRenderView.context), View.OnClickListener, View.OnLongClickListener {

        override fun getLayoutId(): Int {
            return R.layout.i
        }

        var itemData: GlobalConfigModel.ConfigListBean? = null
        /**
         * The value text starts unselected and therefore hidden, and onClick toggles that selected
         * state.
         */
        override fun initViews(view: View?) {
            R.id.x.findViewCached<TextView>()?.setOnClickListener(this)
            R.id.t.findViewCached<TextView>()?.apply {
                isSelected = false
            }
            R.id.t.findViewCached<TextView>()?.setOnLongClickListener(this)
            R.id.t.findViewCached<TextView>()?.run {
                visible(R.id.t.findViewCached<TextView>()?.isSelected ?: false)
            }
        }

        fun bind(item: GlobalConfigModel.ConfigListBean?): ItemView {
            itemData = item
            R.id.x.findViewCached<TextView>()?.text = item?.keyName ?: ""
            // keyValue.toString() is what gets formatted, so a null item or null keyValue is
            // formatted as the string "null".
            R.id.t.findViewCached<TextView>()?.text = GsonHelper.formatJson(item?.keyValue.toString())
            return this
        }

        override fun onClick(v: View?) {
            // Only a tap on the key text toggles the value. Selection is flipped first and
            // visibility then follows the new state, so a hidden value becomes shown and the
            // reverse.
            if (v?.id == R.id.x) {
                R.id.t.findViewCached<TextView?>()?.apply {
                    isSelected = !(this?.isSelected ?: false)
                }
                R.id.t.findViewCached<TextView>()?.run {
                    visible(R.id.t.findViewCached<TextView>()?.isSelected ?: false)
                }
            }
        }

        override fun onLongClick(v: View?): Boolean {
            (getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).run {
                // Copies the same formatted text that the value view shows, and returning true
                // consumes the long press.
                text = GsonHelper.formatJson(itemData?.keyValue.toString())
            }
            CommonToast.show("已复制到剪贴板")
            return true
        }

        /**
         * Kept separate from the activity's cache, and like that cache it stores only lookups that
         * found a view.
         */
        private lateinit var viewCache: MutableMap<Int, View?>
        @Suppress("UNCHECKED_CAST")
        fun <T : View?> Int.findViewCached(): T? {
            // may already be called while the base layout is still being constructed
            if (!this@ItemView::viewCache.isInitialized) {
                viewCache = mutableMapOf()
            }
            var v: View? = viewCache[this@findViewCached]
            if (null == v) {
                v = findViewById<T>(this@findViewCached)
                if (null != v) {
                    viewCache[this@findViewCached] = v
                }
            }
            return v as T?
        }
    }
}
