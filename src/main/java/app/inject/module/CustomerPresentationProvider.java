/*
 * Holds the configurable presentation settings of the mail app: which Activity classes serve as
 * landing and login screens, which preference entries are hidden or reordered, the ad policy for
 * each mail list, the supported locale, link and username handling, and autocomplete sources.
 * Every setting is a LazyValue wrapping a factory, so the concrete object comes from LazyValue
 * rather than from this class. A provider comes from the no-argument constructor, which fills
 * every setting with its static default, or from the nested builder, which keeps the settings a
 * caller supplies and uses the same defaults for the rest. toBuilder copies the sixteen
 * configurable settings back into a builder so a variant can be derived from an existing provider.
 */
package app.inject.module;

import android.app.Activity;
import android.os.Bundle;

import com.bravolio.mail.application.OxMail;
import com.bravolio.mail.application.StartupTaskList;
import com.bravolio.mail.compose.IdentityTextFilter;
import com.bravolio.mail.compose.StringTransformer;
import com.bravolio.mail.login.LoginActivity;
import com.bravolio.mail.login.setup.SetupFlow;
import com.bravolio.mail.settings.plugins.PluginChain;
import com.bravolio.mail.settings.plugins.TargetPreferencePlugin;
import com.bravolio.mail.settings.ordering.PreferencesOrder;
import com.bravolio.mail.tutorial.TutorialPreferencePlugin;
import com.bravolio.mail.tutorial.loader.AssetTutorialFragment;
import com.bravolio.mail.webContent.DefaultLinkHandler;
import com.bravolio.mail.webContent.LinkHandler;
import com.bravolio.mobile.oxmail.R;

import app.ads.AdFooterHolder;
import app.ads.AdItemPolicy;
import app.ads.DefaultAdFooterHolder;
import app.ads.NoAdItemPolicy;
import app.autocomplete.DomainProvider;
import app.autocomplete.EmptyDomainProvider;
import app.autocomplete.EmptyUsernameProvider;
import app.autocomplete.UsernameProvider;
import app.config.ConnectivityCheckerHolder;
import app.locale.LocaleMatcher;
import app.plugins.MailPluginRegistry;
import d.j.a.n.k.lazy.LazyValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields are public and read directly by callers; the sixteen non-final settings are assigned only
 * by the two constructors, while the four final ones are fixed per instance by their initializers.
 */
@SuppressWarnings("unused")
public class CustomerPresentationProvider {

    /**
     * The four final fields are created in their initializers, outside both constructors and the
     * builder. As a result every provider gets its own fresh instances, the builder cannot
     * override them, and toBuilder does not carry them over to the derived provider.
     */
    public final LazyValue<Bundle> defaultBundle = LazyValue.create(Bundle::new);

    public final LazyValue<StartupTaskList> applicationState = LazyValue.create(StartupTaskList::new);

    public final LazyValue<MailPluginRegistry> sessionHolder = LazyValue.create(MailPluginRegistry::new);

    /**
     * The factory builds a new SetupFlow holding three steps, each given this provider and a
     * string key. The tutorial step goes in through addFirst, and the contacts-permission and
     * login steps follow through addLast in that order, so the insertion sequence is tutorial,
     * permission_contacts, analytics.
     */
    public final LazyValue<SetupFlow> setupSteps =
            LazyValue.create(() -> {
                SetupFlow pipeline = new SetupFlow();
                pipeline.addFirst(new TutorialSetup(CustomerPresentationProvider.this, "tutorial"));
                pipeline.addLast(new ReadContactsPermissionSetup(CustomerPresentationProvider.this, "permission_contacts"));
                // The login step is registered under the key analytics, not under a login key, so
                // code matching steps by key must use that exact string.
                pipeline.addLast(new DefaultLoginSetup(CustomerPresentationProvider.this, "analytics"));
                return pipeline;
            });

    /**
     * Both activity settings default to LoginActivity, so without an override the landing and
     * login screens are the same class.
     */
    public LazyValue<Class<? extends Activity>> landingActivityClass;

