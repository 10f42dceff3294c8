package com.bravolio.mail.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.BigTextStyle;
import androidx.core.app.NotificationCompat.InboxStyle;

import app.di.ServiceLocator;
import app.config2.IntValue;

import com.google.common.primitives.Ints;
import com.bravolio.mail.dto.MailDescriptorDto;
import com.bravolio.mail.model.mapper.HtmlPreview;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import timber.log.Timber;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Posts mail notifications. Id -1 is reserved for the group summary, or for the single combined
 * notification when not grouping. Individual mails use ids from getNotificationId, so they can be
 * cancelled one by one.
 */
public class NotificationDisplayer implements NotificationHandler {
  // notifications within this period after the last one use the silent channel.
  private final static long QUIET_PERIOD_MILLIS = TimeUnit.SECONDS.toMillis(10);

  IntValue dateFormatter;
  NotificationManager notificationManager;
  SettingsPreferences settings;

  NotificationList notificationList;
  private Context context;
  /**
   * Starts at 0, so the first notification after construction always counts as past the quiet
   * period.
   */
  private long lastNotificationTime;

  public NotificationDisplayer(Context context) {
    ServiceLocator.getInstance().injectNotificationTarget3(this);
    this.context = context;
    // The adapter registers itself as queue listener, so every addDescriptors call that leaves the
    // queue non-empty ends up in show().
    notificationList = new NotificationQueueAdapter(this);
  }

  private boolean isGroupable(final List<MailDescriptorDto> descriptors) {
    // Grouping needs API 24 and one to five descriptors; otherwise one combined notification is
    // posted. Example: 3 new mails on API 26 give a summary plus 3 children, while 7 give one
    // inbox-style notification.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && descriptors.size() >= 1 && descriptors.size() <= 5;
  }

  /**
   * appends author and subject to a spannable string that looks like this "author subject"
   *
   * @param inboxStyle
   * @param author
   * @param subject
   */
  private void setSpannedText(InboxStyle inboxStyle, String author, String subject) {
    // Example: author "Ann" and subject "Hi" give "Ann Hi" with the first 3 characters styled. A
    // null or empty author leaves only the subject.
    String content = author + " " + subject;
    Spannable spannableAuthor = author != null && !author.isEmpty() ? Spans.styledPrefix(content, author.length()) : new SpannableString(subject);
    inboxStyle.addLine(spannableAuthor);
  }

  /**
   * Create bundle with necessary data to be send later.
   * @param descriptor MailDescriptor used to extract Mail informations.
   * @return Bundle with Intent extras.
   */
  private Bundle buildExtras(MailDescriptorDto descriptor) {
    Bundle bundle = new Bundle();

    // set Id of mail
    Long mailId = descriptor.getMailId();
    // Either the local mail id or the pair of remote ids is sent, never both, so receivers must
    // handle both forms.
    boolean hasMailId = mailId != null;
    if (hasMailId) {
      bundle.putLong("KEY_MAIL_ID", mailId);
    } else {
      // no local mail id, fall back to the remote ids
      bundle.putString("KEY_REMOTE_MAIL_ID", descriptor.getRecipient());
      bundle.putString("KEY_REMOTE_FOLDER_ID", descriptor.getSender());
    }

    // Below API 24 the content id is -1, the same value the summary intent sends.
    if (!isNougatOrAbove()) {
      bundle.putLong("KEY_NOTIFICATION_CONTENT_ID", -1);
    } else {
      // fallback if mailId is not retrieveable.
      if (hasMailId) {
        bundle.putLong("KEY_NOTIFICATION_CONTENT_ID", mailId);
      } else {
        // The content id is a long in the other branches but a String here; readers must check
        // which type is present.
        bundle.putString("KEY_NOTIFICATION_CONTENT_ID", descriptor.getRecipient());
      }
    }

    // getSubject turns a null subject into "", so KEY_SUBJECT is never null.
    bundle.putString("KEY_SUBJECT", getSubject(descriptor));
    bundle.putLong("KEY_RECEIVED", descriptor.getReceived());
    return bundle;
  }

