/*
 * Base activity for the app's screens. attachBaseContext has the service locator fill this
 * activity's fields, then wraps the base context with a localized one built from localeConfig.
 * onCreate runs three injected tasks, sets the screenshot-blocking window flag, and creates the
 * ErrorPresenter delegate. onResume, onDestroy and getPresenter all forward to or return that
 * delegate. onFinished starts whatever targetActivity holds.
 */
package com.bravolio.mail.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import com.bravolio.mail.action.FolderActionTask;
import com.bravolio.mail.outbox.OutboxEventSubscriber;
import com.bravolio.mail.settings.SettingsPreferences;
import com.bravolio.mobile.oxmail.R;

import org.greenrobot.eventbus.EventBus;

import app.di.ServiceLocator;
import app.locale.ContextLocalizer;
import app.locale.LocaleHelper;
import app.locale.LocaleMatcher;

public class BaseActivity extends ErrorActivity implements ErrorView {

    SettingsPreferences settings;
    SharedPreferences preferences;

    BaseMailController sessionService;

    Class<? extends Activity> targetActivity;

    FolderActionTask actionDispatcher;

    LocaleMatcher localeConfig;
    protected EventBus eventBus;

    OutboxEventSubscriber outboxService;

    /**
     * The title comes from this activity's manifest label resource. A label id of 0 means no
     * label, so the existing title is kept, and a component that cannot be found is ignored.
     */
    private void applyActivityTitle() {
        try {
            ActivityInfo activityStore = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            int titleResId = activityStore.labelRes;
            if (titleResId != 0) {
                setTitle(titleResId);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    private void applySecureFlags() {
        // Only the task root calls cacheScreenshotEnabled. Activities opened above it in the task
        // use whatever isScreenshotEnabledCached reports at that point.
        if (isTaskRoot()) {
            settings.cacheScreenshotEnabled();
        }
        // Keeps the window content out of screenshots and the recent apps preview
        if (!settings.isScreenshotEnabledCached()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onFinished() {
        startActivity(new Intent(this, targetActivity));
    }

    @Override
    public ClosablePresenter getPresenter() {
        return delegate;
    }

    LifecyclePresenter delegate;

    @Override
    public void attachBaseContext(Context base) {
        // This runs before the next line reads localeConfig. attachBaseContext is called before
        // onCreate, which uses the other fields set on this object.
        ServiceLocator.getInstance().injectBaseTarget(this);
        super.attachBaseContext(ContextLocalizer.localize(base, localeConfig));
    }

    protected int getThemeResource() {
        return R.style.AppTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The three tasks run before super.onCreate and before delegate exists, so getPresenter
        // returns null until the assignment below.
        actionDispatcher.execute();
        outboxService.execute();
        sessionService.execute();
        applySecureFlags();
        super.onCreate(savedInstanceState);
        setTheme(getThemeResource());
        // delegate is only assigned here, so onResume and onDestroy depend on onCreate having
        // completed.
        delegate = new ErrorPresenter(this);
        applyActivityTitle();
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume stores the current locale tag in settings before the delegate is told.
        settings.setLanguage(LocaleHelper.getCurrentLocaleTag());
        delegate.onResume();
    }


}
