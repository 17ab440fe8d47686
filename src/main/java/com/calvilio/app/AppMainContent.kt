/*
 * Draws the app's main shell entirely from the VM's state. A gradient backdrop holds a column with
 * an animated content area, chosen by vm.screen, and an optional bottom navigation bar. Overlays
 * sit in the outer Box above it: the floating support button, the busy scrim, the toast and the
 * announcement dialog. Navigation and dismissal work only by writing fields back onto the VM:
 * screen, prevScreen and announcementShown. Later Box children draw on top, so the scrim covers
 * the support button and the toast sits above the scrim.
 */
package com.calvilio.app

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

// 主界面内容：页面切换 + 底部导航 + 悬浮客服按钮 + 加载遮罩 + 提示 + 公告弹窗
@Composable
internal fun AppMainContent(
    vm: VM,
    palette: Palette,
) {
        // The three gradient colours get evenly spaced stops at 0, 0.5 and 1. The dark or light
        // tint therefore fades into palette.bg by mid-height and stays solid below that.
        Box(
            Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(if (vm.dark) Color(0xFF10231A) else Color(0xFFE3EEFF), palette.bg, palette.bg))),
        ) {
            Column(Modifier.fillMaxSize()) {
                // weight(1f) gives the content whatever height BottomNav leaves. When the nav is
                // hidden, the content fills the whole column.
                Box(Modifier.weight(1f)) {
                    // 屏幕切换：淡入淡出 + 水平滑动
                    AnimatedContent(
                        targetState = vm.screen,
                        transitionSpec = {
                            (fadeIn(animationSpec = tween(280)) +
                                slideInHorizontally(animationSpec = tween(280), initialOffsetX = { it / 6 })) togetherWith
                                    (fadeOut(animationSpec = tween(200)) +
                                        slideOutHorizontally(animationSpec = tween(200), targetOffsetX = { -it / 6 }))
                        },
                        label = "screen",
                    ) { sc ->
                            when (sc) {
                                // The branch is chosen from sc, the animated state, not from
                                // vm.screen. During a transition the outgoing screen keeps
                                // rendering its own content while it fades out. On a 1080px-wide
                                // container, the incoming screen starts 180px to the right over
                                // 280ms, and the old one moves 180px left over 200ms.
                                Screen.Home -> HomeScreen(vm)
                                Screen.Withdraw -> WithdrawScreen(vm)
                                Screen.Wallet -> WalletScreen(vm)
                                Screen.Rewards -> RewardsScreen(vm)
                                Screen.Profile -> ProfileScreen(vm)
                                Screen.Search -> SearchScreen(vm)
                                Screen.History -> HistoryScreen(vm)
                                Screen.Records -> RecordsScreen(vm)
                                // These settings-style screens share ProfileSubScreen and pass sc
                                // so it can tell them apart.
                                Screen.ChangePassword, Screen.ChangeWithdrawPassword, Screen.Settings,
                                Screen.BindGoogle, Screen.BindBank -> ProfileSubScreen(sc, vm)
                                Screen.Notifications -> NotificationsScreen(vm)
                                // These content pages all go through WebContentScreen, which also
                                // receives sc.
                                Screen.Privacy, Screen.UserReg, Screen.GlobalServices, Screen.Share, Screen.Help,
                                Screen.BalanceDetail, Screen.Currency -> WebContentScreen(sc, vm)
                                Screen.Promotion -> PromotionScreen(vm)
                                // ChangePhone gets its own branch but lands in ProfileSubScreen,
                                // as does every Screen value not listed in this when.
                                Screen.ChangePhone -> ProfileSubScreen(sc, vm)
                                Screen.TeamProgress -> TeamProgressScreen(vm)
                                Screen.OrderDetail -> OrderDetailScreen(vm)
                                Screen.SupportChat -> SupportChatScreen(vm)
                                else -> ProfileSubScreen(sc, vm)
                            }

                    }
                }
                // Exactly twelve screens show the nav bar, the same twelve that allow the support
                // button. SupportChat, the ProfileSubScreen pages and the WebContentScreen pages
                // therefore run full height. The list is rebuilt on each recomposition.
                if (vm.screen in listOf(
                        Screen.Home, Screen.Search, Screen.Withdraw, Screen.Rewards, Screen.Profile,
                        Screen.OrderDetail, Screen.Wallet, Screen.History, Screen.Records, Screen.Notifications,
                        Screen.Promotion, Screen.TeamProgress,
                    )) {
                    // BottomNav only appears in this column slot, so showing it shrinks the
                    // weighted content area above it.
                    BottomNav(vm)
                }
            }
            // 悬浮客服按钮：仅登录后在主要页面显示，点击打开 SupportChatScreen
            if (vm.uid.isNotEmpty() && vm.screen in listOf(
                    Screen.Home, Screen.Search, Screen.Withdraw, Screen.Rewards, Screen.Profile,
                    Screen.Wallet, Screen.History, Screen.Records, Screen.Notifications, Screen.Promotion, Screen.OrderDetail,
                    Screen.TeamProgress,
                )) {
                // The 104dp bottom padding lifts the button above the nav bar's area. prevScreen
                // is assigned before screen, so it still holds the page being left when
                // SupportChat opens.
                PressBox(
                    Modifier.align(Alignment.BottomEnd).padding(end = 18.dp, bottom = 104.dp)
                        .size(58.dp)
                        .shadow(14.dp, CircleShape, ambientColor = palette.accent.copy(alpha = 0.45f))
                        .background(Brush.linearGradient(listOf(palette.accent, palette.teal)), CircleShape)
                        .border(1.dp, palette.border.copy(alpha = 0.5f), CircleShape),
                    onClick = { vm.prevScreen = vm.screen; vm.screen = Screen.SupportChat },
                ) { Icon(Icons.Filled.Forum, null, tint = Color.White, modifier = Modifier.size(28.dp)) }
            }
            // 忙时显示半透明遮罩 + 居中加载指示
            if (vm.busy) {
                // The scrim is a later child, so it draws over the page content and the support
                // button while vm.busy is true.
                Box(
                    Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.35f)),
                    contentAlignment = Alignment.Center,
                ) { IOSSpinner() }
            }
            // Any non-empty vm.toast shows SheetContent 96dp above the bottom edge. It slides up
            // from half its own height on entry and only fades on exit.
            AnimatedVisibility(
                visible = vm.toast.isNotEmpty(),
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 96.dp),
                enter = fadeIn() + slideInVertically { it / 2 },
                exit = fadeOut(),
            ) { SheetContent(palette, vm) }

            // 公告弹窗
            // 条件：uid 非空（登录态）+ settings.announcementEnabled + 本次 session 未展示 + 当前为首页
            // The dialog exists only while all four checks hold. Leaving Home before dismissing
            // removes it without setting announcementShown, so it reappears on the next return to
            // Home.
            if (vm.settings.announcementEnabled && !vm.announcementShown && vm.uid.isNotEmpty() && vm.screen == Screen.Home) {
                // Both a dismiss request and the button set announcementShown. That makes the
                // condition above false, and the dialog leaves composition on the next
                // recomposition.
                Dialog(
                    onDismissRequest = { vm.announcementShown = true },
                ) {
                    Surface(shape = RoundedCornerShape(16.dp), tonalElevation = 4.dp) {
                        // widthIn caps the card at 320dp, so long announcement text wraps instead
                        // of widening the dialog.
                        Column(Modifier.padding(20.dp).widthIn(max = 320.dp)) {
                            Text("公告", style = TextStyle(fontWeight = FontWeight.Medium, fontSize = 14.sp))
                            Spacer(Modifier.height(10.dp))
                            Text(vm.settings.announcement, style = TextStyle(fontSize = 14.sp), modifier = Modifier.fillMaxWidth())
                            Spacer(Modifier.height(16.dp))
                            // The button only sets announcementShown, just as a dismiss request
                            // does, and the minimum width keeps the short label from producing a
                            // tiny target.
                            Button(
                                onClick = { vm.announcementShown = true },
                                modifier = Modifier.align(Alignment.CenterHorizontally).widthIn(min = 96.dp),
                            ) { Text("关闭") }
                        }
                    }
                }
            }
        }
}
