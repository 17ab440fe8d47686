/*
 * Composable item renderer for a lazy list that looks up the approval at the given index and draws
 * it with AdminApprovalCard inside a full-width ClayCard.
 */
package com.calvilio.app

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Renders one approval of the admin list as a full-width card. */
class AdminContentItemContent(
    private val items: List<Approval>,
    private val vm: VM,
    private val ctx: Context,
    private val p: Palette
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The LazyItemScope receiver is not read here, so only the index picks the approval.
        val approval = items[index]
        ClayCard(Modifier.fillMaxWidth()) { AdminApprovalCard(approval, vm, ctx, p) }
    }
}
