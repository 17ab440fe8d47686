/*
 * Turns a set of Compose state holders, a list, a Palette and vm into a one-argument function that
 * builds lazy list content by passing all of them to authListContent along with the LazyListScope
 * it receives.
 */
package com.calvilio.app

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

internal class AuthListContentLambda(
    val palette: Palette,
    val tab: MutableState<String>,
    val vm: VM,
    val mode: MutableState<String>,
    val name: MutableState<String>,
    val codeOpen: MutableState<Boolean>,
    val countries: List<Triple<String, String, Boolean>>,
    val code: MutableState<String>,
    val number: MutableState<String>,
    val email: MutableState<String>,
    val pass: MutableState<String>,
    val pass2: MutableState<String>,
    val ref: MutableState<String>,
    val currency: MutableState<String>
) : (Any?) -> Any? {
    /**
     * scope must be a LazyListScope; any other value throws ClassCastException here, and the result
     * is whatever authListContent returns.
     */
    override fun invoke(scope: Any?): Any? = authListContent(
        palette,
        tab,
        vm,
        mode,
        name,
        codeOpen,
        countries,
        code,
        number,
        email,
        pass,
        pass2,
        ref,
        currency,
        scope as LazyListScope
    )
}
