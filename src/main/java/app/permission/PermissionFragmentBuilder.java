/*
 * Builds a PermissionFragment whose settings travel in an argument Bundle: the constructor stores
 * the required permission name, the chained setters store optional resource ids, and build hands
 * the bundle to the fragment. injectArguments runs in the other direction, from
 * PermissionFragment.setArguments, copying bundle entries back into the fragment's public fields.
 */
package app.permission;

import android.os.Bundle;

public final class PermissionFragmentBuilder {

    private final Bundle mArguments = new Bundle();

    public PermissionFragmentBuilder(String permission) {
        mArguments.putString("permission", permission);
    }

    public static final void injectArguments(PermissionFragment fragment) {
        Bundle args = fragment.getArguments();
        // Reached with null arguments when setArguments is called with null, which fails here with
        // IllegalStateException.
        if (args == null) {
          throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        }
        // Optional ids are copied only when present, so a missing key leaves the field at its
        // current value, 0 on a new fragment, which PermissionFragment treats as "show no dialog".
        if (args != null && args.containsKey("deniedContentId")) {
            fragment.deniedContentId = args.getInt("deniedContentId");
        }
        if (args != null && args.containsKey("deniedPermanentlyContentId")) {
            fragment.deniedPermanentlyContentId = args.getInt("deniedPermanentlyContentId");
        }
        if (args != null && args.containsKey("deniedTitleId")) {
            fragment.deniedTitleId = args.getInt("deniedTitleId");
        }
        // Only the permission key is mandatory; without it injection throws even if every optional
        // id is set.
        if (!args.containsKey("permission")) {
            throw new IllegalStateException("required argument permission is not set");
        }
        fragment.permission = args.getString("permission");
        if (args != null && args.containsKey("rationaleTitleId")) {
            fragment.rationaleTitleId = args.getInt("rationaleTitleId");
        }
        if (args != null && args.containsKey("rationaleMessageId")) {
            fragment.rationaleMessageId = args.getInt("rationaleMessageId");
        }
    }

    public PermissionFragment build() {
        PermissionFragment fragment = new PermissionFragment();
        // setArguments triggers injectArguments, so the returned fragment already has its fields
        // filled; the setters therefore need to be called before build.
        fragment.setArguments(mArguments);
        return fragment;
    }

    public PermissionFragmentBuilder deniedContentId(int deniedContentId) {
        mArguments.putInt("deniedContentId", deniedContentId);
        return this;
    }

    public PermissionFragmentBuilder deniedPermanentlyContentId(int deniedPermanentlyContentId) {
        mArguments.putInt("deniedPermanentlyContentId", deniedPermanentlyContentId);
        return this;
    }

    public PermissionFragmentBuilder deniedTitleId(int deniedTitleId) {
        mArguments.putInt("deniedTitleId", deniedTitleId);
        return this;
    }

    public PermissionFragmentBuilder rationaleMessageId(int rationaleMessageId) {
        mArguments.putInt("rationaleMessageId", rationaleMessageId);
        return this;
    }

    public PermissionFragmentBuilder rationaleTitleId(int rationaleTitleId) {
        mArguments.putInt("rationaleTitleId", rationaleTitleId);
        return this;
    }
}
