/*
 * Handles push intents handed over by GcmBroadcastReceiver on the IntentService worker thread,
 * turning qualifying chat pushes into a system notification. The path runs from message-type
 * detection to parsing the "appdata" JSON payload, then checks its version and user or
 * installation identity, updates the unread count, and drops duplicate messages. Next it asks the
 * controller's listener, or falls back to on-screen state, whether to notify, and finally builds
 * the notification with a tap target and, from API 24, an inline reply action.
 * SdkController.instance is shared state and is set up here if absent, and the wake lock is
 * released at the end.
 */
package com.mirefen.acmapp.sampleapp;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;

import com.mitanix.dimelosdk.helpers.SdkLog;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.mitanix.dimelosdk.main.ChatActivity;
import com.mitanix.dimelosdk.main.ReplyBroadcastReceiver;
import com.mitanix.dimelosdk.main.SdkController;
import com.mirefen.acmapp.R;

import chat.Message2;
import chat.MessagePager;

import androidx.core.content.ContextCompat;

import messaging.GcmClient;

import androidx.core.app.NavUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GcmIntentService extends IntentService {

	public GcmIntentService() {
		super("GcmIntentService");
	}

	@Override
	public void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
		// The shared client is created lazily under the class lock, so this check-then-set cannot
		// interleave with other code that creates it under the same lock.
		synchronized (GcmClient.class) {
			if (GcmClient.instance == null) {
				String packageName = getPackageName();
				Log.w("GCM", "GCM SDK is deprecated, " + packageName + " should update to use FCM");
				(GcmClient.instance = new GcmClient()).context = getApplicationContext();
			}
		}

		// Only intents with the GCM receive action carry a message type; it defaults to "gcm"
		String messageType;
		// Intents without the receive action get a null type, which fails the "gcm" check below. A
		// receive intent with no "message_type" extra counts as an ordinary "gcm" message.
		if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			messageType = null;
		} else {
			messageType = intent.getStringExtra("message_type");
			if (messageType == null) {
				messageType = "gcm";
			}
		}

		// Error reports, deleted-message notices and intents with no extras end here with no
		// further work besides releasing the wake lock.
		if (extras != null && !extras.isEmpty() && !"send_error".equals(messageType) && !"deleted_messages".equals(messageType)) {
            if ("gcm".equals(messageType)) {

				// Runs for every ordinary push, including pushes that carry no "appdata" and are
				// ignored by the SDK path.
				MainActivityLiveChat.onPushReceived(this);

                if (extras.containsKey("appdata")) {
                    // SDK entry point
                    if (SdkController.instance == null) { SdkController.setup(this); }
                    SdkController controller = SdkController.instance;
                    SdkLog.debug("Mitanix.consumeNotification entry point");
                    // Stays null unless the payload passes the version and identity checks; it is
                    // the gate for all notification work at the null check further down.
                    JSONObject jsonObject = null;
                    try {
                        JSONObject payload = new JSONObject(extras.getString("appdata"));
                        if (extras.containsKey("mitanix") || payload.has("mitanix")) {
                            String version;
                            if (extras.containsKey("mitanix")) {
                                version = extras.getString("mitanix");
                            } else {
                                version = payload.getString("mitanix");
                            }
                            // Payloads newer than version 1.999999 are ignored
                            if (version != null && Double.valueOf(version).compareTo(Double.valueOf("1.999999")) <= 0) {
                                boolean matches;
                                // The uid check fails only when the payload has a String uid, the
                                // controller knows its user, and the two differ. A missing uid or
                                // an unknown local user lets it pass.
                                if (!payload.has("uid") || !(payload.get("uid") instanceof String) || controller.userIdentifier == null || payload.get("uid").equals(controller.userIdentifier)) {
                                    // The installation id is compared only when the payload has no
                                    // uid and carries a String "i". Example: no uid and "i" equal
                                    // to controller.installationId gives a match, while a
                                    // different "i" mutes the push.
                                    if (payload.has("uid") || !payload.has("i") || !(payload.get("i") instanceof String)) {
                                        matches = true;
                                    } else {
                                        Object payloadInstallationId = payload.get("i");
                                        String installationId;
                                        // Reads installationId under the controller's monitor, the
                                        // same lock other code may hold while setting it.
                                        synchronized (controller) {
                                            installationId = controller.installationId;
                                        }
                                        matches = payloadInstallationId.equals(installationId);
                                    }
                                } else {
                                    matches = false;
                                }
                                if (matches) {
                                    // The unread count is updated only for payloads addressed to
                                    // this user or installation, whether or not a notification is
                                    // shown later.
                                    controller.appState.connection.jsonHandler.updateUnreadCount(payload, null);
                                    jsonObject = payload;
                                } else {
                                    SdkLog.debug("Mitanix notification muted because of a userId/installationId mismatch");
                                }
                            }
                        }
                    } catch (JSONException | NumberFormatException e) {
                        // Malformed JSON or a bad version string leaves jsonObject null, so the
                        // push is dropped after logging.
                        SdkLog.debug(e.getLocalizedMessage());
                    }
                    if (jsonObject != null) {
                        Message2 message2 = new Message2(extras);
                        // With autoRefresh off, a matching push updates the unread count but
                        // stores nothing and shows nothing.
                        if (controller.autoRefresh) {
                            // Plain messages are only shown once; unknown ones are stored first
                            boolean isNewMessage = true;
                            // Messages with attachments or tracking skip the duplicate lookup and
                            // always count as new.
                            if (!message2.hasAttachments && !message2.isTracked) {
                                MessagePager messages = controller.appState.connection.messageList;
                                // A uuid already in the list means this message was seen before,
                                // so no second notification is shown.
                                if (messages.findMessage(message2.uuid) != null) {
                                    isNewMessage = false;
                                } else {
                                    try {
                                        JSONArray array = new JSONArray();
                                        array.put(message2.toJson());
                                        // A message not yet in the list is stored before
                                        // notifying. If toJson fails, the message is still treated
                                        // as new and notified.
                                        messages.parseMessages(array, true);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            if (isNewMessage) {
                                String text = message2.text;
                                boolean shouldDisplayNotification;
                                SdkController.SdkCallback listener = controller.listener;
                                if (listener == null) {
                                    // The default rule shows the notification only when no chat
                                    // adapter is visible. Example: one ChatActivity alive but zero
                                    // visible adapters gives true on both sides and shows it,
                                    // while one visible adapter makes both sides false and hides
                                    // it.
                                    shouldDisplayNotification = (ChatActivity.instanceCount.get() <= 0 || controller.countVisibleAdapters() <= 0) && (controller.adapters.isEmpty() || controller.countVisibleAdapters() == 0);
                                } else {
                                    boolean flag = false;
                                    try {
                                        // getMethod resolves the public method on the listener's
                                        // runtime class. Its declaring class differs from
                                        // SdkCallback only when the listener's class or a
                                        // superclass below SdkCallback overrides it, so only an
                                        // overriding listener is asked. A missing method leaves
                                        // flag false and the default rule applies.
                                        flag = !listener.getClass().getMethod("mitanixShouldDisplayNotificationWithText", SdkController.class, String.class).getDeclaringClass().equals(SdkController.SdkCallback.class);
                                    } catch (NoSuchMethodException e) {
                                    }
                                    if (flag) {
                                        shouldDisplayNotification = controller.listener.shouldProceed(controller, message2.text);
                                    } else {
                                        shouldDisplayNotification = (ChatActivity.instanceCount.get() <= 0 || controller.countVisibleAdapters() <= 0) && (controller.adapters.isEmpty() || controller.countVisibleAdapters() == 0);
                                    }
                                }
                                if (shouldDisplayNotification) {
                                    final NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                                    Notification.Builder builder = new Notification.Builder(this).setAutoCancel(true).setSmallIcon(getApplicationInfo().icon).setContentText(text).setContentTitle(getApplicationInfo().loadLabel(getPackageManager()).toString()).setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
                                    // A result of 0 is PackageManager.PERMISSION_GRANTED. The
                                    // array is an off/on pattern in milliseconds: wait 200,
                                    // vibrate 400, wait 200, vibrate 400.
                                    if (this.checkCallingOrSelfPermission("android.permission.VIBRATE") == 0) {
                                        builder.setVibrate(new long[]{200, 400, 200, 400});
                                    }
                                    TypedValue typedValue = new TypedValue();
                                    // Uses the app theme's primary color when the attribute
                                    // resolves, else a bundled grey.
                                    if (this.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true)) {
                                        builder.setColor(typedValue.data);
                                    } else {
                                        builder.setColor(ContextCompat.getColor(this, R.color.mitanix_grey));
                                    }
                                    builder.setCategory("msg");

                                    boolean hasParent;
                                    try {
                                        // Only decides whether ChatActivity declares a parent in
                                        // the manifest. The intent built here is not reused beyond
                                        // setting hasParent.
                                        String parentName = NavUtils.getParentActivityName(this, new ComponentName(this, ChatActivity.class));
                                        Intent parentIntent;
                                        if (parentName == null) {
                                            parentIntent = null;
                                        } else {
                                            ComponentName parentComponent = new ComponentName(this, parentName);
                                            parentIntent = NavUtils.getParentActivityName(this, parentComponent) == null ? Intent.makeMainActivity(parentComponent) : new Intent().setComponent(parentComponent);
                                        }
                                        hasParent = parentIntent != null;
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                        hasParent = false;
                                    }

                                    PendingIntent pIntent;
                                    if (hasParent) {
                                        // Back stack made of the chat activity's parents, followed by the chat activity
                                        ArrayList<Intent> stack = new ArrayList<>();
                                        ComponentName chatComponent = new ComponentName(this, ChatActivity.class);
                                        // Always 0 because the list is empty here, so each parent
                                        // is inserted at the front. Example: ChatActivity's parent
                                        // A, whose parent is B, yields [B, A], then the chat
                                        // intent is appended to give [B, A, ChatActivity].
                                        int insertIndex = stack.size();
                                        try {
                                            for (Intent parent = NavUtils.getParentActivityIntent(this, chatComponent); parent != null; parent = NavUtils.getParentActivityIntent(this, parent.getComponent())) {
                                                stack.add(insertIndex, parent);
                                            }
                                        } catch (PackageManager.NameNotFoundException e) {
                                            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
                                            // A broken parent chain in the manifest propagates as
                                            // an IllegalArgumentException.
                                            throw new IllegalArgumentException(e);
                                        }
                                        // The chat activity goes on top. CLEAR_TOP with SINGLE_TOP
                                        // reuses a running instance instead of stacking another.
                                        stack.add(SdkController.addConfigExtras(new Intent(this, ChatActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                                        if (stack.isEmpty()) {
                                            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
                                        }
                                        Intent[] intents = stack.toArray(new Intent[0]);
                                        // The root intent is copied before flags are added, so the
                                        // intent returned by NavUtils is left unchanged. NEW_TASK
                                        // with CLEAR_TASK rebuilds the task from this stack, and
                                        // TASK_ON_HOME returns to the home screen on back.
                                        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                                        // Request code 1 keeps this PendingIntent separate from
                                        // the launcher one that uses code 0. CANCEL_CURRENT
                                        // replaces any earlier one with the same code.
                                        pIntent = PendingIntent.getActivities(this, 1, intents, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);
                                    } else {
                                        // Without a declared parent, tapping opens the app's
                                        // launcher activity instead of the chat.
                                        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(this.getPackageName());
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        pIntent = PendingIntent.getActivity(this, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                    }
                                    builder.setContentIntent(pIntent);
                                    builder.setTicker(text);
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        // FLAG_MUTABLE is required so the system can add the
                                        // user's typed reply to the broadcast intent sent to
                                        // ReplyBroadcastReceiver.
                                        PendingIntent replyPendingIntent = PendingIntent.getBroadcast(this, 0, SdkController.addConfigExtras(new Intent(this, ReplyBroadcastReceiver.class)), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                                        // The reply text is delivered under the "KEY_INLINE_REPLY"
                                        // RemoteInput key. Label and title come from the
                                        // controller's resolveStringKey with bundled string
                                        // resources passed in.
                                        RemoteInput remoteInput = new RemoteInput.Builder("KEY_INLINE_REPLY").setLabel(this.getString(SdkController.requireInstance().resolveStringKey(this, "notification_reply_response", R.string.rc_notification_reply_response))).build();
                                        Notification.Action action = new Notification.Action.Builder(android.R.drawable.ic_input_get, this.getString(SdkController.requireInstance().resolveStringKey(this, "notification_reply_title", R.string.rc_notification_reply_title)), replyPendingIntent).addRemoteInput(remoteInput).setAllowGeneratedReplies(false).build();
                                        builder.addAction(action);
                                    }
                                    String channelId = "5350";
                                    // getIdentifier returns 0 when the app defines no such string,
                                    // so the channel name falls back to the app label.
                                    int resId = this.getResources().getIdentifier("mitanix_notification_channel_name", "string", this.getPackageName());
                                    String channelName = resId != 0 ? getString(resId) : getApplicationInfo().loadLabel(this.getPackageManager()).toString();
                                    // Channels exist only from API 26. Creating a channel with the
                                    // same fixed id again keeps a single channel instead of adding
                                    // new ones.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        builder.setChannelId(channelId);
                                        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                                        channel.enableLights(true);
                                        channel.enableVibration(true);
                                        notificationManager.createNotificationChannel(channel);
                                    }
                                    // Priority applies to devices below API 26; from 26 the
                                    // channel's high importance governs.
                                    builder.setPriority(Notification.PRIORITY_HIGH);
                                    Notification notification = builder.build();
                                    // The fixed id means each new chat notification replaces the
                                    // previous one instead of stacking.
                                    notificationManager.notify(5347, notification);
                                }
                            }
                        }

                    }
                }
            }
		}

		    // Release the wake lock provided by the WakefulBroadcastReceiver.
		    WakefulBroadcastReceiver.completeWakefulIntent(intent);
	}

}
