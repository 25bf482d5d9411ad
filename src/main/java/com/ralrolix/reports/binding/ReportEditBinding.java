/*
 * Binds a scrolling edit screen that includes two child layouts, a locations panel and an edit
 * details section, and passes one ReportEditViewModel down to both. The parent binds none of its
 * own views: invalidateAll, setLifecycleOwner and hasPendingBindings each reach into both
 * children. executeBindings hands the model to the children when the model changed or everything
 * was invalidated. It then runs each child's pending bindings at once, so the whole screen updates
 * in one pass.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.ralrolix.reports.R;
import com.ralrolix.reports.edit.ReportEditViewModel;

public class ReportEditBinding extends SectionBaseBinding {
    /**
     * Four slots: 0 is the scroll container and 1 the linear container that holds both includes.
     * The two included layouts become child bindings at slots 2 and 3, and no views are found by
     * id alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(1, new String[]{"view_report_locations", "view_edit_report_details"},
                        new int[]{2, 3},
                        new int[]{R.layout.view_report_locations, R.layout.view_edit_report_details});
        sViewsWithIds = null;
    }
    // views
    private final LinearLayoutCompat editContainer;
    private final NestedScrollView scrollContainer;
    private final ReportTitleBase EditDetailsBinding;

    public ReportEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReportEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the locations child binding, as id 0.
        super(bindingComponent, root, 1
            , (ProgressBaseBinding) bindings[2]
            );
        setContainedBinding(this.locations);
        this.scrollContainer = (NestedScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.editContainer = (LinearLayoutCompat) bindings[1];
        this.editContainer.setTag(null);
        this.EditDetailsBinding = (ReportTitleBase) bindings[3];
        setContainedBinding(EditDetailsBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so a full refresh of the parent also redraws every
        // view inside the includes.
        locations.invalidateAll();
        EditDetailsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; a child with work pending makes the parent report
        // pending work even when its own flags are clear.
        if (locations.hasPendingBindings()) {
            return true;
        }
        if (EditDetailsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeLocations(ProgressBaseBinding Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
            }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeLocations((ProgressBaseBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to both children, because their LiveData observation runs under it.
        locations.setLifecycleOwner(lifecycleOwner);
        EditDetailsBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(@Nullable ReportEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportEditViewModel Model = viewModel;
        // Mask 0x6 is the model bit or invalidate-all. A change reported for the locations field
        // alone (0x1) skips handing over the model and only runs the children.
        if ((dirtyFlags & 0x6L) != 0) {
            // both included layouts share this view model
            locations.setViewModel(Model);
            EditDetailsBinding.setViewModel(Model);
        }
        // Runs on every pass, so any rebind of the parent also flushes whatever the children have
        // marked dirty.
        ViewDataBinding.executeBindingsOn(locations);
        ViewDataBinding.executeBindingsOn(EditDetailsBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): locations
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
