/*
 * Base fragment that inflates a data-binding layout, ties the binding to the view lifecycle, and
 * holds back subclass loading until the fragment's view exists and it is visible. onCreateView
 * sets up the binding and view, then runs lazyLoad at once or leaves it pending for
 * setUserVisibleHint; onDestroyView unbinds and resets that state.
 */
package com.taldetix.tv.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseDataBindingFragment<B: ViewDataBinding> : Fragment() {
    private var rootView: View? = null
    /**
     * True between view creation and the first visible hint, so lazyLoad runs at most once per
     * created view.
     */
    private var lazyLoadPending = false

    @LayoutRes
    protected abstract fun getLayoutId(): Int
    protected abstract fun initView(savedInstanceState: Bundle?)
    lateinit var binding: B
        private set

    val views = mutableMapOf<Int, View>()

    abstract fun lazyLoad()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(rootView != null){
            return rootView
        }
        rootView = inflater.inflate(getLayoutId(), container, false)
        initBinding(inflater, container)
        initView(savedInstanceState)
        lazyLoadPending = true
        if(userVisibleHint){
            lazyLoad()
            lazyLoadPending = false
        }
        return rootView
    }

    override fun onDestroyView() {
        binding.unbind()
        rootView = null
        lazyLoadPending = false
        super.onDestroyView()
        clearViews()
    }
    /**
     * Overrides must assign binding and rootView, because onDestroyView calls binding.unbind() and
     * onCreateView returns rootView.
     */
    protected open fun initBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        rootView = binding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(lazyLoadPending && isVisibleToUser){
            lazyLoad()
            lazyLoadPending = false
        }
    }

    open fun clearViews() {
        views.clear()
    }

}
