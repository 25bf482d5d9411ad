/*
 * Binds a locations panel to a ReportEditViewModel. One Boolean LiveData decides whether the
 * action button and the message text are hidden, and a second decides whether a view group is
 * hidden and what state the progress bar gets. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits, observes only the
 * LiveData whose bits are set, and applies the results through ViewUtilsKt. A value change comes
 * back through onFieldChange, which marks just the part that changed.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralrolix.reports.R;
import com.ralrolix.reports.selection.ViewUtilsKt;
import com.ralrolix.reports.edit.ReportEditViewModel;

public class LocationPanelBinding extends ProgressBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views found by id fill slots 5 and 6 of the seven-slot array; slots 0 to 4 are the root
     * and the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.location_label, 5);
        sViewsWithIds.put(R.id.action_location, 6);
    }
    // views
    private final ConstraintLayout rootLayout;

    public LocationPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LocationPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: id 0 for the getCanMakeCompany LiveData and id 1 for the
        // isLoaded LiveData.
        super(bindingComponent, root, 2
            , (AppCompatButton) bindings[6]
            , (AppCompatButton) bindings[4]
            , (Group) bindings[2]
            , (ContentLoadingProgressBar) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views once they are held in
        // fields.
        this.actionButton.setTag(null);
        this.group.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8, which lies inside both masks 0xd and 0xe, so the next pass
                // recomputes and writes every bound view.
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
     * Local field 0 reports here. Only fieldId 0, a change of the value itself, marks bit 0x1 and
     * asks for a rebind.
     */
    private boolean onChangeHasLocations(MutableLiveData<Boolean> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
            }
        return false;
    }

    /**
     * Local field 1, the isLoaded LiveData, reports here and marks bit 0x2.
     */
    private boolean onChangeIsEditing(MutableLiveData<Boolean> Object, int fieldId) {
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
            return onChangeHasLocations((MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeIsEditing((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReportEditViewModel ViewModel) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportEditViewModel Model = viewModel;
        boolean hideLocations = false;
        boolean hideGroup;
        boolean isLoaded;
        // Mask 0xf is any of the four bits. 0xd covers hasLocations, model or invalidate-all, and
        // 0xe covers isLoaded, model or invalidate-all.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                        LiveData<Boolean> hasLocations = Model != null ? Model.getCanMakeCompany() : null;
                        updateLiveDataRegistration(0, hasLocations);
                        // the button and the message are hidden while there are no locations
                        hideLocations = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(hasLocations != null ? hasLocations.getValue() : null));
                } else {
                        hideLocations = false;
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        LiveData<Boolean> isLoadedLive = Model != null ? Model.isLoaded() : null;
                        updateLiveDataRegistration(1, isLoadedLive);
                        // A null model or a null value unboxes to false, so hideGroup becomes
                        // true: the group is hidden and false is passed to setLoading.
                        isLoaded = ViewDataBinding.safeUnbox(isLoadedLive != null ? isLoadedLive.getValue() : null);
                        hideGroup = ViewDataBinding.safeUnbox(!isLoaded);
                } else {
                        hideGroup = false;
                        isLoaded = false;
                }
        } else {
                hideGroup = false;
                isLoaded = false;
        }
        // Each view is written only under the mask that computed its value, so the false defaults
        // from the else branches are never applied. For example, an isLoaded change alone (0x2)
        // leaves the button and the message untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewUtilsKt.setHidden(this.actionButton, hideLocations);
            ViewUtilsKt.setHidden(this.messageText, hideLocations);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewUtilsKt.setHidden(this.group, hideGroup);
            ViewUtilsKt.setLoading(this.progressBar, isLoaded);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasLocations
        flag 1 (0x2L): viewModel.isLoaded
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
