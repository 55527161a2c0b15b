/*
 * Plays two roles. A lazily created singleton keeps a chat-active flag in SharedPreferences, and
 * static helpers post notifications or open a YouTube video. sendNotification picks the target
 * activity, a notification_type extra and a channel name from a type string.
 * sendBuyPetChatNotification packs chat thread details into extras. Both post on channel
 * "channel1" with notification id 0 and PendingIntent request code 0, so each new notification
 * replaces the one shown before it.
 */
package com.quasanor.quasanor.auth;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quasanor.quasanor.AdvanceVideoActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;

public class AppManager  {
    /**
     * Created by the first getInstance call; later calls get this same object whatever prefs they
     * pass.
     */
    private static AppManager INSTANCE;
    /**
     * A single editor is reused for every write this instance makes.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    public static final String KEY_TEXT_REPLY = "key_text_reply";


    private AppManager(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    /**
     * synchronized stops two threads from each creating an instance; the prefs argument matters
     * only on the first call.
     */
    public synchronized static AppManager getInstance(SharedPreferences prefs) {
        if (INSTANCE == null) {
            INSTANCE = new AppManager(prefs);
        }
        return INSTANCE;
    }

    public void setChatActive() {
        // commit writes to disk synchronously and blocks the calling thread until the write is
        // done.
        editor.putBoolean("chat_active", true).commit();
    }

    public void setChatInactive() {
        editor.putBoolean("chat_active", false).commit();
    }

    public boolean isChatActive() {
        // Returns false when the flag has never been written.
        return prefs.getBoolean("chat_active", false);
    }

    public static void sendNotification(Context context, String title, String message, String type) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), "channel1");
        Intent intent = null;
        // Each branch sets the activity to open, the notification_type extra that activity reads,
        // and the channel's user-visible name.
        String channelName = "";

        // type must not be null, since equals is called on it.
        if (type.equals("chat")) {
            intent = new Intent(context.getApplicationContext(), MainActivity.class);
            intent.putExtra("notification_type", "OPEN_CHAT_FRAGMENT_INTENT_VALUE");
            channelName = "Bhola Shola Reply";
        } else if (type.equals("free_dog")) {
            intent = new Intent(context.getApplicationContext(), MainActivity.class);
            intent.putExtra("notification_type", "OPEN_FREE_DOG_FRAGMENT_INTENT_VALUE");
            channelName = "Free Dog Notification";
        } else if (type.equals("sale_chat")) {
            intent = new Intent(context.getApplicationContext(), MainActivity.class);
            intent.putExtra("notification_type", "sale_chat");
            channelName = "Dog Sale Notification";
        } else if (type.equals("advance_video")) {
            // advance_video opens AdvanceVideoActivity directly and carries no notification_type
            // extra.
            intent = new Intent(context.getApplicationContext(), AdvanceVideoActivity.class);
            channelName = "Advance Video Notification";
        } else if (type.equals("news")) {
            intent = new Intent(context.getApplicationContext(), MainActivity.class);
            intent.putExtra("notification_type", "OPEN_NEWS_FRAGMENT_INTENT_VALUE");
            channelName = "News Notification";
        } else if (type.equals("broadcast")) {
            intent = new Intent(context.getApplicationContext(), MainActivity.class);
            intent.putExtra("notification_type", "OPEN_BROADCAST_FRAGMENT_INTENT_VALUE");
            channelName = "BroadCast Notification";
        } else if (type.equals("online_contest")) {
            intent = new Intent(context.getApplicationContext(), MainActivity.class);
            intent.putExtra("notification_type", "OPEN_CONTEST_WINNER_FRAGMENT_INTENT_VALUE");
            channelName = "Online Contest Notification";
        }

        // With request code 0 and FLAG_UPDATE_CURRENT, a new call aimed at the same activity
        // reuses the existing PendingIntent and replaces its extras, so an older notification
        // still on screen opens with the newest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(R.drawable.panja);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);

        // Notification channels exist only from Android 8.0 (API 26). Creating "channel1" again
        // keeps the existing channel but can change its name, so the name follows the latest call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("channel1", channelName, importance);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            // Id 0 is shared by every notification posted here, so this replaces whatever was
            // shown before it.
            notificationManagerCompat.notify(0, notificationBuilder.build());
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    /**
     * Builds a chat notification whose tap opens MainActivity with the pet, thread, sender,
     * receiver, timestamp and message-type extras needed to reopen that conversation.
     */
    public static void sendBuyPetChatNotification(Context context, String sender_name, String message, String id, String vendorThreadId, String timeStamp, String selfId, String vendorId, String type) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context.getApplicationContext(), "channel1");
        Intent intent = null;
        String channelName = "";
        intent = new Intent(context.getApplicationContext(), MainActivity.class);
        intent.putExtra("notification_type", "buy_pet_chat");
        intent.putExtra("pet_id", id);
        intent.putExtra("thread_id", vendorThreadId);
        intent.putExtra("created_at", timeStamp);
        intent.putExtra("sender_id", selfId);
        intent.putExtra("receiver_id", vendorId);
        intent.putExtra("sender_name", sender_name);
        intent.putExtra("type", type);
        channelName = "Free Dog Notification";
        // putExtra with a key already present replaces the earlier value, so MainActivity receives
        // OPEN_BUY_PET_CHAT_FRAGMENT_INTENT_VALUE rather than buy_pet_chat.
        intent.putExtra("notification_type", "OPEN_BUY_PET_CHAT_FRAGMENT_INTENT_VALUE");

        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Image messages show the word "image" as their text rather than the message body.
        if (type.equals("image")) {
            notificationBuilder.setContentText(type);

        } else {
            notificationBuilder.setContentText(message);

        }
        notificationBuilder.setContentTitle(sender_name);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(R.drawable.panja);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel("channel1", channelName, importance);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            notificationManagerCompat.notify(0, notificationBuilder.build());
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    public static void watchYoutubeVideo(Context context, String id) {
        // The vnd.youtube URI is handled by the YouTube app if one is installed; otherwise
        // startActivity throws ActivityNotFoundException and the watch page opens in whatever app
        // handles web links.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            context.startActivity(appIntent);
        } catch (ActivityNotFoundException ex) {
            context.startActivity(webIntent);
        }
    }
}
