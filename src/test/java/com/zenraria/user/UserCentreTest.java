/*
 * Opens the user-centre screens through the Screens rule and checks them against the server that
 * ServerTest starts. otherClient posts form bodies straight to that server, to create state that
 * other users would create and to read state back. Most tests first sign in as user 1001 and claim
 * today's sign-in coins. That gives a balance of 10, which the coin, withdrawal and invitation
 * tests build on.
 */
package com.zenraria.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenraria.common.utils.TimeUtils;
import com.zenraria.common.utils.UserUtils;
import com.zenraria.store.utils.api.CoinsApi;
import com.zenraria.testing.ServerTest;
import com.zenraria.testing.Wait;
import com.zenraria.user.code.view.CodeActivity;
import com.zenraria.user.edit_alipay.view.EditAliPayActivity;
import com.zenraria.user.friends.view.FriendFragment;
import com.zenraria.user.friends.view.FriendsActivity;
import com.zenraria.user.friends_detail.view.FriendsDetailActivity;
import com.zenraria.user.friends_detail.view.FriendsDetailFragment;
import com.zenraria.user.glod.view.GlodActivity;
import com.zenraria.user.glod_detail.view.GoldDetailActivity;
import com.zenraria.user.help.view.HelpActivity;
import com.zenraria.user.help.view.HelpDetailActivity;
import com.zenraria.user.income_detail.view.InComeDetailActivity;
import com.zenraria.user.msg.view.MsgActivity;
import com.zenraria.user.withdraw.view.WithDrawActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Coins, withdrawal, Alipay, friends, invitation code, messages and help against the server.
 */
public class UserCentreTest extends ServerTest {

    /**
     * Points the intent at the given class and builds the screen through the Screens rule, so that
     * it is closed after the test. setup() takes it through create, start, resume and visible
     * before the activity is returned.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        return screens.build(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Runs only the main-looper tasks already due; it does not wait for requests still in flight.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * fetchCoins is given no listener here, so the server is polled until it reports the balance
     * of 10. Later steps can then count on that balance.
     */
    private void loginAndSign() throws Exception {
        signIn();
        CoinsApi.create().fetchCoins(2, TimeUtils.yyMMdd(System.currentTimeMillis()));
        Wait.until(() -> otherClient("user/info", "user_id=1001").contains("\"coinsBalance\":10"));
    }

    /** Another device's user talking to the server directly; returns its reply. */
    private String otherClient(String path, String body) throws Exception {
        // setDoOutput makes this a POST to the store.api base plus /v4.0/ plus the path. The reply
        // is read whole and decoded as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("store.api") + "/v4.0/" + path).openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        return new String(com.zenraria.common.utils.IOUtils.is2ByteArray(c.getInputStream()), "UTF-8");
    }