    /**
     * Each static default method returns a new LazyValue on every call, so separately built
     * providers never share a default instance. The no-argument constructor and build() both draw
     * their defaults from these methods.
     */
    private static LazyValue<Class<? extends Activity>> defaultLandingActivityClass() {
        return LazyValue.create(() -> LoginActivity.class);
    }

    public LazyValue<Class<? extends Activity>> loginActivityClass;

    private static LazyValue<Class<? extends Activity>> defaultLoginActivityClass() {
        return LazyValue.create(() -> LoginActivity.class);
    }

    public LazyValue<PluginChain> preferencesPlugins;

    /**
     * Builds the default plugin list in three steps: the QA entry is always removed, the analytics
     * entry is removed only when the shared connectivity checker reports offline, and a tutorial
     * entry is added under the general section with AssetTutorialFragment as its screen.
     */
    private static LazyValue<PluginChain> defaultPreferencesPlugins() {

        return LazyValue.create(() -> {
            PluginChain out = new PluginChain();

            out.add(TargetPreferencePlugin.remove(R.string.settings_qa_key));

            // Connectivity is read once, when this factory runs, not each time preferences are
            // shown. A device that comes online afterwards still has the analytics entry hidden
            // for as long as that PluginChain is in use.
            if (!ConnectivityCheckerHolder.getSharedChecker().isOnline()) {
                out.add(TargetPreferencePlugin.remove(R.string.settings_analytics_key));
            }

            out.add(new TutorialPreferencePlugin(R.string.settings_general_key, R.string.settings_tutorial, R.string.settings_tutorial_summery, AssetTutorialFragment.class));
            return out;
        });
    }

    public LazyValue<PreferencesOrder> preferencesOrder;

    /**
     * The single ordering rule places the tutorial key ahead of the about key. The application
     * instance is fetched through getInstance only when the factory runs, not when the provider is
     * constructed.
     */
    private static LazyValue<PreferencesOrder> defaultPreferencesOrder() {

        return LazyValue.create(() -> {
            PreferencesOrder order = new PreferencesOrder(OxMail.getInstance());
            order.add(R.string.settings_tutorial_key)
                    .before(R.string.settings_general_about_key);
            return order;
        });
    }

    /**
     * All five list ad settings default to a separate NoAdItemPolicy, and the footer setting
     * defaults to DefaultAdFooterHolder. Because each screen has its own setting, one can be
     * overridden through the builder without touching the others.
     */
    public LazyValue<AdItemPolicy> inboxAdsStrategy;

    private static LazyValue<AdItemPolicy> defaultInboxAdsStrategy() {
        return LazyValue.create(NoAdItemPolicy::new);
    }

    public LazyValue<AdItemPolicy> folderAdsStrategy;

    private static LazyValue<AdItemPolicy> defaultFolderAdsStrategy() {
        return LazyValue.create(NoAdItemPolicy::new);
    }

    public LazyValue<AdItemPolicy> conversationAdsStrategy;

    private static LazyValue<AdItemPolicy> defaultConversationAdsStrategy() {
        return LazyValue.create(NoAdItemPolicy::new);
    }

    public LazyValue<AdItemPolicy> outboxAdsStrategy;

    private static LazyValue<AdItemPolicy> defaultOutboxAdsStrategy() {
        return LazyValue.create(NoAdItemPolicy::new);
    }

    public LazyValue<AdItemPolicy> simpleSearchAdsStrategy;

    private static LazyValue<AdItemPolicy> defaultSimpleSearchAdsStrategy() {
        return LazyValue.create(NoAdItemPolicy::new);
    }

    public LazyValue<AdFooterHolder> mailFooterAdsStrategy;

    private static LazyValue<AdFooterHolder> defaultMailFooterAdsStrategy() {
        return LazyValue.create(DefaultAdFooterHolder::new);
    }

    public LazyValue<LocaleMatcher> supportedLanguages;

    /**
     * The default matcher is built from the single tag en-us.
     */
    private static LazyValue<LocaleMatcher> defaultSupportedLanguages() {
        return LazyValue.create(() -> new LocaleMatcher("en-us"));
    }

