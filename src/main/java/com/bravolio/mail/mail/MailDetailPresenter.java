/*
 * Holds the state of one mail detail screen and runs two independent loads: queryMail sends a
 * MailQueryWorker through the queue worker, and loadBody runs a MailDetailTask on the executor and
 * delivers the result on the Android main thread. Each load marks its LoadStep as loading in the
 * StateDispatcher, then stores its result in a field and marks success, or marks failure with the
 * error. Nothing in this class assigns state, executor or mailService. They must be set before
 * either load runs, and the constructor calls the ServiceLocator's inject method before it stores
 * folder and envelope.
 */
package com.bravolio.mail.mail;

import com.bravolio.mail.base.UsageTracker;
import com.bravolio.mail.dto.ConversationDto;
import com.bravolio.mail.dto.MailDto;

import app.queue.SimpleQueueWorker;
import app.state.StateDispatcher;
import app.di.ServiceLocator;
import d.j.a.sync.ThrowingSubscriber;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MailDetailPresenter extends UsageTracker {
  StateDispatcher<LoadStep> state;
  Executor executor;
  MailDto envelope;
  ConversationDto folder;
  SimpleQueueWorker mailService;
  MailQueryWorker.Result queryResult;
  MailDetailTask bodyLoader;
  MailDetailTask.MailDetailResult body;

  /**
   * Each load reports under its own step, so the StateDispatcher tracks the two loads separately.
   */
  public enum LoadStep {
    QUERY_MAIL,
    LOAD_BODY
  }

  public MailDetailPresenter(ConversationDto folder, MailDto envelope) {
    ServiceLocator.getInstance().injectMailTarget2(this);
    this.folder = folder;
    this.envelope = envelope;
  }

  /**
   * Protected so a subclass can supply another task. loadBody calls it on every run, so each load
   * gets a new task.
   */
  protected MailDetailTask createBodyLoader(final ConversationDto folder,
      final MailDto envelope) {
    return new MailDetailTask(folder, envelope);
  }

  protected Observable<MailDetailTask.MailDetailResult> buildBodyObservable() {
    // The loader is captured when the observable is built, so bodyLoader must be assigned first.
    final MailDetailTask loader = bodyLoader;
    // fromCallable calls load() only when subscribed, on a thread from the executor. The result,
    // or the exception load() throws, reaches the subscriber on the main thread.
    return Observable.fromCallable(() -> loader.load())
            .subscribeOn(Schedulers.from(executor))
            .observeOn(AndroidSchedulers.mainThread());
  }

  public MailDetailTask.MailDetailResult getBody() {
    return body;
  }

  public ConversationDto getFolder() {
    return folder;
  }

  public StateDispatcher<LoadStep> getState() {
    return state;
  }

  public MailDto getEnvelope() {
    return envelope;
  }

  public MailDetailTask getBodyLoader() {
    return bodyLoader;
  }

  public MailQueryWorker.Result getQueryResult() {
    return queryResult;
  }

  public void loadBody() {
    state.markLoading(LoadStep.LOAD_BODY);
    final MailDetailTask loader = createBodyLoader(folder, envelope);
    bodyLoader = loader;
    buildBodyObservable().subscribe(new ThrowingSubscriber<MailDetailTask.MailDetailResult>() {
      @Override
      public void onError(Throwable e) {
        // On failure the old body is dropped, so getBody never shows a previous result after a
        // failed reload.
        body = null;
        // bodyLoader is cleared only if no later loadBody call has replaced it. If a second call
        // started first, the first call's late error leaves the second loader in place.
        if (bodyLoader == loader) {
          bodyLoader = null;
        }
        state.fail(LoadStep.LOAD_BODY, e);
      }

      @Override
      public void onNext(MailDetailTask.MailDetailResult mailBody) {
        body = mailBody;
        if (bodyLoader == loader) {
          bodyLoader = null;
        }
        state.markSuccess(LoadStep.LOAD_BODY);
      }
    });
  }

  public void queryMail(){
    state.markLoading(LoadStep.QUERY_MAIL);

    // Each call builds a new MailQueryWorker from the current folder and envelope. queryResult
    // holds whichever result was delivered last.
    mailService.load(new MailQueryWorker(folder, envelope))
            .subscribe(new ThrowingSubscriber<MailQueryWorker.Result>() {
              @Override
              public void onError(Throwable throwable) {
                state.fail(LoadStep.QUERY_MAIL, throwable);
              }

              @Override
              public void onNext(MailQueryWorker.Result mailQueryResult) {
                queryResult = mailQueryResult;
                state.markSuccess(LoadStep.QUERY_MAIL);
              }
            });
  }


}
