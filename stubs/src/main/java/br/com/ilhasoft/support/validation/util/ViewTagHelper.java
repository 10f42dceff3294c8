// Part of the stand-in for the Ilhasoft data-binding-validator (not served by a Maven registry
// here). Own code: keeps lists of values (the validation rules) per view and tag id.
package br.com.ilhasoft.support.validation.util;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewTagHelper {
    private static final Map<View, SparseArray<List<Object>>> sValues = new WeakHashMap<>();

    private ViewTagHelper() {
    }

    /** Adds value to the list kept for view under tagId. */
    public static synchronized void appendValue(int tagId, View view, Object value) {
        SparseArray<List<Object>> byTag = sValues.get(view);
        if (byTag == null) {
            byTag = new SparseArray<>();
            sValues.put(view, byTag);
        }
        List<Object> values = byTag.get(tagId);
        if (values == null) {
            values = new ArrayList<>();
            byTag.put(tagId, values);
        }
        values.add(value);
    }

    /** The values kept for view under tagId, in the order added. */
    public static synchronized List<Object> getValues(int tagId, View view) {
        SparseArray<List<Object>> byTag = sValues.get(view);
        List<Object> values = byTag == null ? null : byTag.get(tagId);
        return values == null ? Collections.emptyList() : new ArrayList<>(values);
    }

    /** Every value kept for view, under any tag id. */
    public static synchronized List<Object> getAllValues(View view) {
        SparseArray<List<Object>> byTag = sValues.get(view);
        List<Object> all = new ArrayList<>();
        if (byTag != null) {
            for (int i = 0; i < byTag.size(); i++) {
                all.addAll(byTag.valueAt(i));
            }
        }
        return all;
    }
}
