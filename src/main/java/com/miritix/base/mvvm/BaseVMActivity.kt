/*
 * Base screen generic over a view model and a view binding, each built by a lambda passed to the
 * constructor. onCreate inflates the binding and sets it as content. It then creates the view
 * model, adds it as a lifecycle observer and observes its liveData, and finally calls initView
 * then initData. Subclasses supply both factories and both hooks, and onDestroy clears the view
 * model.
 */
package com.miritix.base.mvvm

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.miritix.base.BaseWebActivity
import com.miritix.base.view.BaseAty
import androidx.viewbinding.ViewBinding
import app.callback2.DelegatingCallback

abstract class BaseVMActivity<VM : BaseViewModel, VB : ViewBinding>(
    val vmBlock: () -> VM, // VM 代理
    val vbBlock: (LayoutInflater) -> VB // VB 代理
    ) : BaseAty() {


    lateinit var vm: VM
    lateinit var binding: VB

    /**
     * Final so subclasses cannot reorder setup: binding must exist before initView, and vm before
     * it is observed.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化 ViewBinding
        binding = vbBlock(layoutInflater)
        setContentView(binding.getRoot())
        // 初始化 ViewModel
        vm = vmBlock()
        lifecycle.addObserver(vm)
        // Observed with this activity as lifecycle owner, so DelegatingCallback stops receiving
        // updates once the activity is destroyed.
        vm.liveData.observe(this, DelegatingCallback(this))
        initView()
        initData()
    }

    /***
     * @property 初始化view
     * */
    abstract fun initView()

    /***
     * @property  获取数据
     * */
    abstract fun initData()

    /**
     * An empty URL is silently ignored. Otherwise BaseWebActivity is opened with the URL under the
     * "url" extra.
     */
    fun openUrl(url: String) {
        if (url.isEmpty()) {
            return
        }
        val intent = Intent(this, BaseWebActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
    }

    override fun onDestroy() {
        // Runs on every destroy, including configuration changes, because each onCreate builds a
        // fresh vm through vmBlock.
        vm.onCleared()
        hideLoading()
        super.onDestroy()
    }

    companion object{
        const val NONE = 0
    }
}
