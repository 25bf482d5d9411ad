/*
 * Binds the dashboard edit scroll screen. Its inner linear container includes a location layout
 * and a details layout, each with its own binding. This binding's only job is to pass one
 * DashboardEditViewModel to both children. invalidateAll, hasPendingBindings and setLifecycleOwner
 * are all relayed to the children so the three act as one unit. Each executeBindings pass pushes
 * the view model when bit 0x2 or 0x4 is set, then runs the children's pending bindings straight
 * away.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.view.View;

import com.ralrolix.reports.R;

public class DashboardBinding extends DashboardBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // There are four slots: the scroll root at 0 and the linear container at 1. The two
        // includes sit under slot 1 at slots 2 and 3, in the same order as the layout names and
        // layout ids.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(1, new String[]{"view_dashboard_location", "view_dashboard_details"}, new int[]{2, 3}, new int[]{R.layout.view_dashboard_location, R.layout.view_dashboard_details});
        viewIdMap = null;
    }
    private final androidx.core.widget.NestedScrollView scrollContainer;
    private final androidx.appcompat.widget.LinearLayoutCompat linearContainer;
    private final com.ralrolix.reports.binding.DashboardDetailsBinding detailsBinding;

    public DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.ralrolix.reports.binding.ReportActionsBinding2) bindings[2]
            );
        // Registering the child makes this binding its container, so a rebind the child requests
        // is routed through this one.
        setContainedBinding(this.locationBinding);
        this.scrollContainer = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.linearContainer = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.linearContainer.setTag(null);
        this.detailsBinding = (com.ralrolix.reports.binding.DashboardDetailsBinding) bindings[3];
        setContainedBinding(this.detailsBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because their passes run inside
        // this binding's executeBindings.
        if (locationBinding.hasPendingBindings()) {
            return true;
        }
        if (detailsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets this binding's bit first, then invalidates both children, and only then
            // requests a single rebind.
            mDirtyFlags = 0x4L;
        }
        locationBinding.invalidateAll();
        detailsBinding.invalidateAll();
        requestRebind();
    }

    // 0x1: location binding changed, 0x2: view model set, 0x4: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included bindings use the same lifecycle owner as this one.
        locationBinding.setLifecycleOwner(lifecycleOwner);
        detailsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(com.ralrolix.reports.dashboard.modify.DashboardEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is locationBinding. A change from it with field id 0 marks bit 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeLocationBinding((com.ralrolix.reports.binding.ReportActionsBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocationBinding(com.ralrolix.reports.binding.ReportActionsBinding2 LocationBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrolix.reports.dashboard.modify.DashboardEditViewModel viewModel = this.viewModel;
        // Mask 0x6 leaves out bit 0x1. When locationBinding alone reports a change, the view model
        // is not pushed again, but the executeBindingsOn calls below still run. For example,
        // dirtyFlags 0x1 gives 0x1 & 0x6 = 0, so both setViewModel calls are skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            this.locationBinding.setViewModel(viewModel);
            this.detailsBinding.setViewModel(viewModel);
        }
        // Runs any pending child bindings now, within this pass: location first, then details.
        androidx.databinding.ViewDataBinding.executeBindingsOn(locationBinding);
        androidx.databinding.ViewDataBinding.executeBindingsOn(detailsBinding);
    }
}
