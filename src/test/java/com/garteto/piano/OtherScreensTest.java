/*
 * Walks the app's other screens under Robolectric: home navigation, the prize draw and gold
 * screen, feedback, the VIP prompt, subscription, the instructions links, the web page fallback
 * and several dialogs. Most tests build one activity directly with Robolectric.buildActivity, set
 * stored preferences through SharedPreferencesUtils first, and then check toasts, started intents
 * or preferences after a click. PaidBilling's flag decides whether a plan purchase succeeds, and
 * the After method resets it to false after every test. Toasts from utilcode's ToastUtils are read
 * from their own message view, while platform toasts are read through ShadowToast.
 */
package com.garteto.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garteto.piano.NewAddActivity.HomeActivity;
import com.garteto.piano.NewAddActivity.NoticeActivity;
import com.garteto.piano.NewAddActivity.SongInfoActivity;
import com.garteto.piano.Subscription.SubscriptionActivity;
import com.garteto.piano.Subscription.instructionsActivity;
import com.garteto.piano.event.ChangeGoldEvent;
import com.garteto.piano.utils.SharedPreferencesUtils;
import com.garteto.piano.view.HintDialog;
import com.garteto.piano.view.HintRewardDialog;
import com.garteto.piano.view.ToPlayDialog;
import com.garteto.piano.view.WinningHintDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import billing.PaidBilling;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * This is the Robolectric application. Every preference read and write in these tests goes
     * through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        // This undoes PaidBilling.set(true) from a test, so a later purchase fails unless that
        // test pays itself.
        PaidBilling.set(false);
    }

    private static String nextScreen(Activity activity) {
        // This reads the class of the activity last started from the given activity and removes
        // that intent from the shadow's queue.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void fromTheStartTapsReachEveryScreen() throws Exception {
        HomeActivity home = (HomeActivity) TestSupport.startApp();
        MainActivity free = (MainActivity) TestSupport.next(home, R.id.rl_musicfree);
        PianoScoreActivity songs = (PianoScoreActivity) TestSupport.next(free, R.id.music_iv);
        Activity table = TestSupport.next(songs, R.id.rl_zhuanpan);
        assertEquals(SudokuTurnTableActivity.class, table.getClass());
        assertEquals(MyGoldActivity.class, TestSupport.next(table, R.id.tv_my_gold).getClass());
        free.findViewById(R.id.iv_back).performClick();
        // The back icon finishes the free-play screen rather than starting another.
        assertTrue(free.isFinishing());

        int[] lists = {R.id.rl_musicshare, R.id.rl_musicplay};
        // Both list entries open SongInfoActivity, told apart by the sign extra: 1 for the share
        // entry and 2 for the play entry.
        for (int sign = 1; sign <= 2; sign++) {
            TestSupport.click(home.findViewById(lists[sign - 1]));
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(SongInfoActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(sign, intent.getIntExtra("sign", 0));
        }
        Activity subscription = TestSupport.next(home, R.id.iv_setting);
        assertEquals(SubscriptionActivity.class, subscription.getClass());
        assertEquals(instructionsActivity.class, TestSupport.next(subscription, R.id.dingyueshuoming).getClass());
        assertEquals(RecordingListActivity.class, TestSupport.next(home, R.id.iv_record).getClass());
        assertEquals(NoticeActivity.class, TestSupport.next(home, R.id.rl_event).getClass());
        // The banner container's first child is a TextView that reads AD.
        assertEquals("AD", ((TextView) ((android.view.ViewGroup) home.findViewById(R.id.rl_banner)).getChildAt(0)).getText().toString());
    }

    @Test
    public void aDrawSpendsOneCountAndGrantsItsPrize() {
        // With one draw stored, the first tap spends it and the second finds none left.
        SharedPreferencesUtils.put(app, "lottery_count", 1);
        MyGoldActivity gold = Robolectric.buildActivity(MyGoldActivity.class).setup().get();
        SudokuTurnTableActivity table = Robolectric.buildActivity(SudokuTurnTableActivity.class).setup().get();
        // The start button is the fifth child of the turntable grid.
        View start = ((android.view.ViewGroup) table.findViewById(R.id.gl_turntable)).getChildAt(4);
        start.performClick();
        assertEquals(0, (int) SharedPreferencesUtils.get(app, "lottery_count", -1));
        int coins = (int) SharedPreferencesUtils.get(app, "gold", 0);
        Dialog reward = ShadowDialog.getLatestDialog();
        // Exactly one holds: either the prize is gold, or the latest dialog is a
        // WinningHintDialog. A gold prize with that dialog fails, and so does no gold without it.
        assertTrue(coins > 0 ^ reward instanceof WinningHintDialog);
        // The gold screen opened earlier already shows the new total.
        assertEquals(String.valueOf(coins), ((TextView) gold.findViewById(R.id.tv_gold)).getText().toString());

        start.performClick();
        // With the count at zero, a tap only shows the toast. Gold, the count and the latest
        // dialog all stay as they were.
        assertEquals("抽奖次数已用完", ShadowToast.getTextOfLatestToast());
        assertEquals(coins, (int) SharedPreferencesUtils.get(app, "gold", 0));
        assertEquals(0, (int) SharedPreferencesUtils.get(app, "lottery_count", -1));
        assertTrue(ShadowDialog.getLatestDialog() == reward);
    }

    @Test
    public void goldShowsTheStoredCountAndSignInAddsThirty() {
        // Storing is_sign_in as true puts the gold screen in the state where its sign-in row adds
        // gold.
        SharedPreferencesUtils.put(app, "gold", 12);
        SharedPreferencesUtils.put(app, "is_sign_in", true);
        MyGoldActivity gold = Robolectric.buildActivity(MyGoldActivity.class).setup().get();
        TextView count = gold.findViewById(R.id.tv_gold);
        assertEquals("12", count.getText().toString());
        gold.findViewById(R.id.rl_no_sign_in).performClick();
        // Sign-in adds 30 to the stored 12, giving 42, and writes the new total back.
        assertEquals("42", count.getText().toString());
        assertEquals(42, (int) SharedPreferencesUtils.get(app, "gold", 0));
        SharedPreferencesUtils.put(app, "gold", 50);
        // Posting ChangeGoldEvent makes the screen read the stored gold again, so it shows 50.
        EventBus.getDefault().post(new ChangeGoldEvent());
        assertEquals("50", count.getText().toString());
    }

    @Test
    public void feedbackNeedsBothFields() {
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        EditText contact = notice.findViewById(R.id.et_numval);
        EditText content = notice.findViewById(R.id.et_contentval);
        contact.setText("13800000000");
        // Content of spaces alone is refused like empty content, and the screen stays open.
        content.setText("   ");
        TestSupport.click(notice.findViewById(R.id.tv_commit));
        assertEquals(notice.getString(R.string.toastcheck), utilToast());
        assertFalse(notice.isFinishing());
        content.setText("more songs");
        TestSupport.click(notice.findViewById(R.id.tv_commit));
        // With both fields filled, the commit shows the success text and finishes the screen.
        assertEquals(notice.getString(R.string.commitok), utilToast());
        assertTrue(notice.isFinishing());
    }

    /** utilcode's ToastUtils shows its text in a view of its own. */
    private static String utilToast() {
        // The message is looked up in the toast's own view, since ShadowToast's text lookup does
        // not cover this toast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * This builds a VIP prompt for a song named by the string here, at sheet index 0. isSharePage
     * switches the prompt's first button.
     */
    private VipDialogActivity vip(int isSharePage) {
        LearnSongInfo song = new LearnSongInfo();
        song.setName("小星星");
        Intent intent = new Intent(app, VipDialogActivity.class).putExtra("sheet", song).putExtra("sheetShu", 0).putExtra("isSharePage", isSharePage);
        return Robolectric.buildActivity(VipDialogActivity.class, intent).setup().get();
    }

    @Test
    public void vipButtonsOpenSubscriptionOrTheSong() {
        VipDialogActivity activity = vip(0);
        // With isSharePage 0, the gold button opens PlayActivity and passes the same song on in
        // the sheet extra.
        activity.findViewById(R.id.fbt_consumption_gold).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("小星星", ((LearnSongInfo) play.getSerializableExtra("sheet")).getName());
        activity = vip(0);
        activity.findViewById(R.id.fbt_chack_vip).performClick();
        assertEquals(SubscriptionActivity.class.getName(), nextScreen(activity));
        activity = vip(2);
        // With isSharePage 2, the same button shows a different label and only finishes the
        // prompt, starting nothing.
        assertEquals("取消", ((TextView) activity.findViewById(R.id.fbt_consumption_gold)).getText().toString());
        activity.findViewById(R.id.fbt_consumption_gold).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anUnpaidPlanGrantsNothingAndAPaidOneMakesAVip() {
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        // An unpaid purchase leaves signin at 0 and shows a failure toast. A paid purchase of the
        // same plan stores 2 and updates the subscription label.
        activity.findViewById(R.id.ThreeMonth).performClick();
        assertEquals(0, (int) SharedPreferencesUtils.get(app, "signin", 0));
        assertEquals("支付未完成，订阅未开通", ShadowToast.getTextOfLatestToast());
        PaidBilling.set(true);
        activity.findViewById(R.id.ThreeMonth).performClick();
        assertEquals(2, (int) SharedPreferencesUtils.get(app, "signin", 0));
        assertEquals("已订阅：三个月", ((TextView) activity.findViewById(R.id.dingyueTime)).getText().toString());
    }

    private static void clickLink(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // Exactly one ClickableSpan must be in the text. Calling its onClick directly stands in
        // for a touch on it.
        assertEquals(1, links.length);
        links[0].onClick(text);
    }

    @Test
    public void instructionLinksOpenTheMarketAndTheChat() {
        instructionsActivity activity = Robolectric.buildActivity(instructionsActivity.class).setup().get();
        clickLink(activity.findViewById(R.id.tv_buttom));
        // The first link opens the store page of this app's package through a market URI.
        assertEquals("market://details?id=com.garteto.piano", shadowOf(activity).getNextStartedActivity().getDataString());
        clickLink(activity.findViewById(R.id.tv_qq));
        // No app handles the second link in Robolectric, so the screen shows its not-installed
        // toast.
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theWebPageFallsBackToItsAssetAfterALoadError() {
        // The .invalid domain is reserved and never resolves. localFileName names the asset to
        // show instead of the page.
        Intent intent = new Intent(app, WebActivity.class).putExtra("webUrl", "https://example.invalid/")
                .putExtra("title", "help").putExtra("localFileName", "learn_song.json");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.rl_info);
        assertEquals("https://example.invalid/", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "https://example.invalid/");
        assertEquals("file:///android_asset/learn_song.json", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void dialogsShowTheirLayoutsAndCallTheirListeners() throws Exception {
        MainActivity main = TestSupport.startFreePlay();
        // The two counters sit in an array so that the anonymous listeners can increment them.
        // Each must reach exactly 1.
        final int[] answers = new int[2];
        HintDialog hint = new HintDialog(main);
        hint.setYesOnclickListener(new HintDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                answers[0]++;
            }
        });
        hint.show();
        hint.findViewById(R.id.rl_ok).performClick();
        ToPlayDialog toPlay = new ToPlayDialog(main);
        toPlay.setNoOnclickListener(new ToPlayDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                answers[1]++;
            }
        });
        toPlay.show();
        toPlay.findViewById(R.id.rl_next).performClick();
        assertEquals(1, answers[0]);
        assertEquals(1, answers[1]);

        // from Android 10 on, the system refuses the device identifier even with the phone-state permission
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(main.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        // Even with the device identifier refused, the reward dialog opens and its close icon
        // dismisses it.
        HintRewardDialog reward = new HintRewardDialog(main, 2);
        reward.show();
        reward.findViewById(R.id.iv_close).performClick();
        assertFalse(reward.isShowing());

        View banner = main.findViewById(R.id.banner_view_container);
        // The banner is hidden first, so the check at the end shows that the award made it visible
        // again.
        banner.setVisibility(View.GONE);
        WinningHintDialog winning = new WinningHintDialog(main, 2);
        winning.show();
        assertEquals("移除首页广告，享受完美体验奖励", ((TextView) winning.findViewById(R.id.tv_winning_hint)).getText().toString());
        TestSupport.click(winning.findViewById(R.id.fbt_receive_award));
        // Receiving the award stores is_close_home_ad as true and closes the dialog.
        assertTrue((boolean) SharedPreferencesUtils.get(app, "is_close_home_ad", false));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(winning.isShowing());
    }
}
