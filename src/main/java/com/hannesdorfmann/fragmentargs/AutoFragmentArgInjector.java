package com.hannesdorfmann.fragmentargs;

import com.bravolio.mail.account.AutoAccountAddFragment;
import com.bravolio.mail.account.AutoAccountAddFragmentBuilder;
import com.bravolio.mail.account.ManualAccountAddFragmentBuilder;
import com.bravolio.mail.account.ManualAccountAddFragment;
import com.bravolio.mail.account.ManualAccountFragment;
import com.bravolio.mail.account.ManualAccountFragmentBuilder;
import com.bravolio.mail.account.OAuthAccountEditFragment;
import com.bravolio.mail.account.OAuthAccountEditFragmentBuilder;

/**
 * The registry FragmentArgs.inject looks up by this name (what the fragmentargs annotation
 * processor generates): hands a fragment to its builder's injectArguments. Without it
 * FragmentArgs.inject does nothing and the account forms never read their arguments.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {
    @Override
    public void inject(Object target) {
        if (target instanceof AutoAccountAddFragment) {
            AutoAccountAddFragmentBuilder.injectArguments((AutoAccountAddFragment) target);
        } else if (target instanceof ManualAccountAddFragment) {
            ManualAccountAddFragmentBuilder.injectArguments((ManualAccountAddFragment) target);
        } else if (target instanceof ManualAccountFragment) {
            ManualAccountFragmentBuilder.injectArguments((ManualAccountFragment) target);
        } else if (target instanceof OAuthAccountEditFragment) {
            OAuthAccountEditFragmentBuilder.injectArguments((OAuthAccountEditFragment) target);
        }
    }
}
