package com.bravolio.mail.simplesearch;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.bravolio.mobile.oxmail.R;

/**
 * Fills the fragment's view fields from the inflated layout by id. A view that is missing or of
 * the wrong type fails during binding rather than later.
 */
public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        target.recyclerView = c_2.d(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressView = c_2.d(source, R.id.progress_container, "field 'progressView'", ConstraintLayout.class);
        target.readyView = c_2.d(source, R.id.ready_container, "field 'readyView'", ConstraintLayout.class);
        target.numberBox = c_2.d(source, R.id.number_box, "field 'numberBox'", TextView.class);
        target.status = c_2.d(source, R.id.status, "field 'status'", TextView.class);
        // This id comes from the dexter library's R class, so the layout must contain a view with
        // that id.
        target.statusImage = c_2.d(source, com.karumi.dexter.R.id.image, "field 'statusImage'", ImageView.class);
        target.filterProgressView = c_2.c(source, R.id.progress_filter, "field 'filterProgressView'");
        target.filterIconView = c_2.d(source, R.id.filter_icon, "field 'filterIconView'", ImageView.class);
        target.filterAllView = c_2.d(source, R.id.filter_all, "field 'filterAllView'", Button.class);
        target.filterFromView = c_2.d(source, R.id.filter_from, "field 'filterFromView'", Button.class);
        target.filterToView = c_2.d(source, R.id.filter_to, "field 'filterToView'", Button.class);
        target.filterSubjectView = c_2.d(source, R.id.filter_subject, "field 'filterSubjectView'", Button.class);
        target.disabledView = c_2.c(source, R.id.filterbar_disabled, "field 'disabledView'");
    }

    @Override
    public void unbind() {
    }
}
