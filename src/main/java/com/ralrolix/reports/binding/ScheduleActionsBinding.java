/*
 * Binds a layout of four schedule action buttons that has no data expressions. The constructors
 * map five view slots, pass the buttons to ScheduleActionsBase and request a first pass.
 * dirtyFlags only records whether a pass is pending. executeBindings clears it and changes no
 * view, and no LiveData or observable field is registered.
 */
package com.ralrolix.reports.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.R;
import com.ralrolix.reports.schedule.viewmodel.ScheduleActionsViewModel;

public class ScheduleActionsBinding extends ScheduleActionsBase {

    // IDs of included views.
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    // Binding IDs and Views to bind.
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Each button is found by ID into slots 1 to 4; slot 0 is the root LinearLayoutCompat.
        VIEWS_WITH_IDS.put(R.id.action_edit, 1);
        VIEWS_WITH_IDS.put(R.id.action_send_now, 2);
        VIEWS_WITH_IDS.put(R.id.action_pause_resume, 3);
        VIEWS_WITH_IDS.put(R.id.action_delete, 4);
    }

    private final LinearLayoutCompat actionsLayout;

    // Bits of pending binding changes.
    private long dirtyFlags = -1;

    @SuppressWarnings("deprecation")
    public ScheduleActionsBinding(@NonNull final DataBindingComponent bindingComponent,
                                  @NonNull final View root) {
        // Five slots: the root plus the four buttons listed in VIEWS_WITH_IDS.
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root,
                        5,
                        INCLUDES,
                        VIEWS_WITH_IDS));
    }

    private ScheduleActionsBinding(@NonNull final DataBindingComponent bindingComponent,
                                   @NonNull final View root,
                                   @NonNull final Object[] bindingObjects) {
        // Zero observed fields. Slot 4 goes in as the delete button, slot 1 as edit, slot 3 as
        // pause/resume and slot 2 as send now, matching the IDs in VIEWS_WITH_IDS.
        super(bindingComponent,
                root,
                0,
                (AppCompatButton) bindingObjects[4],
                (AppCompatButton) bindingObjects[1],
                (AppCompatButton) bindingObjects[3],
                (AppCompatButton) bindingObjects[2]);
        this.actionsLayout = (LinearLayoutCompat) bindingObjects[0];
        this.actionsLayout.setTag(null);
        setRootTag(root);
        // Sets the pending bit so the first rebind runs and clears it.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable final ScheduleActionsViewModel viewModel) {
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; after the first rebind, hasPendingBindings turns
        // false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this class sets, and any nonzero value reads as pending.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int fieldId,
            final @Nullable Object obj,
            final int bindingVar) {
        // With zero observed fields nothing can be marked, so every call reports no change.
        return false;
    }

}
