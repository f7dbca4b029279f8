/*
 * Part of the stand-in for RongCloud IMLib (RongCloud IM is not served by any registry here): the local
 * message store of one signed-in user, an SQLite database with the messages and, per conversation, its
 * pinned flag and unread count.
 */
package io.rong.imlib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

final class RongStore extends SQLiteOpenHelper {
    /** Turns a stored type name and payload back into a content; null when the type is unknown. */
    interface Decoder {
        MessageContent decode(String objectName, byte[] content);
    }

    private final Decoder decoder;

    RongStore(Context context, String name, Decoder decoder) {
        super(context, name, null, 1);
        this.decoder = decoder;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE messages (id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT UNIQUE,"
                + " conversation_type INTEGER NOT NULL, target_id TEXT NOT NULL, sender_id TEXT, direction INTEGER NOT NULL,"
                + " object_name TEXT NOT NULL, content BLOB, sent_time INTEGER, received_time INTEGER,"
                + " received_flag INTEGER NOT NULL DEFAULT 0, sent_status INTEGER NOT NULL, extra TEXT)");
        db.execSQL("CREATE INDEX messages_conversation ON messages (conversation_type, target_id, sent_time)");
        db.execSQL("CREATE TABLE conversations (conversation_type INTEGER NOT NULL, target_id TEXT NOT NULL,"
                + " is_top INTEGER NOT NULL DEFAULT 0, unread INTEGER NOT NULL DEFAULT 0, updated INTEGER NOT NULL DEFAULT 0,"
                + " PRIMARY KEY (conversation_type, target_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static void touchConversation(SQLiteDatabase db, Message message, boolean counted) {
        String[] key = {String.valueOf(message.getConversationType().getValue()), message.getTargetId()};
        ContentValues row = new ContentValues();
        row.put("conversation_type", message.getConversationType().getValue());
        row.put("target_id", message.getTargetId());
        row.put("updated", Math.max(message.getSentTime(), message.getReceivedTime()));
        db.insertWithOnConflict("conversations", null, row, SQLiteDatabase.CONFLICT_IGNORE);
        db.execSQL("UPDATE conversations SET updated = MAX(updated, ?)" + (counted ? ", unread = unread + 1" : "")
                        + " WHERE conversation_type = ? AND target_id = ?",
                new Object[]{Math.max(message.getSentTime(), message.getReceivedTime()), key[0], key[1]});
    }

    /** Stores a message; returns its new id, or -1 when a message with the same uid is stored already. */
    synchronized int insert(Message message, boolean counted) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("uid", message.getUId());
            values.put("conversation_type", message.getConversationType().getValue());
            values.put("target_id", message.getTargetId());
            values.put("sender_id", message.getSenderUserId());
            values.put("direction", message.getMessageDirection().getValue());
            values.put("object_name", message.getObjectName());
            values.put("content", message.getContent().encode());
            values.put("sent_time", message.getSentTime());
            values.put("received_time", message.getReceivedTime());
            values.put("received_flag", message.getReceivedStatus().getFlag());
            values.put("sent_status", message.getSentStatus().getValue());
            values.put("extra", message.getExtra());
            long id = db.insertWithOnConflict("messages", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            if (id == -1) {
                return -1;
            }
            touchConversation(db, message, counted);
            db.setTransactionSuccessful();
            return (int) id;
        } finally {
            db.endTransaction();
        }
    }

    synchronized void updateSent(Message message) {
        ContentValues values = new ContentValues();
        values.put("uid", message.getUId());
        values.put("sent_status", message.getSentStatus().getValue());
        values.put("sent_time", message.getSentTime());
        getWritableDatabase().update("messages", values, "id = ?", new String[]{String.valueOf(message.getMessageId())});
    }

    private Message readMessage(Cursor c) {
        MessageContent content = decoder.decode(c.getString(c.getColumnIndexOrThrow("object_name")),
                c.getBlob(c.getColumnIndexOrThrow("content")));
        if (content == null) {
            return null;
        }
        Message message = Message.obtain(c.getString(c.getColumnIndexOrThrow("target_id")),
                Conversation.ConversationType.setValue(c.getInt(c.getColumnIndexOrThrow("conversation_type"))), content);
        message.setMessageId(c.getInt(c.getColumnIndexOrThrow("id")));
        message.setUId(c.getString(c.getColumnIndexOrThrow("uid")));
        message.setSenderUserId(c.getString(c.getColumnIndexOrThrow("sender_id")));
        message.setMessageDirection(Message.MessageDirection.setValue(c.getInt(c.getColumnIndexOrThrow("direction"))));
        message.setObjectName(c.getString(c.getColumnIndexOrThrow("object_name")));
        message.setSentTime(c.getLong(c.getColumnIndexOrThrow("sent_time")));
        message.setReceivedTime(c.getLong(c.getColumnIndexOrThrow("received_time")));
        message.setReceivedStatus(new Message.ReceivedStatus(c.getInt(c.getColumnIndexOrThrow("received_flag"))));
        message.setSentStatus(Message.SentStatus.setValue(c.getInt(c.getColumnIndexOrThrow("sent_status"))));
        message.setExtra(c.getString(c.getColumnIndexOrThrow("extra")));
        return message;
    }

