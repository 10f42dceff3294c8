package com.bravolio.mail.notification;

import com.bravolio.mail.dto.MailDescriptorDto;

import java.util.List;

/**
 * MailDescriptorQueue implements this. It keeps descriptors in memory and mirrors every change
 * into a persistent store.
 */
public interface NotificationQueue {

  public interface QueueListener {
    /**
     * Receives the queue's whole current list, not only the descriptors just added.
     * MailDescriptorQueue never calls it with an empty list.
     */
    void onChanged(List<MailDescriptorDto> descriptors);
  }

  /**
   * check if queue is actually displayed
   *
   * @return true if queue is enabled.
   */
  boolean isAvailable();

  /**
   * Return list of puffered descriptors.
   *
   * @return list on mail descriptors.
   */
  List<MailDescriptorDto> getDescriptors();

  /**
   * Add descriptors to list.
   *
   * @param descriptors descriptors.
   */
  void addDescriptors(List<MailDescriptorDto> descriptors);

  /**
   * Clear all notifications.
   */
  void clear();

  /**
   * Remove notification with given id.
   *
   * @param id mailId of notification.
   */
  void removeById(long id);

  /**
   * Remove notification with remote message id.
   *
   * @param remoteId remote message id of notification.
   */
  void removeByRemoteId(String remoteId);

  /**
   * Set Queue Listener to notify UI about changes.
   *
   * @param listener Listener.
   */
  void setListener(QueueListener listener);
}
