/*
 * Abstract binding base for a three-text row: it exposes title, subtitle and detail text views and
 * holds the TopListItem that subclasses bind into them.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.dashboard4.TopListItem;

public abstract class ReportTextBaseBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView detailText;

    /**
     * The guideline argument is accepted but not stored; only the three text views become fields.
     */
    protected ReportTextBaseBinding(Object bindingComponent, View root, int localFieldCount,Guideline guideline, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    protected TopListItem viewModel;

    public abstract void setViewModel(@Nullable TopListItem viewModel);
}
