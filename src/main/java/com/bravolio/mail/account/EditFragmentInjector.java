/*
 * Dagger member injector for BaseAccountEditFragment that sets its image loader from a Picasso
 * provider and its initials formatter from a TitleCaser provider. injectMembers throws on a null
 * target, then calls get on each provider once per injection, so the fragment keeps those
 * instances until they are injected again.
 */
package com.bravolio.mail.account;

import app.text.title.TitleCaser;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditFragmentInjector implements MembersInjector<BaseAccountEditFragment> {
  private final Provider<Picasso> first;

  private final Provider<TitleCaser> second;

  public EditFragmentInjector(Provider<Picasso> first, Provider<TitleCaser> second) {
    this.first = first;
    this.second = second;
  }

  public static MembersInjector<BaseAccountEditFragment> create(Provider<Picasso> first,
      Provider<TitleCaser> second) {
    return new EditFragmentInjector(first, second);
  }

  @Override
  public void injectMembers(BaseAccountEditFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.imageLoader = first.get();
    instance.initialsFormatter = second.get();
  }
}
