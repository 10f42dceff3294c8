/*
 * Bundles the data-side services, each wrapped in a LazyValue built from a supplier.
 * ServiceFactory starts from new CustomerDataProvider().toBuilder(), lets each registered provider
 * and then itself swap fields on the builder, builds, and then passes the built instance to the
 * same hooks. A field that no hook replaces keeps the default supplier written here.
 */
package app.inject.module;

import android.os.Bundle;

import com.bravolio.mail.account.AccountMessageTranslator;
import com.bravolio.mail.account.NullTitleProvider;
import com.bravolio.mail.push.PushSubscriber;
import com.bravolio.mail.push.PushSubscriberImpl;

import d.j.a.n.accounts.AccountListener;
import d.j.a.n.accounts.DefaultAccountListener;
import d.j.a.n.k.lazy.LazyValue;

import app.analytics.AnalyticsEventTracker;
import app.analytics.AnalyticsTracker;
import app.analytics.BaseAnalyticsTracker;
import app.analytics.NoopAnalyticsTracker;
import app.accountmanager.StoreCredentialsTask;
import app.refresh.jobs.BackgroundRefreshScheduler;
import app.refresh.jobs.DisabledBackgroundRefreshScheduler;
import app.settings.FeatureFlags;
import app.settings.MailFeature;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NoArgsConstructor;
import lombok.NonNull;

import org.greenrobot.eventbus.EventBus;

import static d.j.a.n.k.lazy.LazyValue.create;

/**
 * Holds the lazily created services that make up the customer's data setup.
 */
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class CustomerDataProvider {

    /**
     * Final and initialized in place, so each instance gets its own Bundle holder from this
     * supplier rather than one set through the builder.
     */
    @NonNull
    private final LazyValue<Bundle> bundle = create(Bundle::new);

    //~ Dispatches Bus events

    @NonNull
    public final LazyValue<EventBus> eventBus = create(EventBus::getDefault);

    /**
     * Builder.Default makes the builder fall back to this initializer when the field is not set;
     * without it, a builder-made instance would leave the field null.
     */
    @Builder.Default
    public LazyValue<AccountListener> accountsTransformer = create(DefaultAccountListener::new);

    /**
     * Push handling
     */
    @Builder.Default
    public LazyValue<PushSubscriber> pushFlow = create(PushSubscriberImpl::new);

    /**
     * Schedules background refresh jobs; disabled by default.
     */
    @Builder.Default
    public LazyValue<BackgroundRefreshScheduler> backgroundRefreshJobScheduler = create(DisabledBackgroundRefreshScheduler::new);

    /**
     * The default tracker is NoopAnalyticsTracker; a provider's builder hook can put a real
     * tracker here before build.
     */
    @Builder.Default
    public LazyValue<AnalyticsTracker> analytics = create(NoopAnalyticsTracker::new);

    /**
     * Subscribes to EventBus events for analytics.
     */
    @Builder.Default
    public LazyValue<BaseAnalyticsTracker> analyticsEventBusSubscriber = create(AnalyticsEventTracker::new);

    /**
     * Work done when a user logs in
     */
    @Builder.Default
    public LazyValue<StoreCredentialsTask> userLoginWorker = create(StoreCredentialsTask::new);

    /**
     * The supplier builds a new FeatureFlags and turns on MULTIPLE_ACCOUNTS before handing it out,
     * so the default flag set has that feature enabled.
     */
    @Builder.Default
    public LazyValue<FeatureFlags> features = create(() -> {
        FeatureFlags flags = new FeatureFlags();
        flags.enableFeature(MailFeature.MULTIPLE_ACCOUNTS);
        return flags;
    });

    /**
     * The default is NullTitleProvider unless a hook replaces it.
     */
    @Builder.Default
    public LazyValue<AccountMessageTranslator> accountErrorMessageProvider = create(NullTitleProvider::new);

}
