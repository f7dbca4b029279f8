package wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixrorex.chat.R;
import com.ov.network.biz.entity.CommonBean2;
import com.youth.banner.Banner;

import java.nio.file.Path;
import java.time.Duration;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import api.RpcServiceOne;
import api.RpcServiceTwo;
import app.loader.ResourceManager;
import app.rank.CoupleRankFragment;
import com.miritix.biz.business.top.IyhTopRankAty;
import app.http.JsonBody;
import host.AppHost;
import host.JobTest;
import network.ApiClientFactory;

/**
 * The anchor jobs, each from the program's start: the wall with the anchors' status and price,
 * the month's ranks, an anchor's profile with its media and prices, the more menu (block, unblock,
 * follow, report), paid photos unlocked with coins, and the anchor's guardians. The server's data: Mia
 * (60 coins a minute, 40 for VIP) has a free photo and two paid ones (10 and 30 coins), and three
 * earlier users gave her gifts this month; a new user has the welcome gift's 20 coins.
 */
public class AnchorJobsTest extends JobTest {
    private static final String MIA = "2000001";
    private Activity home;

    @Test
    public void wallShowsTheAnchorsOnlineAndCallsAtTheirPrice() throws Exception {
        home();
        waitForText("Lina", 10);
        for (String name : new String[]{"Mia", "Sofia", "Anna", "Lina"}) {
            assertTrue(name + " can be called", wallRow(name).findViewById(R.id.iv_call).isEnabled());
            // the user has no call card
            assertEquals(View.GONE, wallRow(name).findViewById(R.id.riv_receive).getVisibility());
        }
        // the "New" tag turns the wall to its page (the second); "Popular" turns it back
        View pager = wallRow("Mia");
        while (!(pager instanceof ViewPager)) {
            pager = (View) pager.getParent();
        }
        tapText("New");
        assertEquals(1, ((ViewPager) pager).getCurrentItem());
        tapText("Popular");
        // a minute with Mia costs more than the 20 coins: the call goes to the recharge sheet
        tap(wallRow("Mia").findViewById(R.id.iv_call));
        screen("IyhRechargeAty", 10);
    }

    @Test
    public void wallPulledAgainReloadsWithoutTheAnchorBlockedSinceAndPollsTheStatusOfTheNewRows() throws Exception {
        home();
        waitForText("Lina", 10);
        View wall = (View) wallRow("Mia").getParent().getParent();
        int loads = requests("rpc_base/userinfo_average_price/update");
        pull(wall);
        assertEquals(loads + 1, requests("rpc_base/userinfo_average_price/update"));
        // Mia blocked since (the request of the profile's more menu)
        api(RpcServiceTwo.class).uploadDiagramPriceFlag(JsonBody.create("{\"broadcasterId\":\"" + MIA + "\",\"complainCategory\":\"Block\"}")).blockingFirst();
        pull(wall);
        assertEquals(loads + 2, requests("rpc_base/userinfo_average_price/update"));
        assertEquals(null, textView("Mia", R.id.tv_nickname));
        assertTrue(texts().toString(), texts().contains("Lina"));
        // the status of the rows shown goes on being asked for every 10 s: Sofia sent off work can no longer be called
        server.atWork("2000002", false);
        int polled = requests("rpc_base/memory_map/add");
        AppHost.runFor(21);
        assertTrue(requests("rpc_base/memory_map/add") > polled);
        assertFalse(wallRow("Sofia").findViewById(R.id.iv_call).isEnabled());
    }

