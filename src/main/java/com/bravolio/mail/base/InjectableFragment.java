/*
 * Fragment base that, in onAttach, has ServiceLocator inject its MailPluginRegistry. It then asks
 * the registry for the InjectionPoints of the concrete subclass, bounded by InjectableFragment,
 * and adds each as a plugin.
 */
package com.bravolio.mail.base;

import android.content.Context;

import app.di.ServiceLocator;
import app.fragment.FragmentBase;
import app.fragment.InjectionPoint;
import app.plugins.MailPluginRegistry;

public class InjectableFragment extends FragmentBase {

    private void injectMembers() {
        Class<? extends InjectableFragment> fragType = getClass();
        for (InjectionPoint point : injector.collectPlugins(fragType, InjectableFragment.class)) {
            addPlugin(point);
        }
    }

    @Override
    public void onAttach(final Context context) {
        // Must come before injectMembers, which reads injector.
        ServiceLocator.getInstance().injectBaseTarget4(this);
        injectMembers();
        super.onAttach(context);
    }

    MailPluginRegistry injector;
}
