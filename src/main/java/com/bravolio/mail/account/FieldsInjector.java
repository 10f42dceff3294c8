/*
 * Dagger member injector for AccountOnboardingPresenterImpl. After failing fast on a null target,
 * injectMembers assigns five fields from their providers, in constructor order: the user manager,
 * a Boolean flag, the mail controller, the folder presenter and the account list source. Each
 * provider's get runs once per injection.
 */
package com.bravolio.mail.account;

import app.accountmanager.FolderPresenter;
import app.accountmanager.UserManager;

import com.bravolio.mail.base.BaseMailController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FieldsInjector implements MembersInjector<AccountOnboardingPresenterImpl> {
  private final Provider<UserManager> first;

  private final Provider<Boolean> second;

  private final Provider<BaseMailController> third;

  private final Provider<FolderPresenter> fourth;

  private final Provider<AccountListSource> fifth;

  public FieldsInjector(Provider<UserManager> first, Provider<Boolean> second,
      Provider<BaseMailController> third, Provider<FolderPresenter> fourth,
      Provider<AccountListSource> fifth) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  public static MembersInjector<AccountOnboardingPresenterImpl> create(
      Provider<UserManager> first, Provider<Boolean> second, Provider<BaseMailController> third,
      Provider<FolderPresenter> fourth, Provider<AccountListSource> fifth) {
    return new FieldsInjector(first, second, third, fourth, fifth);
  }

  @Override
  public void injectMembers(AccountOnboardingPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountModel = first.get();
    // The flag holds whatever Boolean the provider gives at injection time; later changes behind
    // the provider are not seen by the presenter.
    instance.enabled = second.get();
    instance.dataLoader = third.get();
    instance.repository = fourth.get();
    instance.accountListModel = fifth.get();
  }
}
