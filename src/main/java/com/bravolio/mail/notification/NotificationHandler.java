package com.bravolio.mail.notification;

import com.bravolio.mail.dto.MailDescriptorDto;

import java.util.List;

/**
 * In NotificationDisplayer, cancelById ignores 0 and treats -1 as "clear everything".
 * cancelByRemoteId ignores null.
 */
public interface NotificationHandler {
  /**
   * Display all currently pending notifications to user.
   */
  public void showPending();

  /**
   * Cancel notification by mailId.
   * @param mailId id of notification to cancel (long digit value of message id).
   */
  public void cancelById(long mailId);

  /**
   * Show notification for given descriptors.
   * @param descriptors descriptors to display notifications for.
   */
  public void show(List<MailDescriptorDto> descriptors);

  /**
   * Cancel notification by remote message id.
   * @param remoteId id of notification to cancel.
   */
  public void cancelByRemoteId(String remoteId);
}
