/*
 * Sets the Picasso image loader and a TitleCaser on an AccountItemViewHolder from two Providers.
 * The TitleCaser supplied by themeProvider is written to the avatarPalette field.
 */
package com.bravolio.mail.account;

import app.text.title.TitleCaser;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.squareup.picasso.Picasso;

public final class AccountItemViewHolder_MembersInjector implements MembersInjector<AccountItemViewHolder> {
    private final Provider<Picasso> imageLoaderProvider;
    private final Provider<TitleCaser> themeProvider;

    public AccountItemViewHolder_MembersInjector(Provider<Picasso> imageLoaderProvider, Provider<TitleCaser> themeProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.themeProvider = themeProvider;
    }

    public static MembersInjector<AccountItemViewHolder> create(Provider<Picasso> imageLoaderProvider, Provider<TitleCaser> themeProvider) {
        return new AccountItemViewHolder_MembersInjector(imageLoaderProvider, themeProvider);
    }

    @Override
    public void injectMembers(AccountItemViewHolder instance) {
        // A null holder throws NullPointerException before either Provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.imageLoader = imageLoaderProvider.get();
            instance.avatarPalette = themeProvider.get();
        }
    }
}
