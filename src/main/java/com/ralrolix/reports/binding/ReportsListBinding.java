/*
 * Binds a scrollable reports list whose ConstraintLayout includes the dashboard-details layout as
 * a child binding. The only bound value is the DashboardEditViewModel: setViewModel (bit 0x2) or
 * invalidateAll (bit 0x4) makes executeBindings pass the model on to dashboardDetails.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all reach the child as well, so the two
 * bindings stay in step. Every pass ends by running the child's own pending bindings.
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
import androidx.lifecycle.LifecycleOwner;

import com.ralrolix.reports.R;
import com.ralrolix.reports.dashboard.modify.DashboardEditViewModel;

public class ReportsListBinding extends ReportsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // IncludedLayouts(7) matches the 7 binding slots. The include sits inside slot 1, the
        // ConstraintLayout, and its binding is placed in slot 2, built from
        // view_dashboard_details.
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(1,
                new String[] {"view_dashboard_details"},
                new int[] {2},
                new int[] {R.layout.view_dashboard_details});
    }

    static {
        // Slots 0 to 2 come from tags and the include; these four ids fill slots 3 to 6.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.divider, 3);
        VIEW_IDS.put(R.id.action_add_report, 4);
        VIEW_IDS.put(R.id.reports_label, 5);
        VIEW_IDS.put(R.id.recycler, 6);
    }

    /**
     * All bits set until invalidateAll assigns 0x4.
     */
    private long dirtyFlags = -1L;

    private final androidx.core.widget.NestedScrollView scrollView;

    private final ConstraintLayout root;

    public ReportsListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 7 is the slot count used by both INCLUDES and the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }
    private ReportsListBinding(final DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        // One observer slot, handled as the dashboardDetails child in onFieldChange.
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (com.ralrolix.reports.binding.DashboardDetailsBinding) bindings[2]
                , (android.view.View) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        // Makes this binding the container of the child, so the child's rebind requests go through
        // this binding.
        this.setContainedBinding(this.dashboardDetails);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked as well, so pending work in the included layout counts as pending
        // here.
        if (dashboardDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full rebind also refills the included layout.
        dashboardDetails.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is treated as the child binding. Any other id is ignored.
                return onChangeDashboardDetails((com.ralrolix.reports.binding.DashboardDetailsBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Sets bit 0x1, which is not in the 0x6 mask of executeBindings, so a child change does not
     * pass the model down again; the pass still runs executeBindingsOn for the child.
     */
    private boolean onChangeDashboardDetails(final DashboardDetailsBinding _dashboardDetails,
                                             final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the child's LiveData observers follow the same lifecycle as this
        // binding.
        this.dashboardDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable final DashboardEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 makes the next pass hand this model to the child.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.ralrolix.reports.dashboard.modify.DashboardEditViewModel viewModel = this.viewModel;

        // 0x6 covers a new model (0x2) and a full rebind (0x4). In either case the child gets the
        // current model, which may be null.
        if ((dirtyFlags & 0x6L) != 0) {
            this.dashboardDetails.setViewModel(viewModel);
        }
        // Runs on every pass, whatever the mask, so the child's changes are applied in the same
        // pass as the parent's.
        executeBindingsOn(dashboardDetails);
    }

}