    public LazyValue<LinkHandler> uriHandler;

    private static LazyValue<LinkHandler> defaultUriHandler() {
        return LazyValue.create(DefaultLinkHandler::new);
    }

    /**
     * Usernames pass through IdentityTextFilter by default unless a builder supplies another
     * StringTransformer.
     */
    public LazyValue<StringTransformer> usernameHandler;

    private static LazyValue<StringTransformer> defaultUsernameHandler() {
        return LazyValue.create(IdentityTextFilter::new);
    }

    /**
     * Both autocomplete sources default to the empty providers, so by default no username or
     * domain suggestions come from this configuration.
     */
    public LazyValue<UsernameProvider> usernameAutocompleteProvider;

    private static LazyValue<UsernameProvider> defaultUsernameAutocompleteProvider() {
        return LazyValue.create(EmptyUsernameProvider::new);
    }

    public LazyValue<DomainProvider> domainAutocompleteProvider;

    private static LazyValue<DomainProvider> defaultDomainAutocompleteProvider() {
        return LazyValue.create(EmptyDomainProvider::new);
    }

    /**
     * The default is an empty, mutable HashMap keyed by a string. Each call to the default method
     * creates its own factory, so separately built providers do not share one map through the
     * default.
     */
    public LazyValue<Map<String, DomainProvider>> accountDomainAutocompleteProvider;

    private static LazyValue<Map<String, DomainProvider>> defaultAccountDomainAutocompleteProvider() {
        return LazyValue.create(HashMap::new);
    }

    /**
     * Fills all sixteen configurable settings from the static defaults. The result matches calling
     * build() on a builder where no setter was called.
     */
    public CustomerPresentationProvider() {
        this.landingActivityClass = defaultLandingActivityClass();
        this.loginActivityClass = defaultLoginActivityClass();
        this.preferencesPlugins = defaultPreferencesPlugins();
        this.preferencesOrder = defaultPreferencesOrder();
        this.inboxAdsStrategy = defaultInboxAdsStrategy();
        this.folderAdsStrategy = defaultFolderAdsStrategy();
        this.conversationAdsStrategy = defaultConversationAdsStrategy();
        this.outboxAdsStrategy = defaultOutboxAdsStrategy();
        this.simpleSearchAdsStrategy = defaultSimpleSearchAdsStrategy();
        this.mailFooterAdsStrategy = defaultMailFooterAdsStrategy();
        this.supportedLanguages = defaultSupportedLanguages();
        this.uriHandler = defaultUriHandler();
        this.usernameHandler = defaultUsernameHandler();
        this.usernameAutocompleteProvider = defaultUsernameAutocompleteProvider();
        this.domainAutocompleteProvider = defaultDomainAutocompleteProvider();
        this.accountDomainAutocompleteProvider = defaultAccountDomainAutocompleteProvider();
    }

