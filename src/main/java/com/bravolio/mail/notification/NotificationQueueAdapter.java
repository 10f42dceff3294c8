/*
 * Adapts a NotificationQueue to the NotificationList interface and forwards list operations to it
 * unchanged. It also registers as the queue's listener, passing every reported change to the
 * handler's show method. As a result, adding descriptors to the queue leads straight to displayed
 * notifications.
 */
package com.bravolio.mail.notification;

import app.di.ServiceLocator;

import com.bravolio.mail.dto.MailDescriptorDto;

import java.util.List;

public class NotificationQueueAdapter implements NotificationList {

  NotificationHandler handler;
  NotificationQueue queue;

  NotificationQueue.QueueListener queueListener = new NotificationQueue.QueueListener() {
    @Override
    public void onChanged(List<MailDescriptorDto> descriptors) {
      onDescriptorsChanged(descriptors);
    }
  };

  public NotificationQueueAdapter(NotificationHandler handler) {
    ServiceLocator.getInstance().injectNotificationTarget6(this);
    // queue is null until the injection call above sets it, so this line must follow that call.
    queue.setListener(queueListener);
    this.handler = handler;
  }

  @Override
  public boolean isAvailable() {
    return queue.isAvailable();
  }

  @Override
  public List<MailDescriptorDto> getDescriptors() {
    return queue.getDescriptors();
  }

  @Override
  public void addDescriptors(List<MailDescriptorDto> descriptors) {
    queue.addDescriptors(descriptors);
  }

  @Override
  public void clear() {
    queue.clear();
  }

  @Override
  public void removeById(long mailId) {
    queue.removeById(mailId);
  }

  @Override
  public String getTitle(MailDescriptorDto descriptor) {
    // Falls back to the body when the title is null or empty; for example, a title of "" with body
    // "Hi" yields "Hi".
    return descriptor.getTitle() != null && !descriptor.getTitle().isEmpty() ? descriptor.getTitle() : descriptor.getBody();
  }

  @Override
  public void removeByRemoteId(String remoteId) {
    queue.removeByRemoteId(remoteId);
  }

  public void onDescriptorsChanged(List<MailDescriptorDto> descriptors) {
    handler.show(descriptors);
  }
}
