/*
 * Declares the state, list and selection operations ConversationPresenter calls on its screen,
 * from progress, empty, error and content states to reading and setting the current position.
 */
package com.bravolio.mail.conversation;

import com.bravolio.mail.action.ThreadActionView;
import com.bravolio.mail.model.FolderCounters;

import java.util.List;

public interface ConversationView extends ThreadActionView {

  boolean shouldShowDetail();

  void showContent();

  void showError();

  int getCurrentPosition();

  void selectPosition(int position);

  void openConversation();

  void showProgress();

  void showMessages(List<FolderCounters> messages);

  void showEmpty();

  void finishHost();

}
