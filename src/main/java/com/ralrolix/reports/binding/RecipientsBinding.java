/*
 * Binds the schedule recipients section to a ScheduleEditViewModel by observing its getDescription
 * LiveData. The description is written into subtitleText, and whether it is empty decides the
 * hidden state of both titleText and subtitleText. Setting the view model, a LiveData change or
 * invalidateAll each set a dirty bit. executeBindings registers the LiveData again in slot 0 and
 * reapplies all three view updates together.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.view.View;

import com.ralrolix.reports.R;

public class RecipientsBinding extends RecipientsBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The id map fills slots 3 to 8. The root is slot 0, titleText is slot 1 and subtitleText is
     * slot 2.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.divider, 3);
        viewIdMap.put(R.id.divider2, 4);
        viewIdMap.put(R.id.recipient_label, 5);
        viewIdMap.put(R.id.recipient_recycler, 6);
        viewIdMap.put(R.id.action_add_roles, 7);
        viewIdMap.put(R.id.action_add_individuals, 8);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecipientsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots cover indices 0 to 8, all read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIdMap));
    }
    private RecipientsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, for the description LiveData observed in slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x4, which the 0x7 mask in executeBindings
        // treats as a full rebind.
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // 0x1: observed LiveData changed, 0x2: view model set, 0x4: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(com.ralrolix.reports.schedule.ScheduleEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x2 so that a pending LiveData bit is not lost. It then notifies BR.viewModel
            // and schedules the rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the description LiveData registered in executeBindings. Other ids
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Field id 0 is what a LiveData change reports. It marks bit 0x1, and returning true makes
        // the base class schedule a rebind.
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
        // The flags are copied and cleared under the lock, so a change during the pass triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleGetValue = null;
        com.ralrolix.reports.schedule.ScheduleEditViewModel viewModel = this.viewModel;
        boolean TextUtilsIsEmptyViewModelTitleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x7L) != 0) {
                        viewModelTitle = (viewModel != null) ? viewModel.getDescription(): null;
            }
            // Points slot 0 at the current description LiveData and drops any earlier one. null
            // means nothing is observed.
            updateLiveDataRegistration(0, viewModelTitle);

            if ((dirtyFlags & 0x7L) != 0) {

                        if (viewModelTitle != null) {
                            viewModelTitleGetValue = viewModelTitle.getValue();
                        }

                        // TextUtils.isEmpty is true for both null and the empty string. So a
                        // missing view model, a null value and "" all set the flag, while a value
                        // such as "Weekly" clears it.
                        TextUtilsIsEmptyViewModelTitleGetValue = android.text.TextUtils.isEmpty(viewModelTitleGetValue);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both text views use the one flag, so the title label and the description appear or
            // disappear together. subtitleText also receives the raw value, including null.
            com.ralrolix.reports.selection.ViewUtilsKt.setHidden(this.titleText, TextUtilsIsEmptyViewModelTitleGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleGetValue);
            com.ralrolix.reports.selection.ViewUtilsKt.setHidden(this.subtitleText, TextUtilsIsEmptyViewModelTitleGetValue);
        }
    }
}