  /**
   * Create notification channel id depending on time span since last notification
   * @return ChannelId
   */
  private String getChannelId() {
    // Within 10 seconds of the last notification the silent channel is used, so bursts don't sound
    // repeatedly.
    if (isCooldownElapsed()) {
      return context.getString(R.string.notification_channel_id);
    }
    return context.getString(R.string.notification_channel_id_silent);
  }

  private String getSubject(MailDescriptorDto descriptor) {
    String subject = descriptor.getSubject();
    if (subject == null) {
      subject = "";
    }
    return subject;
  }

  private int getNotificationId(MailDescriptorDto descriptor) {
    int id;
    Long mailId = descriptor.getMailId();
    // Falls back to the recipient's hashCode, so the recipient must be non-null whenever the mail
    // id is null. cancelByRemoteId hashes the remote id the same way to find this notification.
    if (mailId != null) {
      id = Ints.checkedCast(mailId);
    } else {
      // use hashcode from message Id as fallback id when no mail id is available!
      id =  descriptor.getRecipient().hashCode();
    }
    return id;
  }

  /**
   * Creates a pending intent with the given action for a notification.
   * @param descriptor Descriptor of the corresponding notification.
   * @param action ACTION constant that is attached to intent.
   * @param receiverClass If intent is sent, its information will be received from this broadcastreceiver class.
   */
  private PendingIntent createActionIntent(MailDescriptorDto descriptor, String action, Class receiverClass) {
    Bundle extras = buildExtras(descriptor);
    // Using the notification id as request code keeps intents of different mails apart. The mark
    // and reply intents of the same mail differ by action.
    return PendingIntents.forReceiver(getNotificationId(descriptor), receiverClass, action, extras);
  }

  private NotificationCompat.Builder createGroupSummary(int notificationId) {
    NotificationCompat.Builder groupSummary = createBuilder(notificationId, null, null);
    // Same group key as buildSingleBase sets on API 24+, which ties the single notifications to
    // this summary.
    groupSummary.setGroup("NOTIFICATION_GROUP_KEY");
    groupSummary.setGroupSummary(true);
    // Tapping and dismissing the summary both use summary intents carrying content id -1.
    groupSummary.setContentIntent(createSummaryIntent(false));
    groupSummary.setDeleteIntent(createSummaryIntent(true));
    return groupSummary;
  }

