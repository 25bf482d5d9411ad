/*
 * Binds a three-label heading to a ReportEditViewModel: the report details LiveData fills the
 * labels with date range, location and reference date text, and the company admin LiveData shows
 * or removes the second label. Setting the view model or invalidating sets dirty bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits, observes
 * only the LiveData whose bits are set, and writes only the affected views. A LiveData change
 * comes back through onFieldChange, which sets the matching bit so the next pass refreshes just
 * that part.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.ralrolix.design.LabelView;
import com.ralrolix.reports.R;
import com.ralrolix.reports.chartmodels.ReportEditViewModel;
import app.reporting.ReportForEditing;

public class HeadingLabelBinding extends LabelsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the heading text view at slot 4 of the array that mapBindings fills, found by its id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.heading_label, 4);
    }
    // views
    private final ConstraintLayout rootLayout;

    public HeadingLabelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 is the root layout, 1 to 3 are the labels and 4 is the heading
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeadingLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: the details LiveData as id 0 and the company admin LiveData
        // as id 1. The base constructor takes first, heading, second, third, so slot 3 becomes
        // secondLabel and slot 2 becomes thirdLabel.
        super(bindingComponent, root, 2
            , (LabelView) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (LabelView) bindings[3]
            , (LabelView) bindings[2]
            );
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdLabel.setTag(null);
        setRootTag(root);
        // Starts with the invalidate-all bit, so the first pass fills every view even before a
        // model is set; with no model the labels receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 lies inside both masks 0xd and 0xe, so on its
                // own it forces every branch of executeBindings.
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
     * Handles local field 0. Only fieldId 0, a change of the LiveData value itself, sets bit 0x1
     * and returns true so a rebind follows.
     */
    private boolean onChangeLocationRecord(LiveData<ReportForEditing> Object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
            }
        return false;
    }

    /**
     * Handles local field 1, which executeBindings registers as the company admin LiveData; a
     * value change sets bit 0x2.
     */
    private boolean onChangeIsLoading(LiveData<Boolean> Object, int fieldId) {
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
            return onChangeLocationRecord((LiveData<ReportForEditing>) object, fieldId);
        case 1 :
            return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReportEditViewModel ViewModel) {
        // Bit 0x4 belongs to both masks, so a new model, or null, re-observes both LiveData and
        // rewrites all three labels and the visibility.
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
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportEditViewModel Model = viewModel;
        String locationRecordValueDateRangeLabel = null;
        String locationRecordValueLocationLabel;
        String locationRecordValueReferenceDateLabel;
        int companyAdminVisibility;
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0xdL) != 0) {
                        // A null model or a null value leaves all three label strings null, so the
                        // labels are cleared rather than keeping their old text.
                        LiveData<ReportForEditing> locationRecord = Model != null ? Model.getReportDetails() : null;
                        updateLiveDataRegistration(0, locationRecord);
                        ReportForEditing locationRecordValue = locationRecord != null ? locationRecord.getValue() : null;
                        if (locationRecordValue != null) {
                            locationRecordValueDateRangeLabel = locationRecordValue.getDateRangeLabel();
                            locationRecordValueLocationLabel = locationRecordValue.getLocationLabel();
                            locationRecordValueReferenceDateLabel = locationRecordValue.getReferenceDateLabel();
                        } else {
                            locationRecordValueReferenceDateLabel = null;
                            locationRecordValueDateRangeLabel = null;
                            locationRecordValueLocationLabel = null;
                        }
                } else {
                        locationRecordValueReferenceDateLabel = null;
                        locationRecordValueDateRangeLabel = null;
                        locationRecordValueLocationLabel = null;
                }
                long companyAdminFlags = dirtyFlags & 0xeL;
                if (companyAdminFlags != 0) {
                        LiveData<Boolean> companyAdmin = Model != null ? Model.getCompanyAdmin() : null;
                        updateLiveDataRegistration(1, companyAdmin);
                        // safeUnbox turns a null value into false. Worked case: true gives
                        // VISIBLE, while false, null or no model gives GONE and removes the second
                        // label from the layout.
                        boolean isCompanyAdmin = ViewDataBinding.safeUnbox(companyAdmin != null ? companyAdmin.getValue() : null);
                        if (companyAdminFlags != 0) {
                            dirtyFlags |= isCompanyAdmin ? 0x20L : 0x10L;
                        }
                        companyAdminVisibility = isCompanyAdmin ? View.VISIBLE : View.GONE;
                } else {
                        companyAdminVisibility = 0;
                }
        } else {
                locationRecordValueReferenceDateLabel = null;
                locationRecordValueLocationLabel = null;
                companyAdminVisibility = 0;
        }
        // Views are written under the same masks that guarded the reads, so the null and zero
        // defaults from the else branches never reach a view. Example: a details change sets only
        // 0x1, which matches 0xd but not 0xe (0x1 & 0xe is 0), so the labels update and the
        // visibility is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            this.firstLabel.setValue(locationRecordValueDateRangeLabel);
            this.secondLabel.setValue(locationRecordValueLocationLabel);
            this.thirdLabel.setValue(locationRecordValueReferenceDateLabel);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.secondLabel.setVisibility(companyAdminVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.details
        flag 1 (0x2L): viewModel.companyAdmin
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): companyAdmin false
        flag 5 (0x20L): companyAdmin true
    flag mapping end*/
}
