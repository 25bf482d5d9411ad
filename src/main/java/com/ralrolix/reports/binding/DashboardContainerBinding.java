/*
 * Wraps a FrameLayout root that includes the dashboard details layout, and passes the inherited
 * mModel to the included DashboardDetailsBinding. invalidateAll and hasPendingBindings also reach
 * into the child, and every executeBindings pass ends by running the child's pending bindings.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import com.ralrolix.reports.R;

public class DashboardContainerBinding extends ReportsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIdMap;
    static {
        // There are two slots: the FrameLayout root at 0, and the included view_dashboard_details
        // under it at slot 1.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0, new String[]{"view_dashboard_details"}, new int[]{1}, new int[]{R.layout.view_dashboard_details});
        viewIdMap = null;
    }
    private final android.widget.FrameLayout container;
    private final com.ralrolix.reports.binding.DashboardDetailsBinding includedDetails;

    public DashboardContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }
    private DashboardContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes no views to ReportsBinding and registers no observable fields.
        super(bindingComponent, root, 0
            );
        this.includedDetails = (com.ralrolix.reports.binding.DashboardDetailsBinding) bindings[1];
        // Makes this binding the container of the details binding, so the child's rebind requests
        // are routed here.
        setContainedBinding(this.includedDetails);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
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
        if (includedDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 falls inside the 0x3 mask in executeBindings, so this alone causes mModel to be
            // pushed again.
            mDirtyFlags = 0x2L;
        }
        includedDetails.invalidateAll();
        requestRebind();
    }

    // 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrolix.reports.dashboard.modify.DashboardEditViewModel model = this.mModel;
        // Any pending bit in 0x3 pushes mModel, which may be null, into the details binding.
        if ((dirtyFlags & 0x3L) != 0) {

            this.includedDetails.setViewModel(model);
        }
        // Executes the child's pending bindings in this same pass, whether or not the model was
        // pushed.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedDetails);
    }
}
