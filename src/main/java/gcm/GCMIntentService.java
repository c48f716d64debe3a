/*
 * Handles incoming GCM intents on the IntentService worker thread and posts a notification for
 * data messages. For a normal message it reads message, title and URL extras with a language
 * suffix, and shows a notification that opens the URL only when all three are present and
 * non-empty. Send-error, deleted and unknown types post nothing. Every exit path calls
 * GCMBroadcastReceiver.completeWakefulIntent so the wakeful delivery that started this service is
 * always finished.
 */
package gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.peltatra.smartroom03.R;

import java.util.Locale;

/**
 * 非同期でGCMのメッセージを処理するサービス
 *
 */
public class GCMIntentService
        extends IntentService {

    public GCMIntentService() {
        // The name is used for the service's worker thread.
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        String message = "";
        // The message type decides which branch below handles the extras.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                message = "messageType: " + messageType + ",body:" + extras.toString();
            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                message = "messageType: " + messageType + ",body:" + extras.toString();
            }
            else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                message = "messageType: " + messageType + ",body:" + extras.toString();
                // The suffix is "_jp" only when the default locale equals Locale.JAPAN (ja_JP);
                // every other locale, plain "ja" included, reads keys such as
                // "mofu2msg_message_en".
                String lang = "_en";
                if (Locale.JAPAN.equals(Locale.getDefault()))
                    lang = "_jp";
                // 本文
                String notifyMessage = extras.getString("mofu2msg_message" + lang);
                // Without a body no notification is built, and control falls through to the final
                // completeWakefulIntent.
                if (notifyMessage != null && !notifyMessage.isEmpty()) {
                    message = "message is " + notifyMessage;
                    // タイトル
                    String notifyTitle = extras.getString("mofu2msg_title" + lang);
                    if (notifyTitle == null || notifyTitle.isEmpty()) {
                        // The early returns skip the final call below, so each one must complete
                        // the wakeful intent itself.
                        GCMBroadcastReceiver.completeWakefulIntent(intent);
                        return;
                    }
                    // リンク先
                    String notifyUrl = extras.getString("mofu2msg_url" + lang);
                    if (notifyUrl == null || notifyUrl.isEmpty()) {
                        GCMBroadcastReceiver.completeWakefulIntent(intent);
                        return;
                    }
                    // The URL becomes the data of a VIEW intent, so tapping the notification opens
                    // whatever handles that URI.
                    Uri notifyUri = Uri.parse(notifyUrl);
                    // 拡張パラメタ
                    for (int i = 0; i < 10; ++i) {
                        String key = "mofu2msg_ext[" + Integer.toString(i) + "]";
                        String value = extras.getString(key);
                        if (value != null) {
                            message = key + " = " + value;
                        }
                        else {
                            message = key + " not exists";
                        }
                    }
                    // 出すだけ出す
                    PendingIntent notifyIntent = PendingIntent.getActivity(this, 0,
                            new Intent("android.intent.action.VIEW", notifyUri), 0);

                    NotificationManager notifyManager
                            = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    Notification note = new Notification();
                    note.icon = R.drawable.ic_launcher;
                    // FLAG_AUTO_CANCEL removes the notification once the user taps it.
                    note.flags = Notification.FLAG_AUTO_CANCEL;
                    note.tickerText = notifyMessage;
                    note.setLatestEventInfo(getApplicationContext(), notifyTitle, notifyMessage, notifyIntent);
                    // The fixed id 1 means each new message replaces the previous notification
                    // instead of adding another.
                    notifyManager.notify(1, note);
                }
            }
            else {
                message = "unknown message type : " + messageType;
            }
        }
        // Reached for every message type, including empty extras, so the wakeful intent is always
        // completed.
        GCMBroadcastReceiver.completeWakefulIntent(intent);
    }
}
