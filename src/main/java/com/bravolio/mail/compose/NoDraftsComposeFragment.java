/*
 * Compose fragment variant that uses the no-drafts action menu and a self-injecting
 * ComposeFragmentPeer as its presenter.
 */
package com.bravolio.mail.compose;

import com.bravolio.mobile.oxmail.R;

public class NoDraftsComposeFragment extends ComposeFragment {
    @Override
    protected ComposeFragmentPresenter createPresenter() {
        return new ComposeFragmentPeer(this);
    }

    @Override
    protected int getMenuResource() {
        return R.menu.menu_action_compose_no_drafts;
    }
}
