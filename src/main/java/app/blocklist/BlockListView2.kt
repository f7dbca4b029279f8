/*
 * Inflates the block list layout and binds a RecyclerView and an empty image. It attaches a
 * BlockListAdapter whose child clicks go to BlockListHolder. As BlockListCallback, it switches
 * between the list and the empty image when the presenter reports results.
 */
package app.blocklist

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding.RecyclerBaseBinding
import app.blocklist.adapter.BlockListAdapter
import app.loader.ResourceManager
import com.ov.network.biz.entity.CommonBean2
import com.ixrorex.chat.R

class BlockListView2(val mFragment: BaseFragment) : BlockListCallback {
    /**
     * Null until the fragment assigns the presenter right after construction.
     */
    var mClickHandler: BlockListView? = null
    var mAdapter: BlockListAdapter? = null
    var binding: RecyclerBaseBinding? = null
    var mRecyclerView: RecyclerView? = null
    var mEmptyView: AppCompatImageView? = null

    init {
        // Inflated with no parent and not attached, so the fragment can return the binding's root
        // as its own view.
        binding = DataBindingUtil.inflate(mFragment.layoutInflater, R.layout.block_list_frag, null, false, null)
        mRecyclerView = binding?.recycler
        mEmptyView = binding?.emptyImage
        mEmptyView!!.context
            .also { mEmptyView!!.setImageDrawable(ResourceManager.loadImage(it, "iyh_ic_data_empty_iyhh.png")) }
        mAdapter = BlockListAdapter()
        val manager = LinearLayoutManager(mFragment.context)
        mRecyclerView?.layoutManager = manager
        mRecyclerView?.adapter = mAdapter
        mAdapter?.let { adapter ->
            // register the child views that report clicks
            adapter.addChildClickViewIds(R.id.rootBlock, R.id.llRestore)
        }
        mAdapter?.setOnItemChildClickListener(BlockListHolder(this))
    }

    /**
     * Shows the empty image and hides the list, and leaves the adapter's data unchanged.
     */
    override fun onFailure() {
        if (mAdapter != null) {
            mEmptyView!!.visibility = View.VISIBLE
            mRecyclerView?.visibility = View.GONE
        }
    }

    override fun onSuccess(items: List<CommonBean2.BlockListBean>) {
        // A null context means the fragment is no longer attached, so the result is dropped
        // without touching the views.
        if (mFragment.context == null) {
            return
        }
        // An empty list returns before any visibility change, so the screen keeps whatever state
        // it already showed.
        if (items.isEmpty()) {
            return
        }
        if (items.size <= 0) {
            mEmptyView?.visibility = View.VISIBLE
        } else {
            // The list is made visible again, which undoes an earlier onFailure that had hidden
            // it.
            mEmptyView?.visibility = View.GONE
            mRecyclerView?.visibility = View.VISIBLE
        }
        mAdapter?.setList(items)
    }

}
