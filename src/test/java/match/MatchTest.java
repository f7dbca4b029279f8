package match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixrorex.chat.R;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.account.AccountManager;
import host.AppHost;
import host.JobTest;

/**
 * The match tab and matching (jobs 23, 24), and what follows a call that a match gave: the review
 * prompt after the first call (job 22) and the rating of a later one (job 21).
 */
public class MatchTest extends JobTest {
    private static final List<String> ANCHORS = Arrays.asList("Mia", "Sofia", "Anna", "Lina");

    /** The home screen's match tab, shown with the shipped strategy. */
    private static void openMatchTab() throws Exception {
        tapText("flash chat");
    }

    /** From the match tab, a match in random mode (chosen already: its tile starts the match) up to its call. */
    private static void matchUpToTheCall() throws Exception {
        tap(R.id.history_button);
        screen("IyhVideoCallAty", 20);
    }

    private static int resourceOf(int imageViewId) {
        return shadowOf(((ImageView) find(imageViewId)).getDrawable()).getCreatedFromResId();
    }

    /** Job 23: the tab shows the new user's free match; its tiles choose the mode, and no VIP dialog comes. */
    @Test
    public void matchTabShowsTheFreeMatchAndItsTilesChooseTheMode() throws Exception {
        quickLogin();
        openMatchTab();
        assertTrue(texts().toString(), texts().contains("Free"));

        tap(R.id.close_button);
        assertEquals(R.mipmap.ic_match_selected, resourceOf(R.id.goddess_icon));
        assertEquals(R.mipmap.ic_match_unselected, resourceOf(R.id.random_icon));
        tap(R.id.history_button);
        assertEquals(R.mipmap.ic_match_selected, resourceOf(R.id.random_icon));
        assertEquals(R.mipmap.ic_match_unselected, resourceOf(R.id.goddess_icon));
        // choosing a mode starts no match
        assertEquals("IyhHomeAty", AppHost.top().getClass().getSimpleName());
        // the VIP hint opens the VIP pop-up with the plans
        tap(R.id.vip_hint);
        waitForText("Platinum", 5);
    }

    /** Job 24, real: the free match calls the matched anchor; the free round is used and no coin is spent. */
    @Test
    public void realMatchCallsTheMatchedAnchorForFree() throws Exception {
        quickLogin();
        AppHost.runFor(2);
        // a paid balance, so that the balance shown is the server's from the start
        int coins = server.confirmPayment(AccountManager.getUserId2(), "1050");
        openMatchTab();
        matchUpToTheCall();
        List<String> call = AppHost.texts(AppHost.top().getWindow().getDecorView());
        assertTrue(call.toString(), ANCHORS.stream().anyMatch(call::contains));
        hangUp();
        // the first call ends on the review prompt, which the user closes
        screen("ReviewInAppAty", 10);
        tap(R.id.tv_cancel);
        AppHost.runFor(3);
        // the tab now shows the price of a match, and the call cost nothing
        assertFalse(texts().toString(), texts().contains("Free"));
        assertEquals(String.valueOf(coins), ((TextView) find(R.id.balance_view)).getText().toString());
        assertEquals(coins, serverUser().getAvailableCoins());
    }

    /** Job 24, fake: with no free match and too few coins, another user is shown as missed, and "Get Coin" opens the recharge sheet. */
    @Test
    public void fakeMatchShowsAnotherUserAndLeadsToTheRechargeSheet() throws Exception {
        Path data = copyOfData();
        edit(data, "strategy.json", strategy -> strategy.getAsJsonObject().getAsJsonObject("flashChatConfig").addProperty("residueFreeCallTimes", 0));
        startServer(data);
        quickLogin();
        openMatchTab();
        assertFalse(texts().toString(), texts().contains("Free"));
        tap(R.id.history_button);
        screen("MatchActivity", 5);
        waitForText("Get Coin", 15);
        String shown = ((TextView) find(R.id.nickname)).getText().toString();
        assertTrue(shown, ANCHORS.contains(shown));
        assertNotEquals(AccountManager.getNickname2(), shown);
        tap(R.id.confirm);
        screen("IyhRechargeAty", 10);
    }

    /** Job 22: the first call ends on the review prompt, which tells what it asks; Cancel closes it. */
    @Test
    public void firstCallEndsOnTheReviewPrompt() throws Exception {
        quickLogin();
        openMatchTab();
        matchUpToTheCall();
        hangUp();
        screen("ReviewInAppAty", 10);
        assertTrue(texts().toString(), texts().contains("Enjoying your chats?")
                && texts().contains("Would you rate us on the store? It takes a moment and helps us a lot."));
        tap(R.id.tv_cancel);
        assertNotEquals("ReviewInAppAty", AppHost.top().getClass().getSimpleName());
    }

    /**
     * Job 21: a user who has recharged rates a later call of 20 s or more: "good" offers tags, and the
     * score with the tags chosen goes to the server, which holds them for that call.
     */
    @Test
    public void laterCallIsRatedWithTags() throws Exception {
        quickLogin();
        AppHost.runFor(2);
        server.confirmPayment(AccountManager.getUserId2(), "1050");
        openMatchTab();
        // the first call ends on the review prompt
        matchUpToTheCall();
        hangUp();
        screen("ReviewInAppAty", 10);
        tap(R.id.tv_cancel);
        // a later call of 20 s ends on the rating
        tap(R.id.match_start_button);
        screen("IyhVideoCallAty", 20);
        AppHost.runFor(21);
        hangUp();
        screen("IyhEndCallAty", 10);
        // the screen recommends the server's other anchors, by name
        AppHost.runFor(1);
        assertEquals(3, ((RecyclerView) find(R.id.recommend_recycler)).getChildCount());
        tap(R.id.iv_evaluate_good);
        RecyclerView tags = (RecyclerView) find(R.id.tag_recycler);
        assertEquals(6, tags.getAdapter().getItemCount());
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        AppHost.runFor(1);
        tap(R.id.tv_evaluate_confirm);
        AppHost.runFor(2);
        assertNotEquals("IyhEndCallAty", AppHost.top().getClass().getSimpleName());
        assertEquals(1, server.records("evaluation").size());
        JsonObject rating = server.records("evaluation").get(0).getAsJsonObject();
        assertEquals(1, rating.get("score").getAsInt());
        assertEquals(2, rating.getAsJsonArray("tags").size());
    }
}
