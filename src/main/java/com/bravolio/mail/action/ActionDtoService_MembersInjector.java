/*
 * Supplies ActionDtoService with the ActionDtoDao that every save, delete and list call goes
 * through. The provider is read once per injectMembers call, and ActionDtoService triggers that
 * from its own constructor.
 */
package com.bravolio.mail.action;

import dagger.MembersInjector;
import javax.inject.Provider;

/** Sets the injected fields of {@link ActionDtoService}, in the form Dagger generates it. */
public final class ActionDtoService_MembersInjector implements MembersInjector<ActionDtoService> {
  private final Provider<com.bravolio.mail.dto.ActionDtoDao> actionDaoProvider;

  public ActionDtoService_MembersInjector(Provider<com.bravolio.mail.dto.ActionDtoDao> actionDaoProvider) {
    this.actionDaoProvider = actionDaoProvider;
  }

  public static MembersInjector<ActionDtoService> create(Provider<com.bravolio.mail.dto.ActionDtoDao> actionDaoProvider) {
    return new ActionDtoService_MembersInjector(actionDaoProvider);
  }

  @Override
  public void injectMembers(ActionDtoService instance) {
    // Goes through the public static setter, which other code can also call to set the dao without
    // a provider.
    injectActionDao(instance, actionDaoProvider.get());
  }

  public static void injectActionDao(ActionDtoService instance, com.bravolio.mail.dto.ActionDtoDao actionDao) {
    // Assigns the package-private field as given, with no null check.
    instance.actionDao = actionDao;
  }
}
