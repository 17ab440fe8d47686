/*
 * Holds the inputs that promotionListContent needs, including Settings, a Boolean, two lists, a
 * Long timeout, a String and a Context, and hands them on in declaration order when invoked with a
 * LazyListScope.
 */
package com.calvilio.app

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal class PromotionListContentLambda(
    val palette: Palette,
    val settings: Settings,
    val blocked: Boolean,
    val vm: VM,
    val mySubs: List<Approval>,
    val platforms: List<Triple<String, ImageVector, Color>>,
    val platform: MutableState<String>,
    val link: MutableState<String>,
    val nextAllowed: Long,
    val now: MutableState<Long>,
    val email: String,
    val context: Context
) : (Any?) -> Any? {
    /**
     * Arguments are positional, and mySubs and platforms share a type, so a wrong order here would still
     * compile.
     */
    override fun invoke(scope: Any?): Any? = promotionListContent(
        palette,
        settings,
        blocked,
        vm,
        mySubs,
        platforms,
        platform,
        link,
        nextAllowed,
        now,
        email,
        context,
        scope as LazyListScope
    )
}
