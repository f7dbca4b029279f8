/*
 * Runs the app from its start with a quick-login user and drives the user center tab and the pages
 * its rows open. Each test checks the visible texts and also the server's stored user, its logs,
 * or API replies. menu finds a row by its title and taps it, while shown and toast read the top
 * screen's texts and the latest toast. Some tests first change server state directly through
 * RpcServiceTwo calls from api(). Asynchronous results are polled with bounded AppHost.runFor
 * loops, so a slow server ends the test in a failed assertion instead of a hang.
 */
package usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrorex.chat.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.RpcServiceTwo;
import app.account.AccountManager;
import app.http.JsonBody;
import app.loader.ResourceManager;
import app.menu.MenuItem;
import app.usercenter.UserCardAdapter;
import host.AppHost;
import host.JobTest;
import network.ApiClientFactory;

/**
 * The user center tab and the pages its rows open, each run from the program's start by a user who
 * logs in with "Quick login": balance and avatar, edit profile, level, customer service,
 * suggestions, block list, about, settings and deleting the account.
 */
public class UserCenterTest extends JobTest {
    /**
     * The block-list test blocks this id through the API and then expects the name "Mia" in the
     * list, so the id must be a broadcaster known to the server's data.
     */
    private static final String ANCHOR = "2000001";

