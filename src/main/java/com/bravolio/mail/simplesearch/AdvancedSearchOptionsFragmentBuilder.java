/*
 * Packs six search-option values into a Bundle under fixed string keys and attaches that Bundle to
 * a new AdvancedSearchOptionsFragment. injectArguments later reads the same keys back into the
 * fragment's fields. The keys written by the constructor and the keys read by injectArguments must
 * match exactly. A missing Bundle or a missing key fails at once with IllegalStateException
 * instead of leaving a silent default.
 */
package com.bravolio.mail.simplesearch;

import android.os.Bundle;

public final class AdvancedSearchOptionsFragmentBuilder {

    /**
     * Filled once by the constructor and handed to the fragment by build; the builder never
     * changes it afterwards.
     */
    private final Bundle arguments = new Bundle();

    public AdvancedSearchOptionsFragmentBuilder(
            long accountId,
            long folderId,
            boolean onlyFlagged,
            boolean onlyUnread,
            boolean onlyWithAttachment,
            int timePeriod
    ) {
        this.arguments.putLong("accountId", accountId);
        this.arguments.putLong("folderId", folderId);
        this.arguments.putBoolean("onlyFlagged", onlyFlagged);
        this.arguments.putBoolean("onlyUnread", onlyUnread);
        this.arguments.putBoolean("onlyWithAttachment", onlyWithAttachment);
        this.arguments.putInt("timePeriod", timePeriod);
    }

    /**
     * Checks the null Bundle first, then each key in turn, and throws at the first missing one.
     * Fields assigned before that point keep their new values. For example, a Bundle lacking only
     * folderId sets accountId, onlyFlagged, timePeriod and onlyUnread, then throws. containsKey is
     * needed because Bundle getters return 0 or false for absent keys, which would hide the gap.
     */
    public static final void injectArguments(AdvancedSearchOptionsFragment fr) {
        Bundle _args = fr.getArguments();
        if (_args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (!_args.containsKey("accountId")) {
            throw new IllegalStateException("required argument accountId is not set");
        }
        fr.accountId = _args.getLong("accountId");
        if (!_args.containsKey("onlyFlagged")) {
            throw new IllegalStateException("required argument onlyFlagged is not set");
        }
        fr.onlyFlagged = _args.getBoolean("onlyFlagged");
        if (!_args.containsKey("timePeriod")) {
            throw new IllegalStateException("required argument timePeriod is not set");
        }
        fr.timePeriod = _args.getInt("timePeriod");
        if (!_args.containsKey("onlyUnread")) {
            throw new IllegalStateException("required argument onlyUnread is not set");
        }
        fr.onlyUnread = _args.getBoolean("onlyUnread");
        if (!_args.containsKey("folderId")) {
            throw new IllegalStateException("required argument folderId is not set");
        }
        fr.folderId = _args.getLong("folderId");
        if (!_args.containsKey("onlyWithAttachment")) {
            throw new IllegalStateException("required argument onlyWithAttachment is not set");
        }
        fr.onlyWithAttachment = _args.getBoolean("onlyWithAttachment");
    }

    /**
     * Each call creates a new fragment carrying this builder's arguments.
     */
    public AdvancedSearchOptionsFragment build() {
        AdvancedSearchOptionsFragment fragment = new AdvancedSearchOptionsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

}
