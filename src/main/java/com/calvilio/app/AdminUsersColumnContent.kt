/*
 * Renders the admin editing card for one user's Profile inside a ColumnScope. It shows a header
 * that summarises the profile, then three control groups: the withdraw limit, the list of withdraw
 * amounts and a balance amount. Each text field writes through a remembered input handler into a
 * MutableState supplied by the caller, so the draft values survive recomposition and are owned
 * outside this class. Buttons pass the current drafts, the profile and the VM to action objects,
 * which are rebuilt whenever any of those keys change. The used-amounts line reads only saved
 * profile data, never the unsaved draft in wAmounts.
 */
package com.calvilio.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class AdminUsersColumnContent(
    private val wAmounts: MutableState<String>,
    private val palette: Palette,
    private val profile: Profile,
    private val vm: VM,
    private val limit: MutableState<String>,
    private val amount: MutableState<String>,
) : @Composable (ColumnScope) -> Unit {

    /**
     * Implementing the function type lets an instance be passed wherever a ColumnScope content
     * lambda is expected; the weight modifiers below depend on the Row and Column scopes that
     * enclose them.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProfileAvatar(
                profile = profile,
                size = 44
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // ifEmpty replaces only a zero-length name, so a name made only of spaces is shown
                // as it is.
                Text(
                    text = profile.name.ifEmpty { "VPAY User" },
                    color = palette.text,
                    fontWeight = FontWeight.SemiBold
                )
                // Long emails are cut to one line with an ellipsis, so the header keeps a fixed
                // height.
                Text(
                    text = profile.email,
                    color = palette.muted,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 11.sp,
                    maxLines = 1
                )
                Text(
                    text = "Balance ${bdt(profile.balance)} • Tasks ${profile.buyCount} • ${profile.payMethod}",
                    color = palette.muted,
                    fontSize = 11.sp
                )
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // Keyed on the state object, so the same handler instance is reused across recompositions
        // and replaced only if the caller passes a different MutableState.
        val limitInput = remember(limit) { AdminUsersLimitInput(limit) }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Field(
                label = "Withdraw Limit",
                value = limit.value,
                onValueChange = limitInput,
                modifier = Modifier.weight(1f),
                keyboardType = KeyboardType.Number
            )
            // Keying on profile as well as limit and vm creates a new action when the shown
            // profile changes, so a tap acts on the profile currently displayed rather than one
            // captured earlier.
            PrimaryBtn(
                label = "Set",
                onClick = remember(limit, vm, profile) { AdminUsersLimitAction(vm, limit, profile) },
                modifier = Modifier.width(84.dp),
                icon = null
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        val amountsInput = remember(wAmounts) { AdminUsersWithdrawAmountsInput(wAmounts) }
        Field(
            label = "Withdraw Amounts ৳ (comma separated)",
            value = wAmounts.value,
            onValueChange = amountsInput
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The hint is fixed text and does not reflect the values currently entered or saved.
        Text(
            text = "Example: 500, 800, 1200. User gets one amount per search, refresh count equals number of amounts. Saving new amounts resets used count.",
            color = palette.muted,
            lineHeight = 15.sp,
            fontSize = 11.sp
        )
        // The counter appears only when the profile already holds a saved amounts string; an empty
        // string hides it.
        if (profile.withdrawAmounts.isNotEmpty()) {
            // The used count only applies to the current version of the amounts list
            val used = if (profile.withdrawUsedVersion == profile.withdrawAmountsVersion) profile.withdrawUsedCount else 0
            // Blank entries are skipped, so "500, 800, ,1200" splits into four pieces but counts
            // as 3. With both versions at 4 and withdrawUsedCount at 2, the line reads "Used 2 of
            // 3", while versions 3 and 4 give "Used 0 of 3".
            val total = profile.withdrawAmounts.split(",").count { it.isNotBlank() }
            Text(
                text = "Used $used of $total amounts",
                color = palette.accent,
                fontSize = 11.sp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Saving goes through AdminUsersWithdrawAction with the draft held in wAmounts; the counter above
        // changes only once the profile passed in reflects the saved list.
        OutlineBtn(
            label = "Save Withdraw Amounts",
            onClick = remember(wAmounts, vm, profile) { AdminUsersWithdrawAction(vm, wAmounts, profile) },
            icon = Icons.Filled.Save
        )
        Spacer(modifier = Modifier.height(12.dp))
        val amountInput = remember(amount) { AdminUsersAmountInput(amount) }
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // Uses a Decimal keyboard, unlike the Number keyboard on the limit field; which
            // characters are kept is decided by AdminUsersAmountInput.
            Field(
                label = "Balance Amount",
                value = amount.value,
                onValueChange = amountInput,
                modifier = Modifier.weight(1f),
                keyboardType = KeyboardType.Decimal
            )
            OutlineBtn(
                label = "Add",
                onClick = remember(amount, profile, vm) { AdminAddBalanceClick(amount, profile, vm) },
                modifier = Modifier.width(84.dp),
                icon = null
            )
            // A second 84 dp control beside Add, tinted with the danger colour at 12% alpha. Its
            // press goes to AdminDeductClick with the same amount, profile and VM keys, and its
            // contents come from AdminDeductLabel.
            PressBox(
                modifier = Modifier
                    .width(84.dp)
                    .height(54.dp)
                    .background(
                        color = palette.danger.copy(alpha = 0.12f),
                        shape = RoundedCornerShape(18.dp)
                    ),
                onPress = remember(amount, profile, vm) { AdminDeductClick(amount, profile, vm) },
                content = { AdminDeductLabel(palette) }
            )
        }
    }
}
