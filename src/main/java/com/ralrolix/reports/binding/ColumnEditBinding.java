/*
 * Two-way binds a column-rename form to a ColumnEditViewModel. The title LiveData fills
 * newNameInput, and edits flow back through nameTextWatcher; newName is shown in parentheses in
 * newNameLabel, and titleChanged drives setHidden on a group. setViewModel and LiveData change
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits, re-registers each LiveData under its local field id, and updates only the
 * views whose bits were set. The flag mapping block records which bit stands for which source.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public class ColumnEditBinding extends NewNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final ConstraintLayout containerLayout;
    @NonNull
    private final Group groupLayout;
    // Inverse Binding Event Handlers
private InverseBindingListener nameTextWatcher = new InverseBindingListener() {
@Override
public void onChange() {
    // Writes the edited text back into viewModel.title
    // localize variables for thread safety
    // viewModel
    com.ralrolix.reports.columns.ColumnEditViewModel viewModel = ColumnEditBinding.this.viewModel;
    // viewModel.title
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel.title != null
    boolean viewModelTitleJavaLangObjectNull1 = false;
    // text of newNameInput
    java.lang.String etColumnNameNewNametoString = null;



    etColumnNameNewNametoString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(newNameInput);
    // viewModel != null
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


        // viewModel.title
        viewModelTitle = viewModel.getTitle();
        // viewModel.title != null
        viewModelTitleJavaLangObjectNull1 = (viewModelTitle) != (null);
        if (viewModelTitleJavaLangObjectNull1) {
            // Setting title fires onChangeViewModelTitle and a rebind that calls setText with the
            // same string; the text adapter leaves the view untouched when the text is unchanged,
            // which stops the round trip from looping.
            viewModelTitle.setValue(((java.lang.String) etColumnNameNewNametoString));
        }
    }
}
};

    public ColumnEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array: the root, the views found by tag at slots 1 to 3, and
        // the six ids listed in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ColumnEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: title, newName and titleChanged.
        super(bindingComponent, root, 3
                , (com.ralrolix.design.LabelView) bindings[8]
                , (com.google.android.material.button.MaterialButton) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[7]
                , (android.view.View) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.view.View) bindings[5]
        );
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once mapBindings has read them.
        this.containerLayout.setTag(null);
        this.groupLayout = (androidx.constraintlayout.widget.Group) bindings[2];
        this.groupLayout.setTag(null);
        this.newNameInput.setTag(null);
        this.newNameLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x10 is set, but every mask in executeBindings includes it, so a full
            // invalidate refreshes all views and installs the text watcher.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    public void setViewModel(@Nullable com.ralrolix.reports.columns.ColumnEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 belongs to the viewModel variable and is part of masks 0x19, 0x1c and 0x1a,
            // so a new view model re-reads all three LiveData fields without reinstalling the
            // watcher.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateLiveDataRegistration: 0 for title, 1 for
        // newName and 2 for titleChanged. Returning true tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0 marks bit 0x1 dirty; any other id leaves the flags unchanged and returns
        // false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNewName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelNewName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTitleChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock; a change that arrives during
        // the update then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrolix.reports.columns.ColumnEditViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTitleChanged = null;
        java.lang.Boolean viewModelTitleChangedGetValue = null;
        java.lang.String viewModelNewNameStringBindGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNewName = null;
        java.lang.String viewModelNewNameStringBind = null;
        boolean viewModelTitleChangedGetValueViewUtilsKtSetHiddenBoolean = false;

        // 0x19 covers title, viewModel and invalidate; for example, setViewModel alone (0x8)
        // enters this block, while a newName change alone (0x2) does not.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Called even when viewModelTitle is null, so the observer on a previous view
                // model's title LiveData is dropped.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleChanged
                    viewModelTitleChanged = viewModel.getTitleChanged();
                }
                updateLiveDataRegistration(2, viewModelTitleChanged);


                if (viewModelTitleChanged != null) {
                    // read viewModel.titleChanged.getValue()
                    viewModelTitleChangedGetValue = viewModelTitleChanged.getValue();
                }


                // read safeUnbox(viewModel.titleChanged.getValue())
                viewModelTitleChangedGetValueViewUtilsKtSetHiddenBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTitleChangedGetValue);


                // read !safeUnbox(viewModel.titleChanged.getValue())
                viewModelTitleChangedGetValueViewUtilsKtSetHiddenBoolean = !viewModelTitleChangedGetValueViewUtilsKtSetHiddenBoolean;
        }
        // 0x1a covers newName, viewModel and invalidate.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.newName
                    viewModelNewName = viewModel.getNewName();
                }
                updateLiveDataRegistration(1, viewModelNewName);


                if (viewModelNewName != null) {
                    // read viewModel.newName.getValue()
                    viewModelNewNameStringBindGetValue = viewModelNewName.getValue();
                }


                // read ("(") + (viewModel.newName.getValue())
                viewModelNewNameStringBind = ("(") + (viewModelNewNameStringBindGetValue);


                // read (("(") + (viewModel.newName.getValue())) + (")")
                viewModelNewNameStringBind = (viewModelNewNameStringBind) + (")");
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Passes true when titleChanged is false or absent, and false when it is true.
            com.ralrolix.reports.selection.ViewUtilsKt.setHidden(this.groupLayout, viewModelTitleChangedGetValueViewUtilsKtSetHiddenBoolean);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Pushes title into the input; together with nameTextWatcher this forms the two-way
            // binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newNameInput, viewModelTitleGetValue);
        }
        // Only the invalidate bit reaches this, so the watcher is attached on each invalidateAll
        // and not on ordinary value changes.
        if ((dirtyFlags & 0x10L) != 0) {

            // The three plain callbacks are null; nameTextWatcher is the listener that receives
            // text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextWatcher);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newNameLabel, viewModelNewNameStringBind);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.newName
        flag 2 (0x4L): viewModel.titleChanged
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the bindings indexes cast in the private constructor;
        // indexes 0 to 3 are absent here and are found by tag.
        sViewsWithIds.put(com.ralrolix.reports.R.id.container_column_name, 4);
        sViewsWithIds.put(com.ralrolix.reports.R.id.spacer, 5);
        sViewsWithIds.put(com.ralrolix.reports.R.id.container_new_name, 6);
        sViewsWithIds.put(com.ralrolix.reports.R.id.action_restore, 7);
        sViewsWithIds.put(com.ralrolix.reports.R.id.action_field_format, 8);
        sViewsWithIds.put(com.ralrolix.reports.R.id.action_remove, 9);
    }
}
