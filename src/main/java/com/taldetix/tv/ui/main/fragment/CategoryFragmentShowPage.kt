/*
 * Adds a parsed page to the fragment and stops further loading when the page is short.
 */
package com.taldetix.tv.ui.main.fragment

import com.taldetix.tv.bean.DramaBean
import kotlinx.coroutines.CoroutineScope

internal class CategoryFragmentShowPage(
    private val list: ArrayList<DramaBean>,
    private val fragment: CategoryFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (list.size > 0) {
            fragment.addVideos(list)
        }
        if (list.size < fragment.pageSize) {
            // Short page: no more data to load
            fragment.canLoadMore = false
            // For example, page 3 returning 5 items against a pageSize of 20 leaves currentPage at
            // 2; an empty page also counts as short.
            fragment.currentPage--
        }
    }
}
