package com.taldetix.tv.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.galvivo.utils.utils.AtyContainer

/**
 * Base of the screens that show a binding layout: sets the content through DataBindingUtil with the
 * screen as lifecycle owner, keeps the binding in [binding] and runs the hooks in order:
 * [initView], [initData], [setListeners]. The screen is registered in AtyContainer while it lives.
 */
abstract class BaseDataBindingActivity<B : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: B
        private set

    @get:LayoutRes
    protected abstract val layoutId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AtyContainer.getInstance().addActivity(this)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        initView()
        initData()
        setListeners()
    }

    protected open fun initView() {}

    protected open fun initData() {}

    protected open fun setListeners() {}

    override fun onDestroy() {
        AtyContainer.getInstance().removeActivity(this)
        super.onDestroy()
    }
}
