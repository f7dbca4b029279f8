/*
 * Stands in for RongCloud IMKit's io.rong.imkit.utils.RouteUtils (RongCloud IM is not served by any registry here): opens the kit's screens as the app's own activities, which the app registers for each screen type; the conversation screen gets the extras targetId and ConversationType.
 */
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.EnumMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;

public final class RouteUtils {
    public static final String TARGET_ID = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";

    public enum RongActivityType {
        ConversationActivity,
        ConversationListActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    private RouteUtils() {
    }

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    public static Class<? extends Activity> getActivity(RongActivityType type) {
        return ACTIVITIES.get(type);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the conversation; false when no activity is registered for it. */
    public static boolean routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        Class<? extends Activity> activity = ACTIVITIES.get(RongActivityType.ConversationActivity);
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent(context, activity);
        intent.putExtra(TARGET_ID, targetId);
        intent.putExtra(CONVERSATION_TYPE, type.name());
        start(context, intent);
        return true;
    }

    public static boolean routeToConversationListActivity(Context context) {
        Class<? extends Activity> activity = ACTIVITIES.get(RongActivityType.ConversationListActivity);
        if (activity == null) {
            return false;
        }
        start(context, new Intent(context, activity));
        return true;
    }
}
