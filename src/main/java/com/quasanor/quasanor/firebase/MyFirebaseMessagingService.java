/*
 * Routes each incoming Firebase data message by its notification_type value. For the chat-related
 * types, the message is either broadcast to the matching screen for live display or shown as a
 * system notification. The other recognised types always become a notification. The choice rests
 * on shared static state: Config.activeFragment, Config.isAppOpen,
 * BuyPetsChatFragment.currentThreadId, and the chat-active flag read through AppManager. Every
 * broadcast is confined to this app's package and carries payload values as string extras.
 * Messages without a data payload, or with an unrecognised type, are only logged.
 */
package com.quasanor.quasanor.firebase;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.quasanor.quasanor.auth.AppManager;
import com.quasanor.quasanor.entities.chat.Message;
import com.quasanor.quasanor.fragments.BuyPet.BuyPetsChatFragment;
import com.quasanor.quasanor.fragments.BuyPet.BuyPetsChatHomeFragment;
import com.quasanor.quasanor.fragments.saleChat.SaleChatFragment;
import com.quasanor.quasanor.utils.Config;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = "MyFirebaseMessagingServ";



    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // A message with no data map stops here, after its sender has been logged.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            Log.d(TAG, "Active fragment onMessageReceived() " + Config.activeFragment);

            // Data without a notification_type key is ignored after logging. The branches below
            // compare its value with fixed type names, and a type that is not listed does nothing.
            if (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("notification_type")) {

                // if notification is sale chat related notification type
                if ((remoteMessage.getData().get("notification_type").equals("sale_chat"))) {

                    // if the active fragment is sale chat fragment , then send a broadcast
                    if (Config.activeFragment instanceof SaleChatFragment) {

                        // The receiver has to filter on this same action string; the extras it
                        // gets are body, attachment and type.
                        Intent intent = new Intent("sale_chat");
                        // Setting the package keeps delivery to receivers inside this app.
                        intent.setPackage(getPackageName());
                        intent.putExtra("body", remoteMessage.getData().get("body"));
                        intent.putExtra("attachment", remoteMessage.getData().get("attachment"));
                        intent.putExtra("type", remoteMessage.getData().get("type"));

                        sendBroadcast(intent);


                    } else {   // send a notification

                        // The sale_chat tag passed as the last argument tells AppManager which
                        // kind of notification this is.
                        AppManager.sendNotification(this, remoteMessage.getData().get("title"),
                                remoteMessage.getData().get("body"), "sale_chat");

                    }




                } else  if ((remoteMessage.getData().get("notification_type").equals("buy_pet_chat"))) {

                    // With the app closed, no screen can show the message live, so it becomes a
                    // notification.
                    if (!Config.isAppOpen) { // open a notification (as a buy pet chat)

                        sendBuyPetNotification(remoteMessage);


                    } else {

                        if (Config.activeFragment instanceof BuyPetsChatHomeFragment) {

                            // The chat list receives the pet id, thread id, message, time, both
                            // user ids, pet image, sender name and type. Payload keys with the
                            // notification_ prefix are passed under plain extra names such as
                            // pet_id and thread_id.
                            Intent intent = new Intent("BUY_PET_CHAT_HOME_INTENT_ACTION");
                            intent.setPackage(getPackageName());
                            intent.putExtra("pet_id", remoteMessage.getData().get("notification_pet_id"));
                            intent.putExtra("thread_id", remoteMessage.getData().get("notification_thread_id"));
                            intent.putExtra("message", remoteMessage.getData().get("message"));
                            intent.putExtra("created_at", remoteMessage.getData().get("created_at"));
                            intent.putExtra("sender_id",  remoteMessage.getData().get("notification_sender_id"));
                            intent.putExtra("receiver_id", remoteMessage.getData().get("notification_receiver_id"));

                            intent.putExtra("buy_pet_image", remoteMessage.getData().get("buy_pet_image"));
                            intent.putExtra("sender_name", remoteMessage.getData().get("sender_name"));
                            intent.putExtra("type", remoteMessage.getData().get("type"));

                            sendBroadcast(intent);


                        } else if (Config.activeFragment instanceof BuyPetsChatFragment) {

                           // Only the thread currently on screen gets the live message. Messages
                           // for any other thread, or while the chat has no thread yet, become a
                           // notification.
                           if (BuyPetsChatFragment.currentThreadId != null && BuyPetsChatFragment.currentThreadId.equals(remoteMessage.getData().get("notification_thread_id"))
                           ) {

                               // Compared with the list broadcast, the open chat also gets
                               // attachment and message_id, but not the pet image or sender name.
                               Intent intent = new Intent("BUY_PET_CHAT_INTENT_ACTION");
                               intent.setPackage(getPackageName());
                               intent.putExtra("thread_id", remoteMessage.getData().get("notification_thread_id"));
                               intent.putExtra("message", remoteMessage.getData().get("message"));
                               intent.putExtra("created_at", remoteMessage.getData().get("created_at"));
                               intent.putExtra("sender_id", remoteMessage.getData().get("notification_sender_id"));
                               intent.putExtra("receiver_id", remoteMessage.getData().get("notification_receiver_id"));
                               intent.putExtra("pet_id", remoteMessage.getData().get("notification_pet_id"));
                               intent.putExtra("type", remoteMessage.getData().get("type"));



                               intent.putExtra("attachment", remoteMessage.getData().get("attachment"));
                               intent.putExtra("message_id", remoteMessage.getData().get("message_id"));

                               sendBroadcast(intent);

                           } else {
                               // For example, with the chat open on thread 7 and a message for
                               // thread 9, the equals check fails and a notification is shown
                               // instead of a broadcast.
                               sendBuyPetNotification(remoteMessage);
                           }

                        }
                        else {
                               // Any other foreground screen, or a null activeFragment (which
                               // fails both instanceof checks), leads to a notification.
                               sendBuyPetNotification(remoteMessage);
                           }


                   }




                } else if ((remoteMessage.getData().get("notification_type").equals("chat"))) {

                    // An open chat gets the team's message live, as the sale chat does.
                    if (AppManager.getInstance(getSharedPreferences("prefs_new", MODE_PRIVATE)).isChatActive()) {

                        // The sender is fixed to "admin" for every message on this path. putExtra
                        // accepts the Message only as a Parcelable or Serializable, so Message has
                        // to be one of them for this call to compile, and the receiver reads it
                        // back under CHAT_MESSAGE_INTENT_KEY.
                        Map<String, String> data = remoteMessage.getData();
                        Intent intent = new Intent("CHAT_MESSAGE_BROADCAST_INTENT_ACTION");
                        intent.setPackage(getPackageName());
                        intent.putExtra("CHAT_MESSAGE_INTENT_KEY", new Message(data.get("message_id"), data.get("body"),
                                data.get("type"), data.get("attachment"), "admin", data.get("created_at")));
                        sendBroadcast(intent);

                    } else {

                        AppManager.sendNotification(this, remoteMessage.getData().get("title"),
                                remoteMessage.getData().get("body"), "chat");
                    }

                }
                else if ((remoteMessage.getData().get("notification_type").equals("advance_video"))) {

                    // The remaining types need no live screen update; each one is shown as a
                    // notification tagged with its own type name.
                    AppManager.sendNotification(this, remoteMessage.getData().get("title"),
                            remoteMessage.getData().get("body"), "advance_video");

                }
                else if ((remoteMessage.getData().get("notification_type").equals("broadcast"))) {

                    AppManager.sendNotification(this, remoteMessage.getData().get("title"),
                            remoteMessage.getData().get("body"), "broadcast");

                }
                else if ((remoteMessage.getData().get("notification_type").equals("free_dog"))) {

                    AppManager.sendNotification(this, remoteMessage.getData().get("title"),
                            remoteMessage.getData().get("body"), "free_dog");

                }
                else if ((remoteMessage.getData().get("notification_type").equals("news"))) {

                    AppManager.sendNotification(this, remoteMessage.getData().get("title"),
                            remoteMessage.getData().get("body"), "news");

                }
                else if ((remoteMessage.getData().get("notification_type").equals("online_contest"))) {

                    AppManager.sendNotification(this, remoteMessage.getData().get("title"),
                            remoteMessage.getData().get("body"), "online_contest");

                }



            }



        }

    }



    /**
     * Shared by every buy-pet path that falls back to a notification. It passes the title, body,
     * pet and thread ids, time, both user ids and type, taking the ids from the notification_
     * prefixed keys.
     */
    public void sendBuyPetNotification(RemoteMessage remoteMessage) {

        // it's a notification
        AppManager.sendBuyPetChatNotification(this, remoteMessage.getData().get("title"),

                remoteMessage.getData().get("body"),
                remoteMessage.getData().get("notification_pet_id"),
                remoteMessage.getData().get("notification_thread_id"),
                remoteMessage.getData().get("created_at"),
                remoteMessage.getData().get("notification_sender_id"),
                remoteMessage.getData().get("notification_receiver_id"),
                remoteMessage.getData().get("type")

        );
    }


    /**
     * Reads only the first entry of getRunningTasks(1), the task in front, and returns true when
     * that task's top activity belongs to myPackage.
     */
    public boolean isForeground(String myPackage) {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List< ActivityManager.RunningTaskInfo > runningTaskInfo = manager.getRunningTasks(1);
        ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
        Log.d(TAG, "isForeground: Class: "+componentInfo.getClassName());
        return componentInfo.getPackageName().equals(myPackage);
    }




    /**
     * Only calls the base implementation; this service does not upload the token.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
    }


}