    @Test
    public void rankButtonShowsTheMonthsRanks() throws Exception {
        quickLogin();
        // a new month has begun since the server started: the earlier users' gifts count in it too
        ReflectionHelpers.setField(ReflectionHelpers.getField(server, "backend"), "spentMonth", YearMonth.now().minusMonths(1).toString());
        tap(R.id.rank);
        screen("IyhTopRankAty", 10);
        waitForText("Ken", 10);
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("Mia", "Sofia", "Leo", "Omar", "Ken")));
        assertTrue(texts().toString(), texts().toString().contains("Rank of "));
        tap(R.id.iv_back);
        screen("IyhHomeAty", 5);
    }

    @Test
    public void coupleRankOfFewerThanThreeCouplesListsThem() throws Exception {
        Path data = copyOfData();
        // this month's one couple: Leo's first gifts, to Mia
        edit(data, "users.json", users -> users.getAsJsonArray().forEach(user -> {
            JsonArray gifts = user.getAsJsonObject().getAsJsonArray("gifts");
            for (int keep = "Leo".equals(user.getAsJsonObject().get("nickname").getAsString()) ? 1 : 0; gifts.size() > keep; ) {
                gifts.remove(keep);
            }
        }));
        startServer(data);
        quickLogin();
        tap(R.id.rank);
        IyhTopRankAty ranks = (IyhTopRankAty) screen("IyhTopRankAty", 10);
        AppHost.runFor(2);
        tapText(ResourceManager.INSTANCE.getString("couple"));
        CoupleRankFragment couples = (CoupleRankFragment) ranks.fragments.stream().filter(page -> page instanceof CoupleRankFragment).findFirst().get();
        RecyclerView list = couples.requireView().findViewById(R.id.rank);
        assertEquals(1, list.getChildCount());
        assertTrue(AppHost.texts(list).containsAll(Arrays.asList("Leo", "Mia")));
    }

    @Test
    public void profileShowsPricesStatusAndMedia() throws Exception {
        Activity profile = profile("Mia");
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("Mia", "Online", "60/min", "40/min", "Coffee and long talks.")));
        // three photos: the first free, the others locked with their price
        assertEquals(View.GONE, photo(profile, 0).findViewById(R.id.lock).getVisibility());
        assertEquals(View.VISIBLE, photo(profile, 1).findViewById(R.id.lock).getVisibility());
        assertEquals("10", ((TextView) photo(profile, 1).findViewById(R.id.coin_count)).getText().toString());
        assertEquals("30", ((TextView) photo(profile, 2).findViewById(R.id.coin_count)).getText().toString());
        RecyclerView labels = profile.findViewById(R.id.rv_impression);
        assertEquals(2, labels.getChildCount());
        assertEquals("Sweet", ((TextView) labels.getChildAt(0)).getText().toString());
        // the VIP price opens the VIP pop-up with the plans
        tap(R.id.sub_coins_ll);
        waitForText("Platinum", 5);
    }

    @Test
    public void moreMenuBlocksThenUnblocks() throws Exception {
        profile("Mia");
        tap(R.id.report);
        tapText("Block: Mia");
        tap(android.R.id.button1);
        assertEquals(Arrays.asList(MIA), blocked());
        tap(R.id.report);
        tapText("UnBlock: Mia");
        tap(android.R.id.button1);
        assertEquals(new ArrayList<String>(), blocked());
    }

    @Test
    public void moreMenuFollowsAndReports() throws Exception {
        profile("Mia");
        tap(R.id.report);
        tapText("Follow");
        assertEquals(MIA, api(RpcServiceOne.class).getFriendList().blockingFirst().getData().get(0).getUserId());
        tap(R.id.report);
        assertTrue(texts().toString(), texts().contains("UnFollow"));
        // the menu's report: the reason goes to the server with the anchor
        tapText("Report: Mia");
        tapText("Fraud");
        JsonObject report = server.records("report").get(0).getAsJsonObject();
        assertEquals(Arrays.asList(MIA, "Fraud"), Arrays.asList(report.get("broadcasterId").getAsString(), report.get("complainSub").getAsString()));
    }

    @Test
    public void paidPhotoUnlocksWithEnoughCoinsOnly() throws Exception {
        Activity profile = profile("Mia");
        // the welcome gift of 20 coins, which the app asks for at the first home screen of its process
        api(RpcServiceTwo.class).getPresentationalCoins().blockingFirst();
        // 10 coins: unlocked, the balance shown goes down
        photo(profile, 1).performClick();
        AppHost.runFor(2);
        assertEquals(View.GONE, photo(profile, 1).findViewById(R.id.lock).getVisibility());
        assertEquals("10", ((TextView) home.findViewById(R.id.my_coins_tv)).getText().toString());
        // 30 coins: refused, the photo stays locked
        photo(profile, 2).performClick();
        AppHost.runFor(2);
        assertEquals(View.VISIBLE, photo(profile, 2).findViewById(R.id.lock).getVisibility());
        assertEquals(10, serverUser().getAvailableCoins());
    }

    @Test
    public void guardianRowListsTheAnchorsGuardians() throws Exception {
        profile("Mia");
        tap(R.id.guardian_ll);
        screen("GuardianAcitivity", 10);
        assertTrue(texts().toString(), texts().containsAll(Arrays.asList("Leo", "Omar")));
        assertTrue(texts().indexOf("Leo") < texts().indexOf("Omar"));
    }

    /** A finger on the screen pulls the list down by half its height from its upper part, and lifts. */
    private static void pull(View list) throws Exception {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float y = at[1] + list.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        Activity screen = AppHost.top();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y + list.getHeight() / 20f * i, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, y + list.getHeight() / 2f, 0));
        AppHost.runFor(3);
    }

    private final List<String> requested = new ArrayList<>();

    /** How many requests of the path the server has had so far. */
    private int requests(String path) throws Exception {
        MockWebServer web = ReflectionHelpers.getField(server, "server");
        for (RecordedRequest request = web.takeRequest(0, TimeUnit.SECONDS); request != null; request = web.takeRequest(0, TimeUnit.SECONDS)) {
            requested.add(request.getRequestUrl().encodedPath());
        }
        return Collections.frequency(requested, "/" + path);
    }

    /** Logs in and taps the anchor on the wall: the anchor's profile once the info has come. */
    private Activity profile(String nickname) throws Exception {
        home = quickLogin();
        waitForText(nickname, 10);
        wallRow(nickname).performClick();
        Activity profile = screen("IyhDetailAty", 10);
        waitForText("60/min", 10);
        AppHost.runFor(2);
        return profile;
    }

    /** Swipes the profile's photo banner (which turns by itself now and then) to the photo at index, and returns its page. */
    private static View photo(Activity profile, int index) {
        ViewPager2 pager = ((Banner<?, ?>) profile.findViewById(R.id.rv_img_big)).getViewPager2();
        View page = null;
        for (int i = 0; i < 5 && page == null; i++) {
            pager.setCurrentItem(index + 1, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(index + 1);
        }
        return page;
    }

    /** The ids of the users the server holds as blocked by this user, asked through the app's client. */
    private static List<String> blocked() {
        List<String> ids = new ArrayList<>();
        for (CommonBean2.BlockListBean row : api(RpcServiceTwo.class).listBlockUsers().blockingFirst().getData()) {
            ids.add(row.getBroadcasterId());
        }
        return ids;
    }

    private static <T> T api(Class<T> service) {
        return ApiClientFactory.Holder.instance.getRetrofit("").create(service);
    }
}
