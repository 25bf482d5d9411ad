/*
 * Abstract base for a report-actions binding: it keeps the content group, the message text and one
 * button, and holds a DashboardEditViewModel for the subclass to bind. The constructor receives
 * the layout's views, but only three of them are stored.
 */
package com.ralrolix.reports.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ReportActionsBinding2 extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Group contentGroup;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView messageText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton primaryButton;

    @Bindable
    protected com.ralrolix.reports.dashboard.modify.DashboardEditViewModel viewModel;

    /**
     * primaryButton is filled from the actionNegative parameter. actionClose and title are
     * accepted but not kept.
     */
    protected ReportActionsBinding2(final java.lang.Object bindingComponent, final android.view.View root,
                       final int localFieldCount, final androidx.appcompat.widget.AppCompatButton actionClose,
                       final androidx.appcompat.widget.AppCompatButton actionNegative,
                       final androidx.constraintlayout.widget.Group contentGroup,
                       final androidx.appcompat.widget.AppCompatTextView title,
                       final androidx.appcompat.widget.AppCompatTextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.contentGroup = contentGroup;
        this.messageText = messageText;
        this.primaryButton = actionNegative;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable com.ralrolix.reports.dashboard.modify.DashboardEditViewModel ViewModel);
}
