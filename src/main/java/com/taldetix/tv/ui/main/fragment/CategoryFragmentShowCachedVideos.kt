/*
 * Hands an already loaded list of drama beans straight to the fragment's addVideos, with no
 * parsing or paging checks.
 */
package com.taldetix.tv.ui.main.fragment

import com.taldetix.tv.bean.DramaBean
import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

internal class CategoryFragmentShowCachedVideos(
    private val fragment: CategoryFragment,
    private val list: ArrayList<DramaBean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.addVideos(list)
    }
}