  /**
   * Check if Android version is 7.0 Android Nougat or newer.
   * @return true or false based on version being above or below 7.0 Android Nougat
   **/
  private boolean isNougatOrAbove() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
  }

  private void postNotification(int notificationId, NotificationCompat.Builder builder) {
      try {
          // Any failure while building or posting is logged and swallowed, so one bad notification
          // doesn't stop the rest of show().
          Notification notification = builder.build();
          notificationManager.notify(notificationId, notification);
        Timber.d("Notification Manager notifyed");
      } catch (Exception ex) {
          Timber.e(ex);
      }
  }

  /**
   * Create notification builder with default parameters.
   * @param iconId Id of Icon
   * @param title Title, can be null
   * @param amount Number attached to notification
   * @return Notification Builder
   */
  private NotificationCompat.Builder createBuilder(int iconId, String title, Integer amount) {
    // The channel is picked when each builder is created, so the quiet period is judged per
    // builder, not per show() call.
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId());

    builder.setSmallIcon(iconId);
    builder.setAutoCancel(true);
    builder.setGroupAlertBehavior(1);

    if (title != null) builder.setContentTitle(title);
    if (amount != null) builder.setContentInfo(String.valueOf(amount));

    // Inside the quiet period no priority is applied and the timer is not restarted. Past it, this
    // builder restarts the timer, so every later builder in the same show() lands on the silent
    // channel. Example: last notification at 0 s, then show at 12 s with three mails: the summary
    // is audible, and the three single notifications are silent.
    if (!isCooldownElapsed()) return builder;

    applyPriority(builder);
    markNotified();

    return builder;
  }

  /**
   * Creates a Notification Channel for a time, when notifications should be audible and appear on screen.
   * @param context Context to get resources from.
   * @param notificationManager notificationManager that is given the notification channel.
   */
  @TargetApi(Build.VERSION_CODES.O)
  public static void createChannel(Context context, NotificationManager notificationManager) {
    String channelId = context.getString(R.string.notification_channel_id);
    String channelName = context.getString(com.karumi.dexter.R.string.app_name);

    // Both channels share the app name and default importance; they differ only in sound and
    // vibration.
    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    notificationChannel.enableVibration(true);

    AudioAttributes audioAttributes = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_UNKNOWN)
            .build();

    // Plays the system default notification sound.
    notificationChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes);
    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    notificationManager.createNotificationChannel(notificationChannel);
  }

  /**
   * Creates a Notification Channel for a time, when notifications should be muted.
   * @param context Context to get resources from.
   * @param notificationManager notificationManager that is given the notification channel.
   */
  @TargetApi(Build.VERSION_CODES.O)
  public static void createSilentChannel(Context context, NotificationManager notificationManager) {
    String channelName = context.getString(com.karumi.dexter.R.string.app_name);
    String channelId = context.getString(R.string.notification_channel_id_silent);

    NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
    notificationChannel.enableVibration(false);
    // A null sound makes this channel silent. Both channels have to exist on API 26+ before
    // builders post to their ids.
    notificationChannel.setSound(null, null);
    notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
    notificationManager.createNotificationChannel(notificationChannel);
  }

  /**
   * Mark this moment as latest notification.
   */
  private void markNotified() {
    this.lastNotificationTime = System.currentTimeMillis();
  }

  /**
   * Applies priority, sound and vibration options set in the settings
   * @param builder Builder that is used to create for notification.
   */
  private void applyPriority(NotificationCompat.Builder builder) {
    boolean enableSound = settings.isNotificationSoundEnabled();
    boolean enableVibration = settings.isNotificationVibrationEnabled();
    // With both sound and vibration turned off, no option is set here.
    if (enableSound && enableVibration) {
      builder.setDefaults(NotificationCompat.DEFAULT_ALL);
    } else if (!enableSound && enableVibration) {
      builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
    } else if (enableSound && !enableVibration) {
      builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
    }
  }


  /**
   * Check if the quiet period since the last notification has elapsed.
   */
  private boolean isCooldownElapsed() {
    // The test is strictly greater, so exactly 10 000 ms after the last notification still counts
    // as quiet.
    return System.currentTimeMillis() - lastNotificationTime > QUIET_PERIOD_MILLIS;
  }


  /**
   * Show pending notifications.
   */
  @Override
  public void showPending() {
    List<MailDescriptorDto> descriptors = notificationList.getDescriptors();
    // Nothing is posted for an empty queue.
    if (descriptors.size() > 0) {
      show(descriptors);
    }
  }

  @Override
  public void cancelById(long mailId) {
    // 0 is ignored. -1 stands for the summary and clears every pending descriptor.
    if (mailId == 0) {
      return;
    }
    if (mailId == -1) {
      notificationList.clear();
    } else {
      notificationList.removeById(mailId);
      // Once the last descriptor is gone, the summary at id -1 is cancelled as well.
      if (notificationList.getDescriptors().isEmpty()) {
        // -1 means group summary notification. we have to remove it when all notifications are deleted.
        notificationManager.cancel(-1);
      }
    }
    notificationManager.cancel(Ints.checkedCast(mailId));
  }

  /**
   * Displays notification(s) for the given descriptors if notifications are available.
   */
  @Override
  public void show(List<MailDescriptorDto> descriptors) {
    // Nothing is shown while the app is in the foreground; the descriptors stay queued for
    // showPending.
    if (!notificationList.isAvailable()) {
      return;
    }

    if (isGroupable(descriptors)) {
      int groupId = -1;
      // The summary is posted first so the single notifications have a group to join.
      NotificationCompat.Builder groupSummary = createGroupSummary(R.drawable.ic_notification);

      postNotification(groupId, groupSummary);

      // Creating summary notifications with group summary.
      for (MailDescriptorDto descriptor : descriptors) {
        final NotificationCompat.Builder builder = buildSingleBuilder(descriptor);
        final int notifyId = getNotificationId(descriptor);
        postNotification(notifyId, builder);
      }
      Timber.d("Displaying notifications on Android Nougat or above");
    } else {
      if (descriptors.size() == 1) {
        NotificationCompat.Builder builder = buildSingleBuilder(descriptors.get(0));
        Timber.d("Displaying single notification");
        // Without grouping, each call replaces the previous notification at -1 instead of
        // stacking.
        postNotification(-1, builder);
      } else {
        NotificationCompat.Builder builder = buildMultipleBuilder(descriptors);
        Timber.d("Displaying multiple notifications");
        postNotification(-1, builder);
      }
    }

    // Restarts the quiet period even when every builder in this call used the silent channel.
    markNotified();
  }

  @Override
  public void cancelByRemoteId(String remoteId) {
    if (remoteId == null) {
      return;
    }

    // Removes descriptors whose getRecipient equals remoteId.
    notificationList.removeByRemoteId(remoteId);

    if (notificationList.getDescriptors().isEmpty()) {
      // -1 means group summary notification. we have to remove it when all notifications are deleted.
      notificationManager.cancel(-1);
    }

    // Must hash the same way getNotificationId does for descriptors without a mail id, or the
    // posted notification is not matched.
    notificationManager.cancel(Ints.checkedCast(remoteId.hashCode()));
  }

  /**
   * Adds descriptors to the notification list.
   * @param descriptors MailDescriptors to add.
   */
  public void enqueue(List<MailDescriptorDto> descriptors) {
        // Display happens through the queue listener, not here.
        notificationList.addDescriptors(descriptors);
  }

  /**
   * Build intents for summary notification chosing NotificationReceiver to display the activity.
   * @param isDelete   true uses NotificationDeletedReceiver to clear quickactionlist, false uses NotificationReceiver to display activity.
   * @return broadcast intent using defined Receiver (NotificationDeleteReceiver or NotificationReceiver).
   */
  public PendingIntent createSummaryIntent(boolean isDelete) {
    Class receiverClass = isDelete ? NotificationDeletedReceiver.class : NotificationReceiver.class;
    Bundle extras = new Bundle();
    extras.putLong("KEY_NOTIFICATION_CONTENT_ID", -1);
    // Request code 1 is shared by every summary intent; the receiver class tells tap and dismiss
    // apart.
    return PendingIntents.forReceiver(1, receiverClass, "ACTION_NOTIFICATION", extras);
  }

  /**
   * Build intents for single mail notifications.
   * @param isDelete   true uses NotificationDeletedReceiver to clear quickactionlist, false displays the single mail view.
   * @param descriptor MailDescriptor with information for one message.
   * @return broadcast intent using defined Receiver (NotificationDeleteReceiver or SingleMailNotificationReceiver).
   */
  public PendingIntent createSingleIntent(boolean isDelete, MailDescriptorDto descriptor) {
    Class receiverClass  = isDelete ? NotificationDeletedReceiver.class : SingleMailNotificationReceiver.class;
    Bundle extras = buildExtras(descriptor);
    // A tap goes to SingleMailNotificationReceiver and a dismiss to NotificationDeletedReceiver;
    // both carry buildExtras.
    return PendingIntents.forReceiver(getNotificationId(descriptor), receiverClass, "ACTION_NOTIFICATION", extras);
  }

  /**
   * Build notification builder for multiple mail notifications.
   */
  public NotificationCompat.Builder buildMultipleBuilder(List<MailDescriptorDto> descriptors) {
    InboxStyle inboxStyle = new InboxStyle();
    String body = "";
    int count = descriptors.size();
    body += count + " ";
    body += context.getString(R.string.notification_new_messages);
    final int maxDisplayable = 5;
    int amount = 0;

    for (MailDescriptorDto descriptor : descriptors) {
      // At most five lines are added. Example: 7 descriptors give five lines plus the "more
      // messages" line, with the text "7 " followed by the new-messages string.
      if ((amount < maxDisplayable) && ((amount + 1) <= count)) {
        amount++;
        String title = notificationList.getTitle(descriptor);
        String subject = getSubject(descriptor);
        setSpannedText(inboxStyle, title, subject);
        continue;
      }
      break;
    }

    if (count > maxDisplayable) {
      inboxStyle.addLine(context.getString(R.string.notification_more_messages));
    }

    NotificationCompat.Builder builder = buildSummaryBase(R.drawable.ic_notification, body, count);
    builder.setStyle(inboxStyle);
    return builder;
  }

  /**
   * Build notification builder for single mail notifications.
   */
  public NotificationCompat.Builder buildSingleBuilder(MailDescriptorDto descriptor) {
    String title = notificationList.getTitle(descriptor);
    String subject = getSubject(descriptor);
    // The whole subject is styled, not just a prefix.
    Spannable spannedSubject = Spans.styledPrefix(subject, subject.length());

    // The leading newline puts the teaser below the subject in the expanded text.
    String htmlPreview = "\n" + HtmlPreview.ellipsize(descriptor.getTeaser(), dateFormatter);

    NotificationCompat.Builder builder = buildSingleBase(R.drawable.ic_notification, title, 1, descriptor);
    // Uses the received time, not the posting time.
    builder.setWhen(descriptor.getReceived());
    builder.addAction(R.drawable.ic_action_notification_unread, context.getString(R.string.mark), createActionIntent(descriptor, "ACTION_NOTIFICATION_MARK_AS_READ", NotificationMarkReceiver.class));
    builder.addAction(R.drawable.ic_action_notification_reply, context.getString(R.string.reply_all), createActionIntent(descriptor, "ACTION_NOTIFICATION_REPLAY_ALL", NotificationReplyAllReceiver.class));
    CharSequence concatenatedSpan = TextUtils.concat(spannedSubject, htmlPreview);
    // The collapsed view shows only the subject; the expanded view adds the teaser.
    builder.setContentText(spannedSubject);
    BigTextStyle bigTextStyle = new BigTextStyle();
    bigTextStyle.bigText(concatenatedSpan);
    builder.setStyle(bigTextStyle);
    return builder;
  }

  /**
   * Build basic notification builder for multiple mail notifications.
   */
  public NotificationCompat.Builder buildSummaryBase(int iconId, String title, int amount) {
    NotificationCompat.Builder builder = createBuilder(iconId, title, amount);
    builder.setContentIntent(createSummaryIntent(false));
    builder.setDeleteIntent(createSummaryIntent(true));
    return builder;
  }

  /**
   * Build basic notification builder for single notifications.
   */
  public NotificationCompat.Builder buildSingleBase(int iconId, String title, int amount, MailDescriptorDto descriptor) {
    NotificationCompat.Builder builder = createBuilder(iconId, title, amount);
    builder.setContentIntent(createSingleIntent(false, descriptor));
    builder.setDeleteIntent(createSingleIntent(true, descriptor));
    // The group key is set only on API 24+, the same condition isGroupable checks.
    if (isNougatOrAbove()) {
      builder.setGroup("NOTIFICATION_GROUP_KEY");
    }
    return builder;
  }
}
