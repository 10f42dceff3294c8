package com.bravolio.mail.notification;

import com.bravolio.mail.dto.MailDescriptorDto;

import java.util.List;

/**
 * NotificationQueueAdapter implements this by delegating to a NotificationQueue. The exception is
 * getTitle, which falls back to the body when the title is null or empty.
 */
public interface NotificationList {
  /**
   * check if queue is actually displayed
   */
  public boolean isAvailable();

  /**
   * Return list of puffered descriptors.
   */
  public List<MailDescriptorDto> getDescriptors();

  /**
   * Add descriptors to list.
   */
  public void addDescriptors(List<MailDescriptorDto> descriptors);

  /**
   * Clear all notifications.
   */
  public void clear();

  /**
   * Remove notification with given id.
   * @param mailId mailId of notification.
   */
  public void removeById(long mailId);

  /**
   * Returns best title to display
   */
  public String getTitle(MailDescriptorDto descriptor);

  /**
   * Remove notification with remote message id.
   * @param remoteId remote message id of notification.
   */
  public void removeByRemoteId(String remoteId);
}
