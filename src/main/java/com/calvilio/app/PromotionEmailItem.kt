/*
 * Renders the email-support card for the promotion screen. It shows either a placeholder notice or
 * a contact section, depending on whether a support address was given. When there is an address,
 * it is shown through CopyRow, and the button passes a mailto link to the injected openLink along
 * with the stored context and vm. A 10dp spacer follows the card.
 */
package com.calvilio.app

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class PromotionEmailItem(
    private val palette: Palette,
    private val email: String,
    private val vm: VM,
    private val context: Context,
    // PromotionScreen's local link opener
    private val openLink: (Context, VM, String) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
                ClayCard(Modifier.fillMaxWidth()) {
                    Text("Email Support", color = palette.text, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(6.dp))
                    // Only an exactly empty string shows the placeholder. A blank value such as a
                    // single space still takes the contact branch.
                    if (email.isEmpty()) {
                        Text(
                            text = "Support email is coming soon. Please check back shortly.",
                            color = palette.muted, fontSize = 13.sp, lineHeight = 19.sp,
                        )
                    } else {
                        Text(
                            "Contact us by email to claim your promotion reward.",
                            color = palette.muted, fontSize = 13.sp,
                        )
                        Spacer(Modifier.height(8.dp))
                        CopyRow("Support Email", email, vm)
                        Spacer(Modifier.height(10.dp))
                        // The address goes into the URI unchanged, so an email of a@b passes
                        // "mailto:a@b". How the link opens, and what happens if it fails, is left
                        // to openLink.
                        PrimaryBtn("Contact by Email", Icons.Filled.Email, onClick = {
                            openLink(context, vm, "mailto:$email")
                        })
                    }
                }
        Spacer(Modifier.height(10.dp))
    }
}
