/*
 * Hosts the block list screen: onCreateView builds the view and presenter and links them both
 * ways, and onResume asks the presenter to reload.
 */
package app.blocklist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment

class BlockListFragment : BaseFragment() {
    var blockView: BlockListView2? = null
    var presenter: BlockListPresenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        blockView = BlockListView2(this)
        // The presenter takes the view as its callback target, and the view then gets the
        // presenter as its click handler, so both exist before any load or click.
        val newPresenter = BlockListPresenter(this, blockView!!)
        presenter = newPresenter
        blockView?.mClickHandler = newPresenter
        val binding = blockView!!.binding
        return binding?.root!!
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the list is fetched again whenever the
        // screen returns to the front.
        presenter?.loadBlockList()
    }
}
