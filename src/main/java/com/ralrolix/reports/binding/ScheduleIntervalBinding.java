/*
 * Binds a schedule-interval row to a ScheduleEditViewModel: the title LiveData fills columnsLabel,
 * and the interval LiveData is handed to IntervalLabels.bindIntervalType together with
 * addColumnsButton. dirtyFlags bits: 1 is the title (slot 0), 2 the interval (slot 1), 0x4 a new
 * model and 0x8 a full rebind. executeBindings takes and clears the mask under the lock, re-reads
 * only the flagged LiveData and re-registers it, then writes to the matching view. The views and
 * viewModel field come from the parent class.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.ralrolix.models.schedules.IntervalType;
import com.ralrolix.reports.R;
import com.ralrolix.reports.schedule.IntervalLabels;
import com.ralrolix.reports.schedule.ScheduleEditViewModel;

public class ScheduleIntervalBinding extends ColumnsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // No included layouts, so null is passed to mapBindings.
        INCLUDES = null;
    }

    /**
     * Maps ids of views with no binding expression to slots 3 to 5; slots 0 to 2 are the tagged
     * root, label and button.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.action_delivery, 3);
        VIEW_IDS.put(R.id.action_frequency_time, 4);
        VIEW_IDS.put(R.id.divider, 5);
    }

    /**
     * All bits set until invalidateAll assigns 0x8.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout root;

    public ScheduleIntervalBinding(@NonNull final DataBindingComponent bindingComponent,
                                   @NonNull final View root) {
        // 6 is the bindings array length: slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }
    private ScheduleIntervalBinding(final DataBindingComponent bindingComponent,
                                    final View root, final Object[] bindings) {
        // Two observer slots: 0 for getTitle and 1 for getInterval.
        super(bindingComponent, root, 2
                , (com.ralrolix.design.LabelView) bindings[3]
                , (com.ralrolix.design.LabelView) bindings[2]
                , (com.ralrolix.design.LabelView) bindings[4]
                , (android.view.View) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        // Clears the tags that were used to find these two views.
        this.addColumnsButton.setTag(null);
        this.columnsLabel.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both the 0xd and 0xe masks, so every read and write in executeBindings
            // runs on the next pass.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        // Slot 0 is the title LiveData and slot 1 the interval LiveData; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLabel((androidx.lifecycle.LiveData<java.lang.String>) object
                        , fieldId);
            case 1 :
                return onChangeViewModelInterval(
                        (androidx.lifecycle.LiveData<com.ralrolix.models.schedules.IntervalType>) object
                        , fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLabel(final LiveData<String> ViewModelLabel,
                                           final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 1 is in mask 0xd only, so a title change refreshes columnsLabel and
                    // leaves the interval binding alone.
                    dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelInterval(final LiveData<IntervalType> ViewModelInterval,
                                              final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 2 is in mask 0xe only. Example: the interval changes, giving mask 0x2;
                    // 0x2 & 0xe is nonzero, so the interval is reread and rebound, and 0x2 & 0xd
                    // is 0, so the label is skipped.
                    dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final ScheduleEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 lies in both masks, so both LiveData are fetched from the new model and
            // re-registered.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the mask inside the lock, so changes that arrive during the pass are
        // kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelLabel = null;
        androidx.lifecycle.LiveData<com.ralrolix.models.schedules.IntervalType> viewModelInterval = null;
        com.ralrolix.models.schedules.IntervalType viewModelIntervalValue = null;
        java.lang.String viewModelLabelValue = null;
        com.ralrolix.reports.schedule.ScheduleEditViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // With a null model the LiveData stays null, so slot 0 is registered with null and
                // the label gets a null value.
                if (viewModel != null) {
                    viewModelLabel = viewModel.getTitle();
                }
                updateLiveDataRegistration(0, viewModelLabel);

                if (viewModelLabel != null) {
                    viewModelLabelValue = viewModelLabel.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelInterval = viewModel.getInterval();
                }
                // Registering in slot 1 makes later interval changes call onFieldChange(1, ...).
                updateLiveDataRegistration(1, viewModelInterval);

                if (viewModelInterval != null) {
                    viewModelIntervalValue = viewModelInterval.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Receives the interval value as read, which is null when the model or its LiveData is
            // null.
            IntervalLabels.bindIntervalType(this.addColumnsButton, viewModelIntervalValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Sets columnsLabel from the title value, which may be null.
            TextViewBindingAdapter.setText(this.columnsLabel, viewModelLabelValue);
        }
    }

}
