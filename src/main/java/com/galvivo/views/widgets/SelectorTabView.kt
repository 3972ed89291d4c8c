/*
 * Shows a horizontal row of tappable text tabs, each a label/value pair, where a tab counts as
 * selected when its value matches. Pairs come either from comma-separated XML attributes or from
 * setValueList. Every selection change runs rebuildItems, which recreates each ItemView and marks
 * the tab whose value equals selectedValue. A tap stores the tapped value, rebuilds the row, then
 * passes the tapped pair to the listener.
 */
package com.galvivo.views.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.galvivo.utils.GlobalApp
import com.galvivo.views.R

class SelectorTabView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var childViews = mutableMapOf<Int, View>()

    private var itemBackground = R.drawable.selector_tab_item_bg
    /**
     * Null if the resource can't be loaded, in which case the tabs keep the standard text color.
     */
    private var textColors: ColorStateList? = loadColorStateList(R.drawable.selector_tab_text_color)
    private val itemPadding = GlobalApp.dpUnit
    private var items: MutableList<Pair<String, String>> = mutableListOf()
    private var selectedValue: String? = null
    var onTabSelectedChangedListener: OnTabSelectedChangedListener? = null

    fun loadColorStateList(resId: Int): ColorStateList? {
        return try {
            ResourcesCompat.getColorStateList(resources, resId, null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getValueList(): MutableList<Pair<String, String>> {
        return items
    }

    /**
     * Only replaces the list; the row is not redrawn until setValue or a tap calls rebuildItems.
     */
    fun setValueList(items: MutableList<Pair<String, String>>) {
        this.items = items
    }

    init {
        orientation = HORIZONTAL
        readAttributes(attrs)
    }

    /**
     * Reads the selected value, text colors, item background and tab pairs from XML. If the
     * textColor attribute is absent, textColors becomes null and the tabs keep the standard text
     * color.
     */
    fun readAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectorTabView)
        selectedValue = typedArray.getString(R.styleable.SelectorTabView_selectedValue)
        textColors = typedArray.getColorStateList(R.styleable.SelectorTabView_textColor)
        itemBackground = typedArray.getResourceId(R.styleable.SelectorTabView_itemBackground, R.drawable.selector_tab_item_bg)
        // Labels and values are given as comma-separated lists
        val labels = typedArray.getString(R.styleable.SelectorTabView_labels)?.split(",")?.toList()
        val values = typedArray.getString(R.styleable.SelectorTabView_values)?.split(",")?.toList()

        if (labels != null) {
            for (l in labels.indices) {
                val label = labels[l]
                // Values are matched to labels by index; when there is no values attribute, or no
                // value at that index, the value is an empty string.
                val value = values?.getOrNull(l) ?: ""
                items.add(Pair(label, value))
            }
            // Runs once, after all pairs are added; selectedValue was read earlier, so the
            // matching tab starts out selected.
            rebuildItems()
        }

        typedArray.recycle()
    }

    /**
     * A single tab: it shows the pair's label, and a click selects the whole pair.
     */
    inner class ItemView : AppCompatTextView {

        lateinit var mData: Pair<String, String>
        var childViews = mutableMapOf<Int, View>()

        constructor(
        ) : super(this@SelectorTabView.context) {
            textSize = 12f
            setPadding(itemPadding*9, itemPadding*3, itemPadding*9, itemPadding*3)
            gravity = Gravity.CENTER

            if (textColors != null) {
                setTextColor(textColors)
            }
            // mData is set by bind, which rebuildItems calls right after it creates the view, so
            // it is set before a click can arrive.
            setOnClickListener { setSelection(mData) }
        }

        fun bind(pair: Pair<String, String>) {
            mData = pair

            text = mData.first
            // Bold marks the selected tab. isSelected has to be set before bind, as rebuildItems
            // does, or the typeface would not reflect the selection.
            typeface = if (!this.isSelected) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        }
    }

    private fun setSelection(item: Pair<String, String>) {
        selectedValue = item.second
        rebuildItems()
        onTabSelectedChangedListener?.onTabSelected(item)
    }

    /**
     * Throws away every tab view and builds new ones, so each change costs one new view per item;
     * the list order gives the left-to-right order.
     */
    private fun rebuildItems() {
        removeAllViews()

        items.forEach {
            val view = ItemView()

            view.setBackgroundResource(itemBackground)

            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Margins are 2 units left and right and 1 unit top and bottom, where a unit is
            // GlobalApp.dpUnit.
            params.setMargins(itemPadding*2, itemPadding*1, itemPadding*2, itemPadding*1)

            addView(view, params)
            // A tab is selected only when its value equals selectedValue, so duplicate values
            // select several tabs and a null selection selects none.
            view.isSelected = (it.second == selectedValue)
            view.bind(it)

        }
    }

    interface OnTabSelectedChangedListener {
        fun onTabSelected(tab: Pair<String, String>?)
    }

    /**
     * Selects from code and, unlike a tap, does not notify the listener.
     */
    fun setValue(value: String) {
        selectedValue = value
        rebuildItems()
    }
}
