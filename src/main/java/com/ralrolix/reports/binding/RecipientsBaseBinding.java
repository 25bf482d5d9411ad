/*
 * Abstract base for the schedule recipients section binding. It exposes the title and subtitle
 * text views and a protected ScheduleEditViewModel that a subclass sets through setViewModel.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecipientsBaseBinding extends ViewDataBinding  {

    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    protected com.ralrolix.reports.schedule.ScheduleEditViewModel viewModel;

    protected RecipientsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton ActionAddIndividuals
        , androidx.appcompat.widget.AppCompatButton ActionAddRoles
        , android.view.View divider
        , android.view.View divider2
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView recipientLabel
        , androidx.recyclerview.widget.RecyclerView recipientRecycler
        , androidx.appcompat.widget.AppCompatTextView subtitleText
    ) {
        // Eight views arrive, but only titleText and subtitleText are kept. The buttons, dividers,
        // label and recycler get no field here.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(com.ralrolix.reports.schedule.ScheduleEditViewModel ViewModel);

}
