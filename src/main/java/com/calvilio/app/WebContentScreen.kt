/*
 * The plain content pages (privacy, help, share, balance detail, ...): the screen's title, a
 * short line and a way back to Profile.
 */
package com.calvilio.app

import androidx.compose.runtime.Composable

/** Content page for [sc]. */
@Composable
fun WebContentScreen(sc: Screen, vm: VM) {
    PlainPage(vm, screenTitle(sc), "This page has no content yet.")
}
