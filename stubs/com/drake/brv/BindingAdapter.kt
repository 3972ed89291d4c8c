/*
 * Stand-in for BRV's BindingAdapter (com.github.liangjingkanji:BRV, a RecyclerView adapter over data
 * binding that no registry serves), written from the app's calls: item types keyed by model class,
 * one onBind block, the model list, and a view holder that inflates each model's layout through
 * DataBindingUtil and hands out its model, binding and position.
 */
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class -> the layout of its items (the block gets the model and its position). */
    val typePool = HashMap<Class<*>, Any.(Int) -> Int>()

    private var onBind: (BindingViewHolder.() -> Unit)? = null

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = { layout }
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    private var _models: MutableList<Any?>? = null

    /** The items shown; setting it replaces them all. */
    var models: List<Any?>?
        get() = _models
        set(value) {
            _models = value?.let { ArrayList(it) }
            notifyDataSetChanged()
        }

    val modelCount: Int
        get() = _models?.size ?: 0

    /** Appends [list] after the present items. */
    fun addModels(list: List<Any?>?) {
        if (list.isNullOrEmpty()) return
        val models = _models ?: ArrayList<Any?>().also { _models = it }
        val start = models.size
        models.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = modelCount

    override fun getItemViewType(position: Int): Int {
        val model = _models!![position] ?: throw IllegalStateException("no model at $position")
        val type = typePool[model.javaClass]
            ?: typePool.entries.firstOrNull { it.key.isInstance(model) }?.value
            ?: throw IllegalStateException("no item type for ${model.javaClass.name}: addType<${model.javaClass.simpleName}>(layout)")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, viewType, parent, false)
        return if (binding != null) BindingViewHolder(binding) else BindingViewHolder(inflater.inflate(viewType, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(_models!![position])
    }

    inner class BindingViewHolder : RecyclerView.ViewHolder {
        val context: Context = itemView.context
        val adapter: BindingAdapter = this@BindingAdapter
        private var viewBinding: ViewDataBinding? = null

        /** The model of this item. */
        var _data: Any? = null
            private set

        constructor(binding: ViewDataBinding) : super(binding.root) {
            viewBinding = binding
        }

        constructor(itemView: View) : super(itemView)

        /** The item's position among the models. */
        val modelPosition: Int
            get() = layoutPosition

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewDataBinding> getBinding(): B =
            (viewBinding ?: throw IllegalStateException("the item layout is not a binding layout")) as B

        internal fun bind(model: Any?) {
            _data = model
            onBind?.invoke(this)
            viewBinding?.executePendingBindings()
        }
    }
}
