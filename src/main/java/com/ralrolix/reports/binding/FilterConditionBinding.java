/*
 * Binds a scrollable filter screen to a FilterViewModel: the selected column name fills
 * conditionLabel, and the selected choice drives radioGroup in both directions. dirtyFlags bits:
 * 0x1 is the choice LiveData (slot 0), 0x2 the column-name LiveData (slot 1), 0x4 a new model and
 * 0x8 a full rebind. executeBindings takes the mask under the lock, re-reads only the flagged
 * LiveData and updates the matching view. checkedChangeListener writes the checked button id back
 * into the choice LiveData. That change returns through onFieldChange as bit 0x1.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralrolix.reports.R;
import com.ralrolix.reports.filter.FilterViewModel;

public class FilterConditionBinding extends FilterBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // No included layouts, so mapBindings receives null.
        INCLUDES = null;
    }

    /**
     * Slots 0 to 2 (scroll view, label and radio group) are tagged views and are missing from this
     * table; every other view of the layout is mapped here by id.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.body, 3);
        VIEW_IDS.put(R.id.loader, 4);
        VIEW_IDS.put(R.id.container_hierarchy, 5);
        VIEW_IDS.put(R.id.action_select_operation, 6);
        VIEW_IDS.put(R.id.action_select_value, 7);
        VIEW_IDS.put(R.id.string_value_container, 8);
        VIEW_IDS.put(R.id.string_value, 9);
        VIEW_IDS.put(R.id.number_value_container, 10);
        VIEW_IDS.put(R.id.number_value, 11);
        VIEW_IDS.put(R.id.number_two_value_container, 12);
        VIEW_IDS.put(R.id.number_two_value, 13);
        VIEW_IDS.put(R.id.action_select_date, 14);
        VIEW_IDS.put(R.id.action_select_date_two, 15);
        VIEW_IDS.put(R.id.action_true, 16);
        VIEW_IDS.put(R.id.action_false, 17);
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long dirtyFlags = -1L;

    private final androidx.core.widget.NestedScrollView scrollView;

    public FilterConditionBinding(@NonNull final DataBindingComponent bindingComponent,
                                  @NonNull final View root) {
        // 18 is the length of the bindings array: slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, INCLUDES, VIEW_IDS));
    }
    private FilterConditionBinding(final DataBindingComponent bindingComponent, final View root,
                                   final Object[] bindings) {
        // Two observer slots: 0 for getSelectedChoice and 1 for getSelectedColumnName.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[17]
                , (com.ralrolix.design.LabelView) bindings[1]
                , (com.ralrolix.design.LabelView) bindings[14]
                , (com.ralrolix.design.LabelView) bindings[15]
                , (com.ralrolix.design.LabelView) bindings[6]
                , (com.ralrolix.design.LabelView) bindings[7]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.RadioGroup) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[13]
                , (android.widget.FrameLayout) bindings[12]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (android.widget.FrameLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[9]
                , (android.widget.FrameLayout) bindings[8]
        );
        // Removes the lookup tags that were used to locate these views.
        this.conditionLabel.setTag(null);
        this.radioGroup.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set; executeBindings resets the mask to 0.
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
            // 0x8 is in both the 0xd and 0xe masks, so one assignment makes the next pass reload
            // both LiveData and also attach the radio listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        // Only slots 0 and 1 exist; any other id returns false and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckedId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object
                        , fieldId);
            case 1 :
                return onChangeViewModelValue((androidx.lifecycle.LiveData<java.lang.String>) object
                        , fieldId);
        }
        return false;
    }

    /**
     * Bit 0x1 is in mask 0xd but not 0xe. A change in the selected choice updates only the radio
     * group, and the label is left as it is.
     */
    private boolean onChangeViewModelCheckedId(final MutableLiveData<Integer> ViewModelCheckedId,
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

    /**
     * Bit 0x2 is in mask 0xe only, so a new column name refreshes only conditionLabel.
     */
    private boolean onChangeViewModelValue(final LiveData<String> ViewModelValue,
                                           final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 lies in both masks, so both LiveData are re-fetched from the new model and
     * re-registered, while the radio listener is left in place.
     */
    @Override
    public void setViewModel(@Nullable final FilterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the mask inside the lock keeps changes that arrive mid-pass for the
        // next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCheckedId = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelValue = null;
        int viewModelCheckedIdSafeUnboxViewModelCheckedIdGetValue = 0;
        java.lang.String viewModelValueValue = null;
        com.ralrolix.reports.filter.FilterViewModel viewModel = this.viewModel;
        java.lang.Integer viewModelCheckedIdGetValue = null;

        // 0xf is the union of all four bits; with none set nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelCheckedId = viewModel.getSelectedChoice();
                    }
                    // Registering in slot 0 makes later value changes call onFieldChange(0, ...).
                    // A null LiveData, from a null model, leaves the value null.
                    updateLiveDataRegistration(0, viewModelCheckedId);

                if (viewModelCheckedId != null) {
                    viewModelCheckedIdGetValue = viewModelCheckedId.getValue();
                }

                    // A null Integer unboxes to 0, which is the id then passed to
                    // setCheckedButton.
                    viewModelCheckedIdSafeUnboxViewModelCheckedIdGetValue = ViewDataBinding.safeUnbox(viewModelCheckedIdGetValue);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        viewModelValue = viewModel.getSelectedColumnName();
                    }
                    updateLiveDataRegistration(1, viewModelValue);

                if (viewModelValue != null) {
                    viewModelValueValue = viewModelValue.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: the column name changes, giving mask 0x2; 0x2 & 0xe is nonzero, so the
            // label is set, and 0x2 & 0xd is 0, so the radio group is skipped.
            this.conditionLabel.setValue(viewModelValueValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.RadioGroupBindingAdapter.setCheckedButton(this.radioGroup, viewModelCheckedIdSafeUnboxViewModelCheckedIdGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The plain listener argument is null; only the inverse listener is attached, so user
            // checks flow back to the model. This runs only on a full rebind.
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, (android.widget.RadioGroup.OnCheckedChangeListener)null, checkedChangeListener);
        }
    }
    /**
     * Copies the radio group's checked id into getSelectedChoice. getCheckedRadioButtonId gives -1
     * when no button is checked, so -1 can reach the model.
     */
    @NonNull
    private final androidx.databinding.InverseBindingListener checkedChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // localize variables for thread safety
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCheckedId = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // The model is read once into a local, so it cannot change between the null check and
            // the call.
            com.ralrolix.reports.filter.FilterViewModel viewModel = FilterConditionBinding.this.viewModel;
            boolean viewModelCheckedIdJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelCheckedId = viewModel.getSelectedChoice();

                viewModelCheckedIdJavaLangObjectNull = (viewModelCheckedId) != (null);
                if (viewModelCheckedIdJavaLangObjectNull) {

                    // Setting the value fires slot 0, and the next pass applies the same id to the
                    // radio group again.
                    viewModelCheckedId.setValue(((int) (radioGroup.getCheckedRadioButtonId())));
                }
            }
        }
    };
}
