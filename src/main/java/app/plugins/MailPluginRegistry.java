/*
 * Maps fragment classes to the injection points registered for them.
 */
package app.plugins;

import com.bravolio.mail.base.InjectableFragment;

import app.fragment.InjectionPoint;

public class MailPluginRegistry extends PluginRegistry<Class<? extends InjectableFragment>, InjectionPoint> {
}
