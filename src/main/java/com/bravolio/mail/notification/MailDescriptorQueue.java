/*
 * Keeps mail descriptors in a memory list backed by a persistent store: the whole store is loaded
 * once on construction, and each add, clear or removal is written through to it. Additions are
 * re-sorted newest first and then reported to the listener with the full list; within this class
 * no other change is reported. Availability is true only while the app is in the background.
 */
package com.bravolio.mail.notification;

import app.di.ServiceLocator;

import com.google.common.collect.Ordering;
import com.google.common.primitives.Longs;
import com.bravolio.mail.application.ForegroundTracker;
import com.bravolio.mail.dto.MailDescriptorDto;

import timber.log.Timber;

import java.util.Collections;
import java.util.List;

public class MailDescriptorQueue implements NotificationQueue {
  /**
   * Sorts ascending by received time and then reverses, so a descriptor received at 200 comes
   * before one received at 100.
   */
  private final static Ordering<MailDescriptorDto> RECEIVED_ORDERING = new Ordering<MailDescriptorDto>() {
    @Override
    public int compare(MailDescriptorDto left, MailDescriptorDto right) {
      return Longs.compare(left.getReceived(), right.getReceived());
    }
  }.reverse();

  MailDescriptorCache store;

  ForegroundTracker appState;

  List<MailDescriptorDto> descriptors;
  QueueListener changeListener;

  public MailDescriptorQueue() {
    // Injection sets store, so it has to run before loadDescriptors reads from it.
    ServiceLocator.getInstance().injectNotificationTarget5(this);
    loadDescriptors();
  }

  private void loadDescriptors() {
    descriptors = store.loadAll();
  }

  @Override
  public boolean isAvailable() {
    return appState.isInBackground();
  }

  @Override
  public List<MailDescriptorDto> getDescriptors() {
    return descriptors;
  }

  @Override
  public void addDescriptors(List<MailDescriptorDto> descriptors) {
    this.descriptors.addAll(descriptors);
    // Only the new items are saved; the older ones either came from the store or were saved when
    // they were added.
    store.saveAll(descriptors);

    Collections.sort(this.descriptors,RECEIVED_ORDERING);

    Timber.d("added MailDescriptors");
    notifyListener();
  }

  @Override
  public void clear() {
    descriptors.clear();
    store.clear();
  }

  @Override
  public void removeById(long mailId) {
    for (MailDescriptorDto dto : descriptors) {
      if (dto.getMailId() != null && dto.getMailId().equals(mailId)) {
        // Breaking right after the removal ends the for-each before its iterator touches the
        // changed list. The store delete below still runs when nothing matched.
        descriptors.remove(dto);
        break;
      }
    }
    store.deleteByMailId(mailId);
  }

  @Override
  public void removeByRemoteId(String remoteId) {
    for (MailDescriptorDto descriptorDto : descriptors) {
      if (descriptorDto.getRecipient() != null && descriptorDto.getRecipient().equals(remoteId)) {
        descriptors.remove(descriptorDto);
        break;
      }
    }
    store.deleteByRemoteMailId(remoteId);
  }

  @Override
  public void setListener(QueueListener listener) {
    changeListener = listener;
  }

  void notifyListener() {
    // The listener hears only about a non-empty list, and a null listener is skipped.
    if(changeListener != null && descriptors.size() > 0) changeListener.onChanged(descriptors);
  }
}
