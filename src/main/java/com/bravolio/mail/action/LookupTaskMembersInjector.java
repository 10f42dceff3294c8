/*
 * Dagger members injector that sets a BulkActionController's bulkOperation field from the provider
 * on each injectMembers call; a null instance throws.
 */
package com.bravolio.mail.action;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LookupTaskMembersInjector implements MembersInjector<BulkActionController> {
  private final Provider<TargetFolderListBuilder> lookupTaskProvider;

  public LookupTaskMembersInjector(Provider<TargetFolderListBuilder> lookupTaskProvider) {  
    this.lookupTaskProvider = lookupTaskProvider;
  }

  public static MembersInjector<BulkActionController> create(Provider<TargetFolderListBuilder> lookupTaskProvider) {  
      return new LookupTaskMembersInjector(lookupTaskProvider);
  }

  @Override
  public void injectMembers(BulkActionController instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection; whether it returns a new object depends on the provider.
    instance.bulkOperation = lookupTaskProvider.get();  
  }

}