    /**
     * Stores each argument as given, with no null check, so a null argument leaves that setting
     * null. Adding a setting means updating this signature, these assignments, build(), toBuilder
     * and the builder's field pairs together.
     */
    public CustomerPresentationProvider(LazyValue<Class<? extends Activity>> landingActivityClass,
            LazyValue<Class<? extends Activity>> loginActivityClass,
            LazyValue<PluginChain> preferencesPlugins,
            LazyValue<PreferencesOrder> preferencesOrder,
            LazyValue<AdItemPolicy> inboxAdsStrategy,
            LazyValue<AdItemPolicy> folderAdsStrategy,
            LazyValue<AdItemPolicy> conversationAdsStrategy,
            LazyValue<AdItemPolicy> outboxAdsStrategy,
            LazyValue<AdItemPolicy> simpleSearchAdsStrategy,
            LazyValue<AdFooterHolder> mailFooterAdsStrategy,
            LazyValue<LocaleMatcher> supportedLanguages,
            LazyValue<LinkHandler> uriHandler,
            LazyValue<StringTransformer> usernameHandler,
            LazyValue<UsernameProvider> usernameAutocompleteProvider,
            LazyValue<DomainProvider> domainAutocompleteProvider,
            LazyValue<Map<String, DomainProvider>> accountDomainAutocompleteProvider) {
        this.landingActivityClass = landingActivityClass;
        this.loginActivityClass = loginActivityClass;
        this.preferencesPlugins = preferencesPlugins;
        this.preferencesOrder = preferencesOrder;
        this.inboxAdsStrategy = inboxAdsStrategy;
        this.folderAdsStrategy = folderAdsStrategy;
        this.conversationAdsStrategy = conversationAdsStrategy;
        this.outboxAdsStrategy = outboxAdsStrategy;
        this.simpleSearchAdsStrategy = simpleSearchAdsStrategy;
        this.mailFooterAdsStrategy = mailFooterAdsStrategy;
        this.supportedLanguages = supportedLanguages;
        this.uriHandler = uriHandler;
        this.usernameHandler = usernameHandler;
        this.usernameAutocompleteProvider = usernameAutocompleteProvider;
        this.domainAutocompleteProvider = domainAutocompleteProvider;
        this.accountDomainAutocompleteProvider = accountDomainAutocompleteProvider;
    }

    /**
     * Calls every setter on a new builder, so all sixteen flags are raised and build() never
     * substitutes a default, not even for a null field. The derived provider holds the very same
     * LazyValue objects as this one, so any state inside them is shared between the two. Example:
     * toBuilder().inboxAdsStrategy(custom).build() keeps fifteen settings identical and swaps only
     * the inbox policy.
     */
    public CustomerPresentationProviderBuilder toBuilder() {
        CustomerPresentationProviderBuilder builder = new CustomerPresentationProviderBuilder();
        builder.landingActivityClass(this.landingActivityClass);
        builder.loginActivityClass(this.loginActivityClass);
        builder.preferencesPlugins(this.preferencesPlugins);
        builder.preferencesOrder(this.preferencesOrder);
        builder.inboxAdsStrategy(this.inboxAdsStrategy);
        builder.folderAdsStrategy(this.folderAdsStrategy);
        builder.conversationAdsStrategy(this.conversationAdsStrategy);
        builder.outboxAdsStrategy(this.outboxAdsStrategy);
        builder.simpleSearchAdsStrategy(this.simpleSearchAdsStrategy);
        builder.mailFooterAdsStrategy(this.mailFooterAdsStrategy);
        builder.supportedLanguages(this.supportedLanguages);
        builder.uriHandler(this.uriHandler);
        builder.usernameHandler(this.usernameHandler);
        builder.usernameAutocompleteProvider(this.usernameAutocompleteProvider);
        builder.domainAutocompleteProvider(this.domainAutocompleteProvider);
        builder.accountDomainAutocompleteProvider(this.accountDomainAutocompleteProvider);
        return builder;
    }

    /**
     * Each setting is tracked by a $value holding what the caller passed and a $set flag recording
     * whether its setter ran. The flag, not a null check, decides whether build() falls back to
     * the default. Calling a setter with null therefore yields a provider whose field is null,
     * while never calling it yields the default.
     */
    @SuppressWarnings("WeakerAccess")
    public static class CustomerPresentationProviderBuilder {

        private boolean landingActivityClass$set;
        private LazyValue<Class<? extends Activity>> landingActivityClass$value;

        private boolean loginActivityClass$set;
        private LazyValue<Class<? extends Activity>> loginActivityClass$value;

        private boolean preferencesPlugins$set;
        private LazyValue<PluginChain> preferencesPlugins$value;

        private boolean preferencesOrder$set;
        private LazyValue<PreferencesOrder> preferencesOrder$value;

        private boolean inboxAdsStrategy$set;
        private LazyValue<AdItemPolicy> inboxAdsStrategy$value;

        private boolean folderAdsStrategy$set;
        private LazyValue<AdItemPolicy> folderAdsStrategy$value;

        private boolean conversationAdsStrategy$set;
        private LazyValue<AdItemPolicy> conversationAdsStrategy$value;

