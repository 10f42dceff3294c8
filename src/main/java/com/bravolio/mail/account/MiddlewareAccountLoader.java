/*
 * Load request that fetches an account by OAuth for the stored name from the mail service and maps
 * it to a MiddlewareAccountSto. Injection runs inside load, so the service fields are set on
 * whatever thread executes the request rather than at construction.
 */
package com.bravolio.mail.account;

import com.bravolio.mail.model.mapper.AccountMapper;
import com.bravolio.mail.rto.MiddlewareAccountSto;

import app.network.MailService;
import app.di.ServiceLocator;
import app.accountmanager.UserManager;
import app.loader.LoadRequest;

public class MiddlewareAccountLoader extends LoadRequest<MiddlewareAccountSto> {

  final String accountName;
  UserManager accountRepository;
  MailService accountService;

  public MiddlewareAccountLoader (String accountName){
    this.accountName = accountName;
  }

  @Override
  public MiddlewareAccountSto load () throws Exception {
    ServiceLocator.getInstance().injectAccountTarget28(this);
    return AccountMapper.fromMiddlewareAccountRto(accountService.getAccountByOAuth(accountName));
  }
}
