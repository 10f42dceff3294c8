/*
 * Supplies a ParticipantFragment with the avatar URL resolver, the initials formatter and the
 * Picasso image loader, taken from three providers held since construction. create is a static
 * shortcut for the constructor. Each injectMembers call asks every provider once and assigns the
 * results directly to the fragment's package-visible fields.
 */
package com.bravolio.mail.participant;

import app.contacts.ContactKeyCodec;
import app.text.title.TitleCaser;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link ParticipantFragment}.
 */
public final class ParticipantFragmentMembersInjector implements MembersInjector<ParticipantFragment>
{
  private final Provider<ContactKeyCodec> avatarUrlResolverProvider;
  private final Provider<TitleCaser> initialsFormatterProvider;
  private final Provider<Picasso> imageLoaderProvider;

  public ParticipantFragmentMembersInjector(Provider<ContactKeyCodec> avatarUrlResolverProvider,
      Provider<TitleCaser> initialsFormatterProvider,
      Provider<Picasso> imageLoaderProvider)
  {
    this.avatarUrlResolverProvider = avatarUrlResolverProvider;
    this.initialsFormatterProvider = initialsFormatterProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<ParticipantFragment> create(
      Provider<ContactKeyCodec> avatarUrlResolverProvider,
      Provider<TitleCaser> initialsFormatterProvider,
      Provider<Picasso> imageLoaderProvider)
  {
    return new ParticipantFragmentMembersInjector(avatarUrlResolverProvider,
        initialsFormatterProvider,
        imageLoaderProvider);
  }

  @Override
  public void injectMembers(ParticipantFragment instance)
  {
    // A null fragment is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three fields must be set before onCreateView runs, because that method uses the resolver
    // and may reach the formatter and the loader.
    instance.avatarUrlResolver = avatarUrlResolverProvider.get();
    instance.initialsFormatter = initialsFormatterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
