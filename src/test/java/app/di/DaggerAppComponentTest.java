package app.di;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.Mockito;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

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

    private static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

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
        assertReal(field(fragment, "preferences"));
        assertReal(field(fragment, "eventBus"));
        assertSame(field(fragment, "preferences"), field(new PermissionFragment(), "preferences"));

        RefreshJob job = new RefreshJob();
        component.injectNetworkTarget3(job);
        assertReal(field(job, "refresher"));
        assertReal(field(job, "taskRunner"));
    }
}