    /** Scrolls the user center's menu to the row of the given title and taps it. */
    private static void menu(View page, String title) throws Exception {
        RecyclerView rows = page.findViewById(R.id.recycler_view);
        UserCardAdapter adapter = (UserCardAdapter) rows.getAdapter();
        // Every adapter item is cast to MenuItem, and the first item whose title matches exactly
        // is the one tapped.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (title.equals(((MenuItem) adapter.getItems().get(i)).title)) {
                rows.scrollToPosition(i);
                // Idling the main looper lets the RecyclerView lay out the scrolled-to row;
                // without this, findViewHolderForAdapterPosition can return null for a row that
                // was off screen.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                tap(rows.findViewHolderForAdapterPosition(i).itemView);
                return;
            }
        }
        // Reached only when no title matched; the message lists the screen's texts to show which
        // rows were there.
        throw new AssertionError("no row " + title + " in " + texts());
    }

    /** The texts of the screen on top. */
    private static List<String> shown() {
        // Reads the top activity's whole decor view; the block-list test polls this after each
        // tick.
        return AppHost.texts(AppHost.top().getWindow().getDecorView());
    }

    /** The latest toast's text. */
    private static String toast() {
        // Reads the text from the toast's own view, whose message view has the id msg.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg)).getText().toString();
    }

    private static RpcServiceTwo api() {
        return ApiClientFactory.Holder.instance.getRetrofit("https://api.example").create(RpcServiceTwo.class);
    }

    @Test
    public void userCenterShowsTheBalanceAndTheNewAvatar() throws Exception {
        // the user allows what home and the gallery ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        quickLogin();
        // the sign-up present (which the home screen takes once a run) is on the server; the program's next start shows it
        api().getPresentationalCoins().blockingFirst();
        assertEquals(20, serverUser().getAvailableCoins());
        AppHost.launch();
        // a returning user's home opens the recharge sheet at its start; the user closes it
        screen("IyhRechargeAty", 30).finish();
        screen("IyhHomeAty", 5);
        View page = userCenter();
        assertEquals("20", ((TextView) page.findViewById(R.id.my_coins_tv)).getText().toString());

        // a picture picked in the gallery becomes the avatar
        tap(page.findViewById(R.id.avatar));
        Activity gallery = screen("PictureSelectorSupporterActivity", 10);
        File photo = new File(gallery.getCacheDir(), "photo.png");
        // A solid red 120×120 PNG is written to the gallery's cache dir and returned as the
        // picker's result, standing in for a picked photo.
        Bitmap red = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(photo.getPath(), "image/png"));
        gallery.setResult(Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        gallery.finish();
        screen("IyhHomeAty", 5);
        ImageView avatar = page.findViewById(R.id.avatar);
        // The avatar loads asynchronously; this waits up to 15 ticks for a bitmap to replace the
        // previous drawable.
        for (int i = 0; i < 15 && !(avatar.getDrawable() instanceof BitmapDrawable); i++) {
            AppHost.runFor(1);
        }
        assertTrue(serverUser().getAvatarThumbUrl().startsWith(server.url() + "uploads/"));
        Drawable shown = avatar.getDrawable();
        assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
        // The centre pixel must be red, which proves the uploaded picture is the one drawn and not
        // a placeholder.
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        // the edit icon beside the new avatar still takes a tap
        tap(page.findViewById(R.id.my_user_up));
        screen("IyhEditProfileAty", 10);
    }

    @Test
    public void editProfileSavesANicknameAndRefusesAnEmptyOne() throws Exception {
        quickLogin();
        String before = AccountManager.getNickname2();
        View page = userCenter();
        tap(page.findViewById(R.id.my_user_up));
        Activity edit = screen("IyhEditProfileAty", 10);
        EditText nickname = edit.findViewById(R.id.et_edit_nickname);
        assertEquals(before, nickname.getText().toString());

        // An empty nickname must only raise the nickname_empty_tips toast; the page stays open and
        // the server keeps the old name.
        nickname.setText("");
        tap(R.id.tv_edit_submit);
        assertEquals(ResourceManager.INSTANCE.getString("nickname_empty_tips"), toast());
        assertEquals("IyhEditProfileAty", AppHost.top().getClass().getSimpleName());
        assertEquals(before, serverUser().getNickname());

        // a new user gives a language first, from the server's list
        tap(R.id.rl_edit_language);
        // A new user has no language yet, so one is confirmed with the dialog's OK before the save
        // goes through; the server then stores "English".
        tapText(edit.getString(android.R.string.ok));
        nickname.setText("Nova");
        tap(R.id.tv_edit_submit);
        screen("IyhHomeAty", 10);
        waitForText("Nova", 5);
        assertEquals("Nova", serverUser().getNickname());
        assertEquals("English", serverUser().getLanguage());
    }

    @Test
    public void levelPageShowsTheLevelsFromLevelZero() throws Exception {
        quickLogin();
        menu(userCenter(), "My level");
        Activity level = screen("LevelActivity", 10);
        waitForText("LV0", 5);
        assertTrue(texts().toString(), texts().contains("Recharge 100 coins to LV1"));
        assertEquals("100", ((TextView) level.findViewById(R.id.level_grade_coins_tv1)).getText().toString());
        assertEquals("200000", ((TextView) level.findViewById(R.id.level_grade_coins_tv10)).getText().toString());
        // the bar runs from the coins recharged to those that reach LV1
        ProgressBar bar = level.findViewById(R.id.level_grade_pb);
        // At LV0 with nothing recharged and 100 coins needed for LV1, the bar reads 0 of 100.
        assertEquals(0, bar.getProgress());
        assertEquals(100, bar.getMax());
    }

    @Test
    public void customerServiceAnswersAQuestionAndOpensTheServiceChat() throws Exception {
        quickLogin();
        menu(userCenter(), "Customer service");
        screen("CSAvtivity", 10);
        waitForText("how can we help you?", 10);
        tapText("*  Why can't I call a host?");
        waitForText("A call needs enough coins for its first minute", 5);

        tapText("*  Other questions");
        screen("IyhRConversationAty", 10);
        waitForText("VIP Service", 10);
    }

    @Test
    public void suggestionReachesTheServer() throws Exception {
        quickLogin();
        menu(userCenter(), "Customer service");
        screen("CSAvtivity", 10);
        waitForText("how can we help you?", 10);
        tapText("*  I have suggestions");
        Activity submit = screen("SubMitActivity", 10);
        ((EditText) submit.findViewById(R.id.submit_et)).setText("More hosts at night, please");
        tap(R.id.submit_confirm_rl);
        // The page closes as soon as it submits; the text reaches the server later, so the server
        // logs are polled for up to 10 ticks.
        assertTrue(submit.isFinishing());
        for (int i = 0; i < 10 && !serverLogs().contains("More hosts at night, please"); i++) {
            AppHost.runFor(1);
        }
        assertTrue(serverLogs(), serverLogs().contains("More hosts at night, please"));
    }

    @Test
    public void blockListRestoresABlockedAnchor() throws Exception {
        quickLogin();
        // the user blocked an anchor before
        assertTrue(api().uploadDiagramPriceFlag(JsonBody.create("{\"broadcasterId\":\"" + ANCHOR + "\",\"complainCategory\":\"Block\"}"))
                .blockingFirst().getData());
        menu(userCenter(), "Blocked list");
        screen("IyhBlockActivity", 10);
        for (int i = 0; i < 10 && !shown().contains("Mia"); i++) {
            AppHost.runFor(1);
        }
        assertTrue(shown().toString(), shown().contains("Mia"));
        tapText("Restore");
        // Restore asks for confirmation; button1 is the dialog's positive button.
        tap(android.R.id.button1);
        for (int i = 0; i < 5 && shown().contains("Mia"); i++) {
            AppHost.runFor(1);
        }
        assertFalse(shown().toString(), shown().contains("Mia"));
        // The server must report the anchor as no longer blocked, not just the list no longer
        // showing it.
        assertFalse(api().removeHarddiskUserInfo(JsonBody.create("{\"userId\":\"" + ANCHOR + "\"}")).blockingFirst().getData().isBlock());
    }

    @Test
    public void aboutPageShowsTheVersion() throws Exception {
        quickLogin();
        menu(userCenter(), "About");
        screen("IyhAboutAty", 10);
        assertTrue(texts().toString(), texts().contains("1.2.7"));
        // a tap on its back arrow (the arrow or the bar around it takes it) closes it
        View back = find(R.id.iv_back);
        // The back click may be set on the arrow or on a container around it, so parents are
        // climbed until a clickable view is found.
        while (!back.isClickable() && back.getParent() instanceof View) {
            back = (View) back.getParent();
        }
        tap(back);
        screen("IyhHomeAty", 5);
    }

    @Test
    public void doNotDisturbCallsSwitchReachesTheServer() throws Exception {
        quickLogin();
        menu(userCenter(), "Settings");
        screen("IyhSettingAty", 10);
        assertFalse(serverUser().isSwitchNotDisturbCall());
        tap(R.id.not_call_switcher);
        // Turning the switch asks for confirmation first; the server flag is then polled for up to
        // 5 ticks.
        tap(android.R.id.button1);
        for (int i = 0; i < 5 && !serverUser().isSwitchNotDisturbCall(); i++) {
            AppHost.runFor(1);
        }
        assertTrue(serverUser().isSwitchNotDisturbCall());
    }

    @Test
    public void deletedAccountEndsAtLoginAndTheNextLoginIsANewUser() throws Exception {
        quickLogin();
        String deleted = AccountManager.getUserId2();
        menu(userCenter(), "Settings");
        screen("IyhSettingAty", 10);
        tap(R.id.ll_account_setting);
        screen("AccountSettingActivity", 10);
        tap(R.id.tv_apply_delete);
        tap(R.id.tv_confirm);
        screen("IyhLoginAty", 15);
        tap(R.id.tv_login_fast);
        screen("IyhHomeAty", 30);
        assertNotEquals(deleted, AccountManager.getUserId2());
        // A new account shows the default nickname "User" followed by its id, which also proves a
        // fresh account was made.
        waitForText("User" + AccountManager.getUserId2(), 5);
    }
}