    /** The messages of one conversation, oldest first. */
    synchronized List<Message> messages(Conversation.ConversationType type, String targetId) {
        List<Message> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query("messages", null, "conversation_type = ? AND target_id = ?",
                new String[]{String.valueOf(type.getValue()), targetId}, null, null, "sent_time ASC, id ASC")) {
            while (c.moveToNext()) {
                Message message = readMessage(c);
                if (message != null) {
                    list.add(message);
                }
            }
        }
        return list;
    }

    private static String typeFilter(Conversation.ConversationType[] types, List<String> args) {
        if (types == null || types.length == 0) {
            return "1 = 1";
        }
        StringBuilder where = new StringBuilder("conversation_type IN (");
        for (int i = 0; i < types.length; i++) {
            where.append(i == 0 ? "?" : ", ?");
            args.add(String.valueOf(types[i].getValue()));
        }
        return where.append(')').toString();
    }

    private Conversation readConversation(SQLiteDatabase db, Cursor c) {
        Conversation conversation = Conversation.obtain(
                Conversation.ConversationType.setValue(c.getInt(c.getColumnIndexOrThrow("conversation_type"))),
                c.getString(c.getColumnIndexOrThrow("target_id")), null);
        conversation.setTop(c.getInt(c.getColumnIndexOrThrow("is_top")) != 0);
        conversation.setUnreadMessageCount(c.getInt(c.getColumnIndexOrThrow("unread")));
        conversation.setSentTime(c.getLong(c.getColumnIndexOrThrow("updated")));
        try (Cursor m = db.query("messages", null, "conversation_type = ? AND target_id = ?",
                new String[]{String.valueOf(conversation.getConversationType().getValue()), conversation.getTargetId()},
                null, null, "sent_time DESC, id DESC", "1")) {
            if (m.moveToFirst()) {
                Message latest = readMessage(m);
                if (latest != null) {
                    conversation.setLatestMessage(latest.getContent());
                    conversation.setLatestMessageId(latest.getMessageId());
                    conversation.setObjectName(latest.getObjectName());
                    conversation.setSenderUserId(latest.getSenderUserId());
                    conversation.setSentTime(latest.getSentTime());
                    conversation.setReceivedTime(latest.getReceivedTime());
                    conversation.setSentStatus(latest.getSentStatus());
                    conversation.setLatestMessageDirection(latest.getMessageDirection());
                }
            }
        }
        return conversation;
    }

    /** The conversations of the given types (all when none), pinned ones first, then the latest first. */
    synchronized List<Conversation> conversations(Conversation.ConversationType... types) {
        List<String> args = new ArrayList<>();
        String where = typeFilter(types, args);
        SQLiteDatabase db = getReadableDatabase();
        List<Conversation> list = new ArrayList<>();
        try (Cursor c = db.query("conversations", null, where, args.toArray(new String[0]), null, null,
                "is_top DESC, updated DESC")) {
            while (c.moveToNext()) {
                list.add(readConversation(db, c));
            }
        }
        return list;
    }

    synchronized Conversation conversation(Conversation.ConversationType type, String targetId) {
        SQLiteDatabase db = getReadableDatabase();
        try (Cursor c = db.query("conversations", null, "conversation_type = ? AND target_id = ?",
                new String[]{String.valueOf(type.getValue()), targetId}, null, null, null)) {
            return c.moveToFirst() ? readConversation(db, c) : null;
        }
    }

    synchronized int unreadCount(Conversation.ConversationType... types) {
        List<String> args = new ArrayList<>();
        String where = typeFilter(types, args);
        try (Cursor c = getReadableDatabase().rawQuery("SELECT COALESCE(SUM(unread), 0) FROM conversations WHERE " + where,
                args.toArray(new String[0]))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Marks the conversation read; true when it had unread messages. */
    synchronized boolean clearUnread(Conversation.ConversationType type, String targetId) {
        SQLiteDatabase db = getWritableDatabase();
        String[] key = {String.valueOf(type.getValue()), targetId};
        ContentValues unread = new ContentValues();
        unread.put("unread", 0);
        int changed = db.update("conversations", unread, "conversation_type = ? AND target_id = ? AND unread > 0", key);
        db.execSQL("UPDATE messages SET received_flag = received_flag | 1 WHERE conversation_type = ? AND target_id = ? AND direction = 2",
                key);
        return changed > 0;
    }

    /** Pins or unpins a conversation, making it first when needCreate says so; false when it is absent. */
    synchronized boolean setTop(Conversation.ConversationType type, String targetId, boolean top, boolean needCreate) {
        SQLiteDatabase db = getWritableDatabase();
        if (needCreate) {
            ContentValues row = new ContentValues();
            row.put("conversation_type", type.getValue());
            row.put("target_id", targetId);
            row.put("updated", System.currentTimeMillis());
            db.insertWithOnConflict("conversations", null, row, SQLiteDatabase.CONFLICT_IGNORE);
        }
        ContentValues values = new ContentValues();
        values.put("is_top", top ? 1 : 0);
        return db.update("conversations", values, "conversation_type = ? AND target_id = ?",
                new String[]{String.valueOf(type.getValue()), targetId}) > 0;
    }
}