        private boolean outboxAdsStrategy$set;
        private LazyValue<AdItemPolicy> outboxAdsStrategy$value;

        private boolean simpleSearchAdsStrategy$set;
        private LazyValue<AdItemPolicy> simpleSearchAdsStrategy$value;

        private boolean mailFooterAdsStrategy$set;
        private LazyValue<AdFooterHolder> mailFooterAdsStrategy$value;

        private boolean supportedLanguages$set;
        private LazyValue<LocaleMatcher> supportedLanguages$value;

        private boolean uriHandler$set;
        private LazyValue<LinkHandler> uriHandler$value;

        private boolean usernameHandler$set;
        private LazyValue<StringTransformer> usernameHandler$value;

        private boolean usernameAutocompleteProvider$set;
        private LazyValue<UsernameProvider> usernameAutocompleteProvider$value;

        private boolean domainAutocompleteProvider$set;
        private LazyValue<DomainProvider> domainAutocompleteProvider$value;

        private boolean accountDomainAutocompleteProvider$set;
        private LazyValue<Map<String, DomainProvider>> accountDomainAutocompleteProvider$value;

        /**
         * Package-private, so code outside this package cannot instantiate the builder directly;
         * toBuilder returns one from an existing provider.
         */
        CustomerPresentationProviderBuilder() {
        }

