/*
 * Reads a setting's XML attributes into properties that only this class can set, and turns its
 * entry strings into a key-to-label map. Call parseAttributes once with the view's attributes.
 * Until then every property keeps its initial value, and passing null attributes changes nothing.
 * A missing key attribute makes parsing throw instead of falling back to a default.
 */
package com.galvivo.views.widgets.setting

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.galvivo.views.R

class SettingAttributeHelper {


    var key: String = "default_key"
        private set
    var icon: String? = null
        private set


    var title: String? = null
        private set


    var summary: String? = null
        private set


    private var entries: Array<CharSequence>? = null

    var minValue: Float? = null
        private set
    var maxValue: Float? = null
        private set

    var defaultValue: String? = null
    var enabled: Boolean = false
        private set


    var hint: String? = null
        private set


    var inputType: Int = InputType.TYPE_CLASS_TEXT
        private set


    /**
     * The map keeps insertion order, so entries stay in the order they were declared. A repeated
     * key overwrites the earlier label but keeps its first position.
     */
    var entryMap: MutableMap<String, String>? = LinkedHashMap()
        get() = field
        private set


    /**权重*/
    var weight: Float = 1F
        get() = field
        private set


    /**
     * Only the key has no fallback. The other attributes default to values such as weight 1, a
     * range of 0 to 1, and enabled false.
     */
    @Throws(Exception::class)
    fun parseAttributes(context: Context?, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context?.obtainStyledAttributes(attrs, R.styleable.i2)

            key = typedArray?.getString(R.styleable.n2)
                ?: run { typedArray?.recycle(); throw Exception("settingKey 必须设置！！") }

            defaultValue = typedArray?.getString(R.styleable.j2)

            entries = typedArray?.getTextArray(R.styleable.t2)

            hint = typedArray?.getString(R.styleable.s2)

            // This assertion lets the later reads drop the safe calls. A null context has already
            // thrown at the key read above.
            weight = typedArray?.getFloat(R.styleable.r2, 1f)!!

            icon = typedArray.getString(R.styleable.k2)

            title = typedArray.getString(R.styleable.m2)

            summary = typedArray.getString(R.styleable.l2)

            minValue = typedArray.getFloat(R.styleable.o2, 0f)

            maxValue = typedArray.getFloat(R.styleable.p2, 1f)

            enabled = typedArray.getBoolean(R.styleable.q2, false)

            // Read directly from the android namespace rather than from the styled array, and
            // defaults to plain text when absent.
            inputType = attrs.getAttributeIntValue(
                "http://schemas.android.com/apk/res/android",
                "inputType",
                InputType.TYPE_CLASS_TEXT
            )

            typedArray.recycle()

            // This runs after recycle because it only uses the entries array copied out earlier.
            parseEntries(entries)
        }
    }

    private fun parseEntries(entries: Array<CharSequence>?) {
        entries ?: return

        for (option in entries) {
            // Entries take the form "key|label", so "en|English" maps en to English, while a plain
            // "en" maps en to itself. Any text after a second bar is ignored.
            val splits = option.split("|")

            val key = splits[0]
            val value = if (splits.size > 1) splits[1] else splits[0]

            if (null != entryMap) entryMap!![key] = value
        }
    }


}
