/*
 * Shows a dialog that edits one setting value and reports the edited text to a listener. Title,
 * label, input type and value are kept in fields so the setters can be called before the view
 * exists, and onViewCreated then replays them onto the inflated views. Confirm dismisses the
 * dialog and passes the text field's current contents to the listener, while cancel only
 * dismisses.
 */
package com.galvivo.views.widgets.setting.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.galvivo.views.R

class SettingInputDialog : DialogFragment() {

    private var title: String? = null
    private var label: String? = null
    private var inputType: Int? = null
    private var value: Any? = null
    private var listener: OnValueChangedListener? = null

    interface OnValueChangedListener {
        fun onValueChanged(value: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.j, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(title)
        setLabel(label)
        setInputType(inputType)
        setValue(value)

        requireView().findViewById<TextView>(R.id.x)?.setOnClickListener(::onCancelClick)
        requireView().findViewById<TextView>(R.id.y)?.setOnClickListener(::onConfirmClick)
    }

    /**
     * Does nothing when the context is null or not a FragmentActivity, since only that gives
     * access to a fragment manager.
     */
    fun showInActivity(context: Context?) {
        if (context is FragmentActivity) {
            show(context.supportFragmentManager.beginTransaction(), "setting input dialog")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The setters may be called before the dialog is shown, so the view may still be missing.
    fun setTitle(title: String?) {
        this.title = title
        view?.findViewById<TextView>(R.id.w)?.text = title
    }

    fun setLabel(label: String?) {
        this.label = label
        view?.findViewById<TextView>(R.id.e)?.text = this.label
    }

    /**
     * A null input type is ignored, so the earlier type stays in effect.
     */
    fun setInputType(inputType: Int?) {
        if (inputType != null) {
            this.inputType = inputType
            view?.findViewById<EditText>(R.id.f)?.inputType = inputType
        }
    }

    fun setValue(value: Any?) {
        this.value = value
        view?.findViewById<EditText>(R.id.f)?.setText(value?.toString())
    }

    fun setOnValueChangedListener(listener: OnValueChangedListener?) {
        this.listener = listener
    }

    private fun onCancelClick(view: View) {
        this.dismissAllowingStateLoss()
    }

    private fun onConfirmClick(view: View) {
        this.dismissAllowingStateLoss()
        // Reading the field after dismissing still works because the dismissal is committed later,
        // not immediately.
        listener?.onValueChanged(requireView().findViewById<EditText>(R.id.f)!!.text.toString())
    }

}
