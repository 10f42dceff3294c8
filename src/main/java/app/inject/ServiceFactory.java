package app.inject;

import app.inject.module.CustomerDataProvider;
import app.inject.module.CustomerNetworkProvider;
import app.inject.module.CustomerPresentationProvider;
import d.j.a.n.k.listeners.EventListenerAdapter;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the three module objects. In each create method, every registered provider runs its hooks
 * first and this factory runs its own last, so this factory's builder changes override theirs.
 */
public class ServiceFactory extends EventListenerAdapter {

    /**
     * Stays empty until initProviders runs. Before that, the create methods run only this
     * factory's own hooks. List order is hook order.
     */
    List<EventListenerAdapter> providers = new ArrayList<>();

    private static ServiceFactory instance;

    /**
     * Each new instance replaces the one getInstance returns. Before any construction, getInstance
     * returns null.
     */
    public ServiceFactory() {
        instance = this;
    }

    private void applyToProviders(Configurer configurator) {
        for (EventListenerAdapter provider : providers) {
            configurator.configure(provider);
        }
    }

    private interface Configurer {

        void configure(EventListenerAdapter provider);
    }

    public static ServiceFactory getInstance() {
        return instance;
    }

    /**
     * Builds a {@link CustomerDataProvider}, letting every registered provider
     * and then this factory adjust the builder and the built instance.
     *
     * @return CustomerDataProvider instance
     */
    @Provides
    public CustomerDataProvider createCustomerDataProvider() {

        CustomerDataProvider.CustomerDataProviderBuilder builder = new CustomerDataProvider().toBuilder();

        // Builder hooks run before build so they can swap any defaulted field. Hooks that run
        // later overwrite earlier ones.
        applyToProviders(provider -> provider.addFolderListener(builder));
        addFolderListener(builder);

        CustomerDataProvider component = builder.build();

        // After-build hooks receive the finished component. The same instance is then returned.
        applyToProviders(provider -> provider.onFolderEvent(component));
        onFolderEvent(component);

        return component;
    }

    /**
     * Builds a {@link CustomerNetworkProvider}, letting every registered provider
     * and then this factory adjust the builder and the built instance.
     *
     * @return CustomerNetworkProvider instance
     */
    @Provides
    public CustomerNetworkProvider createCustomerNetworkProvider() {

        CustomerNetworkProvider.CustomerNetworkProviderBuilder builder = new CustomerNetworkProvider().toBuilder();

        applyToProviders(provider -> provider.addMessageListener(builder));
        addMessageListener(builder);

        CustomerNetworkProvider component = builder.build();

        applyToProviders(provider -> provider.onMessageEvent(component));
        onMessageEvent(component);

        return component;
    }

    /**
     * Builds a {@link CustomerPresentationProvider}, letting every registered provider
     * and then this factory adjust the builder and the built instance.
     *
     * @return CustomerPresentationProvider instance
     */
    @Provides
    public CustomerPresentationProvider createAppSettings() {

        CustomerPresentationProvider.CustomerPresentationProviderBuilder builder = new CustomerPresentationProvider().toBuilder();

        applyToProviders(provider -> provider.addSyncListener(builder));
        addSyncListener(builder);

        CustomerPresentationProvider configuration = builder.build();

        applyToProviders(provider -> provider.onSyncEvent(configuration));
        onSyncEvent(configuration);

        return configuration;
    }

    /**
     * Call this before the first create call, or providers will be skipped. Calling it twice adds
     * the providers again.
     */
    public void initProviders() {
        collectProviders(providers);
    }

    /**
     * Subclasses add their providers here. The default adds none.
     */
    protected void collectProviders(List<EventListenerAdapter> providers) {
    }


}
