package app.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;


import com.bravolio.mail.application.NetworkTestApplication;

import app.inject.ServiceFactory;
import app.network.session.SessionHandler;
import app.permission.PermissionFragment;
import app.refresh.jobs.RefreshJob;

/**
 * Builds the live component the way OxMail.initAnalytics does and checks that what it hands out
 * comes from the app's real classes, not from the Mockito mock modules. The application is OxMail
 * with only its instance published (NetworkTestApplication): AppModule reads the application
 * context through OxMail.getInstance().
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NetworkTestApplication.class)
public class DaggerAppComponentTest {

    private static void assertReal(Object value) {
        assertNotNull(value);
        assertFalse(value.getClass().getName(), Mockito.mockingDetails(value).isMock());
    }

    @Test
    public void liveComponentInjectsRealObjects() throws Exception {
        ServiceLocator.setInstance(DaggerAppComponent.create());
        ServiceFactory.getInstance().initProviders();
        AppComponent component = ServiceLocator.getInstance();

        SessionHandler session = component.provideNavigationHost();
        assertReal(session);
        assertSame(SessionHandler.class, session.getClass());

        PermissionFragment fragment = new PermissionFragment(); // injects itself (injectStorageTarget2)
        assertReal(ReflectionHelpers.getField(fragment, "preferences"));
        assertReal(ReflectionHelpers.getField(fragment, "eventBus"));
        assertSame(ReflectionHelpers.getField(fragment, "preferences"), ReflectionHelpers.getField(new PermissionFragment(), "preferences"));

        RefreshJob job = new RefreshJob();
        component.injectNetworkTarget3(job);
        assertReal(ReflectionHelpers.getField(job, "refresher"));
        assertReal(ReflectionHelpers.getField(job, "taskRunner"));
    }
}