    /**
     * The lists on these screens use a BaseQuickAdapter, whose getData returns the rows loaded so
     * far.
     */
    private static BaseQuickAdapter<?, ?> adapterOf(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void coinsRecordsAndWithdrawal() throws Exception {
        loginAndSign();
        GlodActivity glod = open(GlodActivity.class, new Intent());
        Wait.until(() -> "10".equals(glod.tvGlod.getText().toString()));
        // With k = 2000, the 2.00 fits the server's withdraw rule: 2 yuan needs 2 × 10000 / 2000 =
        // 10 coins, which is the whole balance.
        assertEquals("2000", glod.tvK.getText().toString());
        assertEquals("2.00", glod.tvAmount.getText().toString());

        GoldDetailActivity record = open(GoldDetailActivity.class, new Intent());
        RecyclerView records = record.findViewById(R.id.recyclerView);
        // The single record is the sign-in credit from loginAndSign.
        Wait.until(() -> adapterOf(records).getData().size() == 1);

        // Binds Alipay for user 1001 directly on the server, because the server's withdraw refuses
        // a user who has no binding.
        otherClient("user/alipay", "user_id=1001&name=a%40b.cn&nick=Li");
        glod.findViewById(R.id.act_glod_tv_withdraw).performClick();
        // The withdraw button starts the next screen for a result and carries k as a double extra.
        Wait.until(() -> shadowOf(glod).peekNextStartedActivityForResult() != null);
        Intent withdrawIntent = shadowOf(glod).getNextStartedActivityForResult().intent;
        assertEquals(2000.0, withdrawIntent.getDoubleExtra("k", 0), 0);

        // Opened with the captured intent so that it gets the same k extra.
        WithDrawActivity withdraw = open(WithDrawActivity.class, withdrawIntent);
        withdraw.amountInput.setText("");
        withdraw.nextButton.performClick();
        assertEquals(withdraw.getString(R.string.qingshurutixianjine), ShadowToast.getTextOfLatestToast());
        // Clears the recorded toast so the next assertion cannot pass on the toast just checked.
        ShadowToast.reset();
        withdraw.amountInput.setText("99999999999");  // beyond int: the same toast, no dialog
        withdraw.nextButton.performClick();
        assertEquals(withdraw.getString(R.string.qingshurutixianjine), ShadowToast.getTextOfLatestToast());

        // 3 yuan needs 3 × 10000 / 2000 = 15 coins against a balance of 10. The server refuses
        // after the confirm, and its message becomes the toast.
        withdraw.amountInput.setText("3");
        withdraw.nextButton.performClick();
        confirm();
        Wait.until(() -> ShadowToast.getTextOfLatestToast().startsWith("金币不足"));

        // 2 yuan needs exactly the 10 coins held, so the server accepts, and the screen finishes
        // with RESULT_OK.
        withdraw.amountInput.setText("2");
        withdraw.nextButton.performClick();
        confirm();
        Wait.until(withdraw::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(withdraw).getResultCode());

        // A new screen reloads the balance, now 0, and the income list shows the one withdrawal.
        GlodActivity after = open(GlodActivity.class, new Intent());
        Wait.until(() -> "0".equals(after.tvGlod.getText().toString()));
        InComeDetailActivity income = open(InComeDetailActivity.class, new Intent());
        RecyclerView rows = income.findViewById(R.id.recyclerView);
        Wait.until(() -> adapterOf(rows).getData().size() == 1);

        server.stop();  // a failed first page shows the error view without the spinner over it
        GoldDetailActivity failed = open(GoldDetailActivity.class, new Intent());
        // Waits until the error view is attached to a parent, meaning it is actually shown and not
        // merely created.
        Wait.until(() -> failed.mErrorView != null && failed.mErrorView.getParent() != null);
        assertEquals(View.GONE, failed.mLoadingWindow.mProgress.getVisibility());
    }

    /**
     * Idles first so that the confirm dialog exists, then presses the right-hand button of the
     * latest dialog.
     */
    private static void confirm() {
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(com.zenraria.common.R.id.dialog_tv_right).performClick();
    }

    @Test
    public void bindingAlipayNeedsBothFields() throws Exception {
        loginAndSign();
        EditAliPayActivity edit = open(EditAliPayActivity.class, new Intent());
        ((EditText) edit.findViewById(R.id.act_edit_alipay_et_name)).setText("a@b.cn");
        // With only the name filled in, the button gives the enter-nickname toast.
        edit.findViewById(R.id.act_edit_alipay_tv_next).performClick();
        assertEquals(edit.getString(R.string.qingshuruzhifubaonicheng), ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(R.id.act_edit_alipay_et_nick)).setText("Li");
        edit.findViewById(R.id.act_edit_alipay_tv_next).performClick();
        // With both fields filled in, the binding succeeds, the screen finishes, and the server's
        // alipayInfo holds the new nick.
        Wait.until(edit::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(otherClient("user/alipayInfo", "user_id=1001").contains("\"nick\":\"Li\""));
    }

    @Test
    public void invitePageCodeCopyAndRecords() throws Exception {
        loginAndSign();
        // On a fresh server the second user gets id 1002. Giving the code ZR1001 makes that user a
        // direct friend of user 1001.
        otherClient("user/registerThird", "open_id=other&name=Wang");
        otherClient("user/recomend", "user_id=1002&code=ZR1001");
        FriendsActivity friends = open(FriendsActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("red://user/friends")));
        // The pager's adapter is set only after the friends reply arrives; the extra idle then
        // lets the first page fragment be created.
        Wait.until(() -> friends.viewPager.getAdapter() != null && friends.viewPager.getAdapter().getCount() > 0);
        idle();
        FriendFragment page = (FriendFragment) friends.getSupportFragmentManager().getFragments().get(0);
        assertEquals("ZR1001", page.codeView.getText().toString());
        assertNotNull(page.qrCodeView.getDrawable());
        // Clicking the code view copies the code to the clipboard.
        page.codeView.performClick();
        ClipboardManager clipboard = (ClipboardManager) friends.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZR1001", clipboard.getText().toString());

        FriendsDetailActivity detail = open(FriendsDetailActivity.class, new Intent());
        // The first fragment lists direct friends. The count is 1 because the one friend has
        // invited nobody.
        FriendsDetailFragment direct = (FriendsDetailFragment) detail.mFragments.get(0);
        Wait.until(() -> direct.adapter.getData().size() == 1);
        assertEquals("1", detail.tvCount.getText().toString());
    }

    @Test
    public void inviteRecordsPageToTheLastFriend() throws Exception {
        signIn();
        // Registers users 1002 to 1024, each of whom gives ZR1001, so user 1001 ends up with 23
        // direct friends.
        for (int i = 0; i < 23; i++) {
            otherClient("user/registerThird", "open_id=friend" + i + "&name=F" + i);
            otherClient("user/recomend", "user_id=" + (1002 + i) + "&code=ZR1001");
        }
        FriendsDetailActivity detail = open(FriendsDetailActivity.class, new Intent());
        FriendsDetailFragment direct = (FriendsDetailFragment) detail.mFragments.get(0);
        // The first page holds 10 rows.
        Wait.until(() -> direct.adapter.getData().size() == 10);
        // Scrolling to the last row loads the next page: 10 more rows bring the list to 20, then
        // the last 3 bring it to 23.
        for (int rows : new int[]{20, 23}) {
            direct.recyclerView.scrollToPosition(direct.adapter.getItemCount() - 1);
            Wait.until(() -> direct.adapter.getData().size() == rows);
        }
    }

    @Test
    public void invitationCodeRules() throws Exception {
        loginAndSign();
        CodeActivity code = open(CodeActivity.class, new Intent());
        // With an empty field the button only shows the enter-code toast.
        code.findViewById(R.id.act_code_tv_next).performClick();
        assertEquals(code.getString(R.string.qingshuruyaoqingma), ShadowToast.getTextOfLatestToast());

        ((EditText) code.findViewById(R.id.act_code_et_code)).setText("ZR9999");
        // No user has code ZR9999, so the server's not-found message becomes the toast and the
        // button is enabled again.
        code.findViewById(R.id.act_code_tv_next).performClick();
        Wait.until(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(code.findViewById(R.id.act_code_tv_next).isEnabled());

        // Registers user 1002, so the code ZR1002 now exists. User 1001 has not given a code yet,
        // so binding that code succeeds.
        otherClient("user/registerThird", "open_id=other&name=Wang");
        ((EditText) code.findViewById(R.id.act_code_et_code)).setText("ZR1002");
        code.findViewById(R.id.act_code_tv_next).performClick();
        Wait.until(code::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesListAndAreMarkedRead() throws Exception {
        loginAndSign();
        // The server counts each message as unread until it is marked read, which makes three
        // here.
        assertTrue(otherClient("user/info", "user_id=1001").contains("\"messageCount\":3"));
        MsgActivity msg = open(MsgActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("red://user/msg")));
        // Once the three rows have loaded, the server's unread count is expected to be 0.
        Wait.until(() -> msg.msgAdapter.getData().size() == 3);
        idle();
        // After the idle, the first row is laid out, so its views can be read.
        TextView name = msg.recyclerView.getChildAt(0).findViewById(R.id.item_msg_tv_name);
        assertEquals("系统消息", name.getText().toString());
        assertTrue(otherClient("user/info", "user_id=1001").contains("\"messageCount\":0"));
    }

    @Test
    public void helpListOpensAnArticleById() throws Exception {
        HelpActivity help = open(HelpActivity.class, new Intent());
        // Five help titles load, and the list has exactly one item decoration.
        Wait.until(() -> help.adapter.getData().size() == 5);
        assertEquals(1, help.recyclerView.getItemDecorationCount());
        idle();
        // Clicking the third row starts an activity whose data uri carries that article's id, 3.
        help.recyclerView.getChildAt(2).performClick();
        Intent article = shadowOf(help).getNextStartedActivity();
        assertEquals("3", article.getData().getQueryParameter("id"));

        HelpDetailActivity detail = open(HelpDetailActivity.class, article);
        // getTitle is null until the article reply sets it, which is why the condition checks for
        // null.
        Wait.until(() -> "邀请规则".equals(detail.mToolbar.getTitle() == null ? null : detail.mToolbar.getTitle().toString()));
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("邀请码"));
        assertEquals(View.VISIBLE, detail.mContentView.getVisibility());
    }
}
