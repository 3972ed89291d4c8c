/*
 * Extends the preferencex EditTextPreference to use its own row and dialog layouts. On every bind
 * it looks up three TextViews and copies the current title, dialog message and entered text into
 * them, so the row shows the latest values whenever it is rebound.
 */
package com.galvivo.views.widgets.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import com.galvivo.views.R
import com.takisoft.preferencex.EditTextPreference

class CommonEditTextPreference(context: Context?, attrs: AttributeSet?) :
    EditTextPreference(context, attrs) {

    private var valueView: TextView? = null
    private var dialogMessageView: TextView? = null
    private var titleView: TextView? = null

    /**
     * These are set before any binding, so the holder that onBindViewHolder receives is inflated
     * from these layouts.
     */
    init {
        layoutResource = R.layout.i
        dialogLayoutResource = R.layout.h
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        // If an id is missing from the layout, that field is left null and its text update below
        // is skipped.
        titleView = holder?.findViewById(R.id.H) as TextView?
        dialogMessageView = holder?.findViewById(R.id.D) as TextView?
        valueView = holder?.findViewById(R.id.g) as TextView?

        titleView?.text = title
        dialogMessageView?.text = dialogMessage
        valueView?.text = text
    }

    override fun onPrepareForRemoval() {
        super.onPrepareForRemoval()
    }
}
