/*
 * Holds the inputs that settingsListContent needs, including Settings, a Boolean, two lists, a
 * Long timeout, a String and a Context, and hands them on in declaration order when invoked with a
 * LazyListScope.
 */
package com.calvilio.app

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

internal class LazyListLambda23(
    val palette: Palette,
    val settings: Settings,
    val flag: Boolean,
    val vm: VM,
    val list: List<Approval>,
    val list1: List<Triple<String, ImageVector, Color>>,
    val state: MutableState<String>,
    val state1: MutableState<String>,
    val timeout: Long,
    val state2: MutableState<Long>,
    val text: String,
    val context: Context
) : (Any?) -> Any? {
    /**
     * Arguments are positional, and list and list1 share a type, so a wrong order here would still
     * compile.
     */
    override fun invoke(p1: Any?): Any? = settingsListContent(
        palette,
        settings,
        flag,
        vm,
        list,
        list1,
        state,
        state1,
        timeout,
        state2,
        text,
        context,
        p1 as LazyListScope
    )
}
