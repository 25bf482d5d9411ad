/*
 * Two-way binds a title field and a description field to the title and description LiveData of a
 * CreateNewReportViewModel. Model to view: a value change arrives through onFieldChange and sets
 * bit 0x1 or 0x2, and executeBindings writes the new text into the matching field. View to model:
 * text watchers installed on a full invalidation call the two InverseBindingListener fields. These
 * read the field's text and store it in the LiveData, which in turn schedules another rebind of
 * that field.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralrolix.reports.R;
import com.ralrolix.reports.enummap.layout.copy.CreateNewReportViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ReportTitleBinding extends TitleInputsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 and 4 of the five-slot array are the two TextInputLayout containers, found by
        // id; slots 0 to 2 are the root and the two edit fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_report_title, 3);
        sViewsWithIds.put(R.id.container_report_description, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    // two-way binding: edited text is written back into the view model
    private InverseBindingListener titleinputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the model at call time, not when the listener was created, so edits always go
            // to whichever model is currently set.
            String callbackArg0 = TextViewBindingAdapter.getTextString(titleInput);
            CreateNewReportViewModel viewModel = ReportTitleBinding.this.viewModel;
            // With no model, or a model without a title LiveData, the typed text stays in the
            // field only.
            if (viewModel != null) {
                MutableLiveData<String> viewModelGetTitleLive = viewModel.getTitleLive();
                if (viewModelGetTitleLive != null) {
                    viewModelGetTitleLive.setValue(callbackArg0);
                }
            }
        }
    };
    private InverseBindingListener descriptioninputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Mirrors the title listener for the description field, writing into
            // getDescriptionLive.
            String callbackArg0 = TextViewBindingAdapter.getTextString(descriptionInput);
            CreateNewReportViewModel viewModel = ReportTitleBinding.this.viewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelGetDescriptionLive = viewModel.getDescriptionLive();
                if (viewModelGetDescriptionLive != null) {
                    viewModelGetDescriptionLive.setValue(callbackArg0);
                }
            }
        }
    };

    public ReportTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReportTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: the title LiveData as id 0 and the description LiveData as id
        // 1. The layouts and edit fields both arrive description first, then title.
        super(bindingComponent, root, 2
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[3]
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionInput.setTag(null);
        this.titleInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the only bit that installs the text watchers, so a full invalidation
                // is what connects the fields back to the model.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Local field 0 reports here; only fieldId 0, a change of the value, sets bit 0x1.
     */
    private boolean onChangeTitle(MutableLiveData<String> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
            }
        return false;
    }

    /**
     * Local field 1 reports here; only fieldId 0 sets bit 0x2.
     */
    private boolean onChangeDescription(MutableLiveData<String> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
            }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeTitle((MutableLiveData<String>) object, fieldId);
        case 1 :
            return onChangeDescription((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CreateNewReportViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a change that arrives mid-pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String descriptionLiveValue1;
        String titleLiveValue1;
        CreateNewReportViewModel Model = viewModel;

        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                        LiveData<String> titleLive = Model != null ? Model.getTitleLive() : null;
                        updateLiveDataRegistration(0, titleLive);
                        // A null model or an unset LiveData yields null text for the title field.
                        titleLiveValue1 = titleLive != null ? titleLive.getValue() : null;
                } else {
                        titleLiveValue1 = null;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        LiveData<String> descriptionLive = Model != null ? Model.getDescriptionLive() : null;
                        updateLiveDataRegistration(1, descriptionLive);
                        descriptionLiveValue1 = descriptionLive != null ? descriptionLive.getValue() : null;
                } else {
                        descriptionLiveValue1 = null;
                }
        } else {
                descriptionLiveValue1 = null;
                titleLiveValue1 = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example of the loop: typing in the description calls its listener, which sets the
            // LiveData. That change marks 0x2, which matches 0xe, so this line runs again with the
            // text the field already holds.
            TextViewBindingAdapter.setText(this.descriptionInput, descriptionLiveValue1);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listeners depend only on the view and the current model, so they are installed
            // once per full invalidation and not on each model change.
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, descriptioninputTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.titleInput, null, null, null, titleinputTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, titleLiveValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleLive
        flag 1 (0x2L): viewModel.descriptionLive
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
