/*
 * Posts a notification for one saved item that, when tapped, copies the item's account or password
 * to the system clipboard. displayNotification puts the chosen text into the intent's action
 * string and wraps it in a one-shot PendingIntent aimed at NotificationActionService. Tapping
 * starts that service, which reads the action back and sets it as the primary clip. The
 * notification id also picks which text is used, so at most one account and one password
 * notification from here show at a time.
 */
package com.dalvetix.remberpassword.util;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.dalvetix.remberpassword.R;
import com.dalvetix.remberpassword.model.Item;

public class NotificationUtil {
    public static final int ID_ACCOUNT = 1;
    public static final int ID_PASSWORD = 2;

    public static class NotificationActionService extends IntentService {
        public NotificationActionService() {
            super(NotificationActionService.class.getSimpleName());
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // The action string carries the text to copy, not an action name.
            String action = intent.getAction();
            Log.i("square", "Received notification action");
            ClipboardManager cmb = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, action);
            cmb.setPrimaryClip(clip);
        }
    }


    public static void displayNotification(Context context, int notificationId, Item item) {

        // Prepare intent which is triggered if the notification is selected
        Intent intent = new Intent(context, NotificationActionService.class);
        // Any id other than the two constants leaves the title empty and the action unset.
        String title = "";
        if (notificationId == ID_ACCOUNT) {
            intent.setAction(item.getAccount());
            title = "帐号";
        } else if (notificationId == ID_PASSWORD) {
            intent.setAction(item.getPassword());
            title = "密码";
        }
        // Request code 0 is shared, but intents that differ in action give distinct
        // PendingIntents; FLAG_ONE_SHOT lets each be sent once.
        PendingIntent pIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);

        Notification noti = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_content_paste_white_24dp)
                .setLargeIcon(largeIcon)
                .setAutoCancel(true)
                .setContentTitle(title + " - " + item.getTitle())
                .setContentText("点击复制到剪切板")
                .setContentIntent(pIntent).build();
        // Posting again with the same id replaces the earlier notification rather than adding one.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Show the notification
        notificationManager.notify(notificationId, noti);
    }
}
