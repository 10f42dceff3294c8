package app.filter;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bravolio.mail.model.FolderCounters;
import com.bravolio.mobile.oxmail.R;
import com.google.common.base.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick the list filters of a folder (unread, flagged, with attachments) in a
 * multi-choice dialog. The filters already active are checked. An envelope passes when any picked
 * filter accepts it (see FilterApplier); picking none hands null to the listener, which clears
 * the filters.
 */
public class FilterDialog {

    /**
     * The filters the dialog offers, in the order of its rows.
     */
    public enum EnvelopeFilter implements Predicate<FolderCounters> {
        UNREAD(R.string.filter_unread) {
            @Override
            public boolean apply(FolderCounters envelope) {
                return envelope.isPinned();
            }
        },
        FLAGGED(R.string.filter_flagged) {
            @Override
            public boolean apply(FolderCounters envelope) {
                return envelope.isArchived();
            }
        },
        ATTACHMENT(R.string.filter_attachment) {
            @Override
            public boolean apply(FolderCounters envelope) {
                return envelope.isDeleted();
            }
        };

        final int labelRes;

        EnvelopeFilter(int labelRes) {
            this.labelRes = labelRes;
        }
    }

    public interface OnFiltersSelectedListener {
        void onFiltersSelected(List<Predicate<FolderCounters>> filters);
    }

    public static void show(Context context, List<Predicate<FolderCounters>> activeFilters,
                            OnFiltersSelectedListener listener) {
        EnvelopeFilter[] all = EnvelopeFilter.values();
        CharSequence[] labels = new CharSequence[all.length];
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < all.length; i++) {
            labels[i] = context.getString(all[i].labelRes);
            if (activeFilters != null && activeFilters.contains(all[i])) {
                checked.add(i);
            }
        }

        new MaterialDialog.Builder(context)
                .items(labels)
                .itemsCallbackMultiChoice(checked.toArray(new Integer[0]), (dialog, which, text) -> {
                    List<Predicate<FolderCounters>> filters = new ArrayList<>();
                    for (Integer index : which) {
                        filters.add(all[index]);
                    }
                    listener.onFiltersSelected(filters.isEmpty() ? null : filters);
                    return true;
                })
                .positiveText(R.string.search_options_dialog_positive_button)
                .negativeText(R.string.search_options_negative_button)
                .show();
    }
}
