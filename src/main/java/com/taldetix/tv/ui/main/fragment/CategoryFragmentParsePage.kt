/*
 * Parses an API result into drama beans for the fragment's category on the calling dispatcher. It
 * then switches to the main dispatcher and hands the list to CategoryFragmentShowPage.
 */
package com.taldetix.tv.ui.main.fragment

import com.base.model.proto.ApiResultProto
import com.taldetix.tv.utils.parseDramas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CategoryFragmentParsePage(
    private val fragment: CategoryFragment,
    private val result: ApiResultProto.ApiResult,
    private val filter: Map<String, String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is true only for page 1 with an empty filter map.
        val list = parseDramas(
            fragment.category.typeId,
            result,
            fragment.currentPage == 1 && filter.isEmpty()
        )
        withContext(Dispatchers.Main, CategoryFragmentShowPage(list, fragment))
    }
}
