package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixrorex.chat.R;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.account.AccountManager;
import host.AppHost;
import host.JobTest;
import io.rong.imkit.conversation.extension.RongExtension;

/**
 * The chat jobs of a new user on the shipped data: a text to an anchor and her answer, the
 * messages list, the free chats, translation, her recharge link, followed users and pushes.
 */
public class ChatTest extends JobTest {

    /** The shown text view of this text that lies on the screen, in the top-most window that has one. */
    private static View text(String text) {
        List<View> windows = AppHost.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = text(windows.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View text(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on the middle of the view, as the screen gets it: whatever lies over it there takes it. */
    private static void touch(View view) throws Exception {
        assertNotNull("nothing to touch on " + AppHost.top() + ": " + texts(), view);
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** From the anchor wall, the anchor's profile and its chat button: her conversation. */
    private static Activity chatWith(String anchor) throws Exception {
        tapText(anchor);
        screen("IyhDetailAty", 15);
        waitForText(anchor, 10);
        tap(R.id.conversation);
        Activity chat = screen("IyhRConversationAty", 10);
        AppHost.runFor(1);
        return chat;
    }

    /** Types the text into the conversation's input and taps its send button. */
    private static void send(Activity chat, String text) throws Exception {
        RongExtension input = chat.findViewById(R.id.rc_extension);
        input.getInputEditText().setText(text);
        touch(input.getChildAt(1));
    }

    /** The rows of the conversation's message list. */
    private static int messages(Activity chat) {
        View view = chat.findViewById(R.id.frame_layout);
        while (!(view instanceof RecyclerView)) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        return ((RecyclerView) view).getAdapter().getItemCount();
    }

    private static int count(List<String> texts, String text) {
        return (int) texts.stream().filter(text::equals).count();
    }

    @Test
    public void aTextIsAnsweredAndTheChatIsListedAndAnEmptyOneIsNotSent() throws Exception {
        home();
        Activity chat = chatWith("Anna");
        // nothing typed: nothing goes
        send(chat, "  ");
        AppHost.runFor(2);
        assertEquals(0, messages(chat));
        send(chat, "Hello Anna");
        waitForText("Anna read your message: \"Hello Anna\"", 10);
        assertEquals(1, count(texts(), "Hello Anna"));
        // an answer that comes on another screen shows in a banner for a moment; a tap on it opens the chat
        send(chat, "Bye");
        chat.onBackPressed();
        screen("IyhDetailAty", 5);
        String answer = "Anna read your message: \"Bye\"";
        for (int i = 0; i < 100 && textView(answer, R.id.pop_content_tv) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        tapText(answer);
        chat = screen("IyhRConversationAty", 5);
        chat.onBackPressed();
        screen("IyhDetailAty", 5).onBackPressed();
        screen("IyhHomeAty", 5);
        touch(text("Message"));
        List<String> list = texts();
        assertEquals(list.toString(), "Anna", list.get(list.indexOf("Followed") + 1));
    }

    @Test
    public void withNoFreeChatLeftTheRechargeBarCoversTheInput() throws Exception {
        home();
        // the one free chat of the shipped strategy goes to Anna
        Activity chat = chatWith("Anna");
        assertEquals("You have 1 free chat", ((RongExtension) chat.findViewById(R.id.rc_extension)).getInputEditText().getHint().toString());
        send(chat, "Hi");
        waitForText("Anna read your message: \"Hi\"", 10);
        chat.onBackPressed();
        screen("IyhDetailAty", 5).onBackPressed();
        screen("IyhHomeAty", 5);

        chat = chatWith("Lina");
        View bar = chat.findViewById(R.id.im_lock_ll);
        assertTrue(bar.isShown());
        RongExtension input = chat.findViewById(R.id.rc_extension);
        Rect barRect = new Rect();
        Rect inputRect = new Rect();
        bar.getGlobalVisibleRect(barRect);
        input.getGlobalVisibleRect(inputRect);
        assertTrue(barRect + " over " + inputRect, barRect.contains(inputRect.centerX(), inputRect.centerY()));
        // a tap on the send button lands on the bar, which opens the recharge sheet
        send(chat, "Hi");
        screen("IyhRechargeAty", 10);
        assertFalse(texts().toString(), texts().toString().contains("Lina read your message"));
    }

    @Test
    public void tapToTranslateAsksTheServerForTheAnswersTranslation() throws Exception {
        // translation is switched on in the remote config
        Path data = copyOfData();
        edit(data, "remote-config.json", config -> config.getAsJsonObject().getAsJsonArray("items").forEach(item -> {
            if ("im_google_translation_enable".equals(item.getAsJsonObject().get("name").getAsString())) {
                item.getAsJsonObject().addProperty("data", "1");
            }
        }));
        startServer(data);
        home();
        Activity chat = chatWith("Anna");
        send(chat, "Hola");
        waitForText("Anna read your message: \"Hola\"", 10);
        // only the answer, not the user's own text, offers a translation
        assertEquals(texts().toString(), 1, count(texts(), "Tap to translate"));
        touch(text("Tap to translate"));
        AppHost.runFor(2);
        assertEquals(0, count(texts(), "Tap to translate"));
        // the local server has no translator and says so
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.msg);
        assertEquals("Something went wrong", toast.getText().toString());
    }

    @Test
    public void herRechargeLinkOffersTheGoodsAndLeadsToPayment() throws Exception {
        home();
        Activity chat = chatWith("Anna");
        send(chat, "Can we talk?");
        // the user's welcome coins don't pay Anna a minute: her answer brings her recharge link
        waitForText("Coins to call me", 10);
        touch(text("Coins to call me"));
        waitForText("Special offer from", 10);
        AppHost.runFor(1);
        assertTrue(texts().toString(), texts().contains("100") && texts().contains("550"));
        touch(text("550"));
        screen("IyhTppAty", 10);
    }

    @Test
    public void followedUsersShowTheirOnlineStatus() throws Exception {
        home();
        tapText("Anna");
        screen("IyhDetailAty", 15);
        waitForText("Anna", 10);
        tap(R.id.like);
        AppHost.top().onBackPressed();
        screen("IyhHomeAty", 5);
        touch(text("Message"));
        touch(text("Followed"));
        waitForText("Online", 15);
        List<String> list = texts();
        int row = list.indexOf("Online");
        assertEquals(list.toString(), "Anna", list.get(row - 2));
    }

    @Test
    public void anAnswerWhileTheAppIsAwayAndAnOperatorsPushAreNotifiedAndTheirTapsOpenTheApp() throws Exception {
        home();
        Activity chat = chatWith("Anna");
        send(chat, "Call you later");
        AppHost.home();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 10 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
            AppHost.runFor(1);
        }
        AppHost.runFor(2);
        // one notification for Anna's chat, which shows her latest message
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Coins to call me", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        notification.contentIntent.send();
        screen("IyhLauncherAty", 10);

        // an operator's push with a picture (sent by the server for an operator) is notified with it,
        // and its tap opens the app
        JsonObject push = new JsonObject();
        push.addProperty("contentType", "online_push");
        push.addProperty("openWay", 1);
        push.addProperty("mediaUrl", server.url() + "anchors/mia.png");
        server.push(AccountManager.getUserId2(), "Mia is online now", push);
        Notification operator = null;
        for (int i = 0; i < 10 && operator == null; i++) {
            AppHost.runFor(1);
            operator = shadowOf(manager).getAllNotifications().stream().filter(shown ->
                    "Mia is online now".equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)))).findFirst().orElse(null);
        }
        assertNotNull(operator);
        assertNotNull(operator.getLargeIcon());
        operator.contentIntent.send();
        screen("IyhLauncherAty", 10);
    }
}
