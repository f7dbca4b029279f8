package app.refresh

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Told when the user pulls a list's refresh layout. */
interface RefreshListener {
    fun onRefresh(refreshLayout: SmartRefreshLayout)
}