        /**
         * Every setter stores its argument, raises the matching flag and returns this for
         * chaining. Calling a setter twice keeps the last value, and no method lowers a flag once
         * it is raised.
         */
        public CustomerPresentationProviderBuilder landingActivityClass(LazyValue<Class<? extends Activity>> landingActivityClass) {
            this.landingActivityClass$value = landingActivityClass;
            this.landingActivityClass$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder loginActivityClass(LazyValue<Class<? extends Activity>> loginActivityClass) {
            this.loginActivityClass$value = loginActivityClass;
            this.loginActivityClass$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder preferencesPlugins(LazyValue<PluginChain> preferencesPlugins) {
            this.preferencesPlugins$value = preferencesPlugins;
            this.preferencesPlugins$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder preferencesOrder(LazyValue<PreferencesOrder> preferencesOrder) {
            this.preferencesOrder$value = preferencesOrder;
            this.preferencesOrder$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder inboxAdsStrategy(LazyValue<AdItemPolicy> inboxAdsStrategy) {
            this.inboxAdsStrategy$value = inboxAdsStrategy;
            this.inboxAdsStrategy$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder folderAdsStrategy(LazyValue<AdItemPolicy> folderAdsStrategy) {
            this.folderAdsStrategy$value = folderAdsStrategy;
            this.folderAdsStrategy$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder conversationAdsStrategy(LazyValue<AdItemPolicy> conversationAdsStrategy) {
            this.conversationAdsStrategy$value = conversationAdsStrategy;
            this.conversationAdsStrategy$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder outboxAdsStrategy(LazyValue<AdItemPolicy> outboxAdsStrategy) {
            this.outboxAdsStrategy$value = outboxAdsStrategy;
            this.outboxAdsStrategy$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder simpleSearchAdsStrategy(LazyValue<AdItemPolicy> simpleSearchAdsStrategy) {
            this.simpleSearchAdsStrategy$value = simpleSearchAdsStrategy;
            this.simpleSearchAdsStrategy$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder mailFooterAdsStrategy(LazyValue<AdFooterHolder> mailFooterAdsStrategy) {
            this.mailFooterAdsStrategy$value = mailFooterAdsStrategy;
            this.mailFooterAdsStrategy$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder supportedLanguages(LazyValue<LocaleMatcher> supportedLanguages) {
            this.supportedLanguages$value = supportedLanguages;
            this.supportedLanguages$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder uriHandler(LazyValue<LinkHandler> uriHandler) {
            this.uriHandler$value = uriHandler;
            this.uriHandler$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder usernameHandler(LazyValue<StringTransformer> usernameHandler) {
            this.usernameHandler$value = usernameHandler;
            this.usernameHandler$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder usernameAutocompleteProvider(LazyValue<UsernameProvider> usernameAutocompleteProvider) {
            this.usernameAutocompleteProvider$value = usernameAutocompleteProvider;
            this.usernameAutocompleteProvider$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder domainAutocompleteProvider(LazyValue<DomainProvider> domainAutocompleteProvider) {
            this.domainAutocompleteProvider$value = domainAutocompleteProvider;
            this.domainAutocompleteProvider$set = true;
            return this;
        }

        public CustomerPresentationProviderBuilder accountDomainAutocompleteProvider(LazyValue<Map<String, DomainProvider>> accountDomainAutocompleteProvider) {
            this.accountDomainAutocompleteProvider$value = accountDomainAutocompleteProvider;
            this.accountDomainAutocompleteProvider$set = true;
            return this;
        }

        /**
         * Resolves each of the sixteen settings the same way: the stored value if its setter ran,
         * otherwise a fresh default from the matching static method. Example: calling build()
         * twice on a builder where only the inbox setter ran gives two providers that share the
         * inbox LazyValue but each have their own defaults for the other fifteen.
         */
        public CustomerPresentationProvider build() {
            LazyValue<Class<? extends Activity>> landingActivityClass$value = this.landingActivityClass$value;
            // Tests the flag rather than the value, so an explicitly stored null survives into the
            // built provider.
            if (!this.landingActivityClass$set) {
                landingActivityClass$value = CustomerPresentationProvider.defaultLandingActivityClass();
            }
            LazyValue<Class<? extends Activity>> loginActivityClass$value = this.loginActivityClass$value;
            if (!this.loginActivityClass$set) {
                loginActivityClass$value = CustomerPresentationProvider.defaultLoginActivityClass();
            }
            LazyValue<PluginChain> preferencesPlugins$value = this.preferencesPlugins$value;
            if (!this.preferencesPlugins$set) {
                preferencesPlugins$value = CustomerPresentationProvider.defaultPreferencesPlugins();
            }
            LazyValue<PreferencesOrder> preferencesOrder$value = this.preferencesOrder$value;
            if (!this.preferencesOrder$set) {
                preferencesOrder$value = CustomerPresentationProvider.defaultPreferencesOrder();
            }
            LazyValue<AdItemPolicy> inboxAdsStrategy$value = this.inboxAdsStrategy$value;
            if (!this.inboxAdsStrategy$set) {
                inboxAdsStrategy$value = CustomerPresentationProvider.defaultInboxAdsStrategy();
            }
            LazyValue<AdItemPolicy> folderAdsStrategy$value = this.folderAdsStrategy$value;
            if (!this.folderAdsStrategy$set) {
                folderAdsStrategy$value = CustomerPresentationProvider.defaultFolderAdsStrategy();
            }
            LazyValue<AdItemPolicy> conversationAdsStrategy$value = this.conversationAdsStrategy$value;
            if (!this.conversationAdsStrategy$set) {
                conversationAdsStrategy$value = CustomerPresentationProvider.defaultConversationAdsStrategy();
            }
            LazyValue<AdItemPolicy> outboxAdsStrategy$value = this.outboxAdsStrategy$value;
            if (!this.outboxAdsStrategy$set) {
                outboxAdsStrategy$value = CustomerPresentationProvider.defaultOutboxAdsStrategy();
            }
            LazyValue<AdItemPolicy> simpleSearchAdsStrategy$value = this.simpleSearchAdsStrategy$value;
            if (!this.simpleSearchAdsStrategy$set) {
                simpleSearchAdsStrategy$value = CustomerPresentationProvider.defaultSimpleSearchAdsStrategy();
            }
            LazyValue<AdFooterHolder> mailFooterAdsStrategy$value = this.mailFooterAdsStrategy$value;
            if (!this.mailFooterAdsStrategy$set) {
                mailFooterAdsStrategy$value = CustomerPresentationProvider.defaultMailFooterAdsStrategy();
            }
            LazyValue<LocaleMatcher> supportedLanguages$value = this.supportedLanguages$value;
            if (!this.supportedLanguages$set) {
                supportedLanguages$value = CustomerPresentationProvider.defaultSupportedLanguages();
            }
            LazyValue<LinkHandler> uriHandler$value = this.uriHandler$value;
            if (!this.uriHandler$set) {
                uriHandler$value = CustomerPresentationProvider.defaultUriHandler();
            }
            LazyValue<StringTransformer> usernameHandler$value = this.usernameHandler$value;
            if (!this.usernameHandler$set) {
                usernameHandler$value = CustomerPresentationProvider.defaultUsernameHandler();
            }
            LazyValue<UsernameProvider> usernameAutocompleteProvider$value = this.usernameAutocompleteProvider$value;
            if (!this.usernameAutocompleteProvider$set) {
                usernameAutocompleteProvider$value = CustomerPresentationProvider.defaultUsernameAutocompleteProvider();
            }
            LazyValue<DomainProvider> domainAutocompleteProvider$value = this.domainAutocompleteProvider$value;
            if (!this.domainAutocompleteProvider$set) {
                domainAutocompleteProvider$value = CustomerPresentationProvider.defaultDomainAutocompleteProvider();
            }
            LazyValue<Map<String, DomainProvider>> accountDomainAutocompleteProvider$value = this.accountDomainAutocompleteProvider$value;
            if (!this.accountDomainAutocompleteProvider$set) {
                accountDomainAutocompleteProvider$value = CustomerPresentationProvider.defaultAccountDomainAutocompleteProvider();
            }
            // Arguments must follow the all-args constructor's parameter order. Five of them share
            // the type LazyValue<AdItemPolicy> and two share the Activity class type, so swapping
            // same-typed arguments still compiles but sends a setting to the wrong field.
            return new CustomerPresentationProvider(landingActivityClass$value, loginActivityClass$value, preferencesPlugins$value, preferencesOrder$value, inboxAdsStrategy$value, folderAdsStrategy$value, conversationAdsStrategy$value, outboxAdsStrategy$value, simpleSearchAdsStrategy$value, mailFooterAdsStrategy$value, supportedLanguages$value, uriHandler$value, usernameHandler$value, usernameAutocompleteProvider$value, domainAutocompleteProvider$value, accountDomainAutocompleteProvider$value);
        }

        @Override
        public String toString() {
            // Prints only the $value fields, not the $set flags. An unset setting and one
            // explicitly set to null therefore both print as null, even though build() treats them
            // differently. What each LazyValue contributes depends on its own toString.
            return "CustomerPresentationProvider.CustomerPresentationProviderBuilder(" +
                    "landingActivityClass$value=" + this.landingActivityClass$value + ", " +
                    "loginActivityClass$value=" + this.loginActivityClass$value + ", " +
                    "preferencesPlugins$value=" + this.preferencesPlugins$value + ", " +
                    "preferencesOrder$value=" + this.preferencesOrder$value + ", " +
                    "inboxAdsStrategy$value=" + this.inboxAdsStrategy$value + ", " +
                    "folderAdsStrategy$value=" + this.folderAdsStrategy$value + ", " +
                    "conversationAdsStrategy$value=" + this.conversationAdsStrategy$value + ", " +
                    "outboxAdsStrategy$value=" + this.outboxAdsStrategy$value + ", " +
                    "simpleSearchAdsStrategy$value=" + this.simpleSearchAdsStrategy$value + ", " +
                    "mailFooterAdsStrategy$value=" + this.mailFooterAdsStrategy$value + ", " +
                    "supportedLanguages$value=" + this.supportedLanguages$value + ", " +
                    "uriHandler$value=" + this.uriHandler$value + ", " +
                    "usernameHandler$value=" + this.usernameHandler$value + ", " +
                    "usernameAutocompleteProvider$value=" + this.usernameAutocompleteProvider$value + ", " +
                    "domainAutocompleteProvider$value=" + this.domainAutocompleteProvider$value + ", " +
                    "accountDomainAutocompleteProvider$value=" + this.accountDomainAutocompleteProvider$value + ")";
        }
    }
}
