/*
 * Binds the calculations panel layout to a ReportEditViewModel. It watches the view model's
 * getHasGroup LiveData and, from that one boolean, sets the hidden state of the primary button,
 * both dividers and a constraint group. Setting the view model, a LiveData change or invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock and reapplies every visibility. The LiveData is registered again in
 * local field slot 0 on each pass, so replacing the view model also replaces the observed source.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.view.View;

import com.ralrolix.reports.R;

public class CalculationsBinding extends ButtonBarBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views with no binding expression to fixed slots 3 to 9 of the array that
     * mapBindings returns. Slots 0 to 2 are the tagged views: the root, the group and the
     * AppCompatButton. The casts in the private constructor depend on these numbers staying in
     * step.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.divider, 3);
        viewIdMap.put(R.id.current_group, 4);
        viewIdMap.put(R.id.label_group, 5);
        viewIdMap.put(R.id.textView3, 6);
        viewIdMap.put(R.id.calculations_recycler, 7);
        viewIdMap.put(R.id.action_add_calculation, 8);
        viewIdMap.put(R.id.imageView4, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.constraintlayout.widget.Group group;

    public CalculationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for 10 slots, one more than the highest index read below (9). A smaller count would
        // make the later casts index past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private CalculationsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because exactly one observable is tracked: the getHasGroup
        // LiveData in slot 0. Each cast must match the view type in the layout, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.primaryButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.group = (androidx.constraintlayout.widget.Group) bindings[1];
        this.group.setTag(null);
        // Stores this binding on the root view so that it can be looked up again from that view.
        setRootTag(root);
        // Java runs field initializers before the rest of the constructor body, so this call
        // replaces the all-ones starting value of mDirtyFlags with 0x4. It then schedules the
        // first full binding.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x4 alone is enough, because executeBindings treats any bit
            // inside 0x7 as a request to recompute everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // 0x1: observed LiveData changed, 0x2: view model set, 0x4: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(com.ralrolix.reports.chartmodels.ReportEditViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x2 so that bits already pending are kept. notifyPropertyChanged then tells
            // listeners, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings. Any other id returns false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Field id 0 is the catch-all id that a LiveData change reports. Returning true tells the
        // base class to schedule a rebind.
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
        // The flags are copied and zeroed under the lock. A change that arrives while the views
        // are updating therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrolix.reports.chartmodels.ReportEditViewModel viewModel = this.mViewModel;
        boolean groupGoneInverseViewModelLoading = false;
        boolean viewModelLoading = false;
        java.lang.Boolean viewModelLoadingGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading1 = null;

        // All three bits share one mask, so any one of them recomputes every output.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                        viewModelLoading1 = (viewModel != null) ? viewModel.getHasGroup(): null;
            }
            // Points slot 0 at the current LiveData and drops any earlier one. When there is no
            // view model, null is passed and nothing is observed.
            updateLiveDataRegistration(0, viewModelLoading1);

            if ((dirtyFlags & 0x7L) != 0) {

                        if (viewModelLoading1 != null) {
                            viewModelLoadingGetValue = viewModelLoading1.getValue();
                        }

                        // safeUnbox turns a null value into false. For example, with no view
                        // model, viewModelLoading is false and groupGoneInverseViewModelLoading is
                        // true.
                        viewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                    groupGoneInverseViewModelLoading = androidx.databinding.ViewDataBinding.safeUnbox(!(viewModelLoading));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The two pairs receive opposite values. primaryButton and bottomDivider get
            // viewModelLoading, while topDivider and group get its inverse. If getHasGroup holds
            // true, the first pair receives true and the second receives false.
            com.ralrolix.reports.selection.ViewUtilsKt.setHidden(this.primaryButton, viewModelLoading);
            com.ralrolix.reports.selection.ViewUtilsKt.setHidden(this.topDivider, groupGoneInverseViewModelLoading);
            com.ralrolix.reports.selection.ViewUtilsKt.setHidden(this.bottomDivider, viewModelLoading);
            com.ralrolix.reports.selection.ViewUtilsKt.setHidden(this.group, groupGoneInverseViewModelLoading);
        }
    }
}
