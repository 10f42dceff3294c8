/*
 * ButterKnife binding that finds SearchFragment's thirteen views by id in the inflated layout and
 * stores them in its package-private fields. unbind clears them again. ButterKnife.bind in
 * onCreateView creates it, so these fields are usable only after that call. The required lookups
 * throw if the layout lacks an id or, for typed lookups, holds a view of another class.
 */
package com.bravolio.mail.simplesearch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravolio.mobile.oxmail.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_container, "field 'progressView'", ConstraintLayout.class);
        target.readyView = Utils.findRequiredViewAsType(source, R.id.ready_container, "field 'readyView'", ConstraintLayout.class);
        target.numberBox = Utils.findRequiredViewAsType(source, R.id.number_box, "field 'numberBox'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        // This id comes from a library's R class, not the app's.
        target.statusImage = Utils.findRequiredViewAsType(source, com.karumi.dexter.R.id.image, "field 'statusImage'", ImageView.class);
        // Bound as a plain View, so no class check is made.
        target.filterProgressView = Utils.findRequiredView(source, R.id.progress_filter, "field 'filterProgressView'");
        target.filterIconView = Utils.findRequiredViewAsType(source, R.id.filter_icon, "field 'filterIconView'", ImageView.class);
        target.filterAllView = Utils.findRequiredViewAsType(source, R.id.filter_all, "field 'filterAllView'", Button.class);
        target.filterFromView = Utils.findRequiredViewAsType(source, R.id.filter_from, "field 'filterFromView'", Button.class);
        target.filterToView = Utils.findRequiredViewAsType(source, R.id.filter_to, "field 'filterToView'", Button.class);
        target.filterSubjectView = Utils.findRequiredViewAsType(source, R.id.filter_subject, "field 'filterSubjectView'", Button.class);
        target.disabledView = Utils.findRequiredView(source, R.id.filterbar_disabled, "field 'disabledView'");
    }

    /**
     * A second call throws because the target was already cleared. Afterwards every bound field on
     * the fragment is null, so fragment code that still touches views must null-check.
     */
    @Override
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.progressView = null;
        target.readyView = null;
        target.numberBox = null;
        target.status = null;
        target.statusImage = null;
        target.filterProgressView = null;
        target.filterIconView = null;
        target.filterAllView = null;
        target.filterFromView = null;
        target.filterToView = null;
        target.filterSubjectView = null;
        target.disabledView = null;
    }
}
