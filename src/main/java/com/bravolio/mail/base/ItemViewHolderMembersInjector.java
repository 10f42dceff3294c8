/*
 * Fills the ViewDependencies of BaseItemViewHolder with a Picasso instance, a TitleCaser and a
 * Context, each from its own Provider. The Providers are fixed when the injector is built, and
 * create is a static factory that takes them in the same order as the constructor.
 */
package com.bravolio.mail.base;

import android.content.Context;

import app.text.title.TitleCaser;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ItemViewHolderMembersInjector implements MembersInjector<BaseItemViewHolder.ViewDependencies> {
    private final Provider<Picasso> rendererProvider;
    /**
     * Despite its name, this Provider supplies the TitleCaser that is stored in initialsGenerator.
     */
    private final Provider<TitleCaser> imageCacheProvider;
    private final Provider<Context> contextProvider;

    public ItemViewHolderMembersInjector(final Provider<Picasso> rendererProvider,
            final Provider<TitleCaser> imageCacheProvider, final Provider<Context> contextProvider) {
        this.rendererProvider = rendererProvider;
        this.imageCacheProvider = imageCacheProvider;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<BaseItemViewHolder.ViewDependencies> create(
            final Provider<Picasso> rendererProvider, final Provider<TitleCaser> imageCacheProvider,
            final Provider<Context> contextProvider
            ) {
        return new ItemViewHolderMembersInjector(rendererProvider,
                imageCacheProvider, contextProvider);
    }

    /**
     * A null target throws before any Provider is called. The three fields are set in this order,
     * and each call runs get() again on every Provider.
     */
    @Override
    public void injectMembers(final BaseItemViewHolder.ViewDependencies instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.picasso = rendererProvider.get();
        instance.initialsGenerator = imageCacheProvider.get();
        instance.context = contextProvider.get();
    }
}
