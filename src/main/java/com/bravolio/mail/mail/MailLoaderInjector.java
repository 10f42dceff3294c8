/*
 * Fills a MailLoader's six injected fields from providers captured at construction; each
 * injectMembers call takes one value from each provider, after rejecting a null target.
 */
package com.bravolio.mail.mail;

import android.content.Context;

import app.accountmanager.UserManager;
import app.ids.MailSequence;
import app.mail.api.MailService;
import app.queue.SimpleQueueWorker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailLoaderInjector implements MembersInjector<MailLoader> {
  private final Provider<MailService> mailService;

  private final Provider<UserManager> userManager;

  private final Provider<Context> context;

  private final Provider<SimpleQueueWorker> mailQueue;

  /**
   * mailQueue and contactQueue share the type Provider<SimpleQueueWorker>, so the compiler can't
   * catch them swapped in the constructor or create; the first feeds mailStore, the second
   * contactStore.
   */
  private final Provider<SimpleQueueWorker> contactQueue;

  private final Provider<MailSequence> mailSequence;

  public MailLoaderInjector(Provider<MailService> mailService, Provider<UserManager> userManager,
      Provider<Context> context, Provider<SimpleQueueWorker> mailQueue,
      Provider<SimpleQueueWorker> contactQueue, Provider<MailSequence> mailSequence) {
    this.mailService = mailService;
    this.userManager = userManager;
    this.context = context;
    this.mailQueue = mailQueue;
    this.contactQueue = contactQueue;
    this.mailSequence = mailSequence;
  }

  /**
   * create passes its arguments straight through in the same order, so both argument lists must
   * stay aligned.
   */
  public static MembersInjector<MailLoader> create(Provider<MailService> mailService,
      Provider<UserManager> userManager, Provider<Context> context,
      Provider<SimpleQueueWorker> mailQueue, Provider<SimpleQueueWorker> contactQueue,
      Provider<MailSequence> mailSequence) {
    return new MailLoaderInjector(mailService, userManager, context, mailQueue, contactQueue, mailSequence);
  }

  @Override
  public void injectMembers(MailLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mailService = mailService.get();
    // Provider and field names differ here: the UserManager goes to cacheService and the
    // MailSequence to settings.
    instance.cacheService = userManager.get();
    instance.context = context.get();
    instance.mailStore = mailQueue.get();
    instance.contactStore = contactQueue.get();
    instance.settings = mailSequence.get();
  }
}
