/*
 * A base fragment whose view comes from the supplied ViewBinding inflater. onAttach keeps the host
 * as an AppCompatActivity, onCreateView inflates and returns binding.root, and onViewCreated
 * passes the view to initView. onDestroy calls LoadingDialog.init with the stored activity and
 * dismisses ActivityHelperHolder.INSTANCE before the base destroy runs.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.ui.LoadingDialog

abstract class BindingFragment<VB : ViewBinding>(protected val vbInflater: (LayoutInflater) -> VB) : BaseFragment() {
    lateinit var binding: VB
    lateinit var mActivity: AppCompatActivity

    abstract fun initView(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = vbInflater(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView(view)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must be an AppCompatActivity, or this cast throws.
        mActivity = context as AppCompatActivity
    }

    override fun onDestroy() {
        LoadingDialog.init(mActivity)
        LoadingDialog.ActivityHelperHolder.INSTANCE.dismiss()
        super.onDestroy()
    }
}
