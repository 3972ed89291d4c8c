/*
 * The app's confirm dialog: a question with a confirm and a cancel button. Either button closes it;
 * confirm then runs the caller's action. One dialog per screen, shown again for each question.
 */
package com.taldetix.tv.view

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.exxammpea.a1.R

class CommonDialog(activity: Activity) : Dialog(activity) {
    private val titleView: TextView
    private val confirmView: TextView
    private val cancelView: TextView
    private var onConfirm: (() -> Unit)? = null

    init {
        setContentView(R.layout.common_dialog)
        titleView = findViewById<TextView>(R.id.common_dialog_title)!!
        confirmView = findViewById<TextView>(R.id.common_dialog_confirm)!!
        cancelView = findViewById<TextView>(R.id.common_dialog_cancel)!!
        confirmView.setOnClickListener {
            val action = onConfirm
            dismiss()
            action?.invoke()
        }
        cancelView.setOnClickListener { dismiss() }
    }

    /** Shows [title] with the two button texts; [onConfirm] runs after the confirm button closes it. */
    fun showConfirm(title: String, confirm: String, cancel: String, onConfirm: () -> Unit) {
        titleView.text = title
        confirmView.text = confirm
        cancelView.text = cancel
        this.onConfirm = onConfirm
        show()
        cancelView.requestFocus()
    }
}
