/*
 * Drives the chart-options section from ReportEditViewModel.reportDetails. The chart label goes
 * into the title, and shouldShowAddChartButton decides which of the group-type button and the
 * options layout is visible; exactly one of them is. executeBindings re-registers the LiveData
 * under field 0 and reads the current ReportForEditing value whenever bit 0x1 (value change), 0x2
 * (setViewModel) or 0x4 (invalidateAll) is set. Bits 0x8 to 0x40 record which branch of the
 * boolean was taken.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralrolix.reports.R;

public class VisualizationLayoutBinding extends VisualizationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slots feed the constructor as follows: slot 4 goes to the visualizationType
        // parameter, slot 5 to chartOptions and slot 6 to visualizationIcon.
        sViewsWithIds.put(R.id.group_type, 4);
        sViewsWithIds.put(R.id.chart_options_layout, 5);
        sViewsWithIds.put(R.id.visualization_type, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public VisualizationLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots; slots 1 to 3 hold the views that receive values and have no id entry, so they
        // are found by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VisualizationLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
        );
        // Clears the lookup tags of the three bound views and the root once mapping is done.
        this.groupTypeButton.setTag(null);
        this.chartOptionsTitle.setTag(null);
        this.chartOptionsLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the invalidate bit is set; it lies inside mask 0x7, so the first pass reads
            // reportDetails and sets all three views.
            mDirtyFlags = 0x4L;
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
    public void setViewModel(@Nullable com.ralrolix.reports.chartmodels.ReportEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches the reportDetails LiveData registered under id 0 in
                // executeBindings.
                return onChangeData((androidx.lifecycle.LiveData<app.reporting.ReportForEditing>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.LiveData<app.reporting.ReportForEditing> Data, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrolix.reports.chartmodels.ReportEditViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<app.reporting.ReportForEditing> viewModelReportDetails = null;
        java.lang.String viewModelReportDetailsChartLabel = null;
        boolean viewModelReportDetailsShouldShowAddChartButton = false;
        app.reporting.ReportForEditing viewModelReportDetailsValue = null;
        int viewModelReportDetailsShouldShowAddChartButtonViewVISIBLEViewGONE = 0;
        int viewModelReportDetailsShouldShowAddChartButtonViewGONEViewVISIBLE = 0;

        // Mask 0x7 covers every base flag, so any dirty bit re-reads reportDetails and its current
        // value.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.reportDetails
                    viewModelReportDetails = viewModel.getReportDetails();
                }
                // Passing null when there is no view model clears the observer on a previous
                // model's LiveData.
                updateLiveDataRegistration(0, viewModelReportDetails);


                if (viewModelReportDetails != null) {
                    // read viewModel.reportDetails.getValue()
                    viewModelReportDetailsValue = viewModelReportDetails.getValue();
                }


                // With no view model, no LiveData or no current value, the label stays null and
                // the flag stays false.
                if (viewModelReportDetailsValue != null) {
                    // read viewModel.reportDetails.getValue().getChartLabel()
                    viewModelReportDetailsChartLabel = viewModelReportDetailsValue.getChartLabel();
                    // read viewModel.reportDetails.getValue().getShouldShowAddChartButton()
                    viewModelReportDetailsShouldShowAddChartButton = viewModelReportDetailsValue.getShouldShowAddChartButton();
                }
            // Same mask as the enclosing block; the branch bits are added to the local copy, not
            // to mDirtyFlags, and the view writes below are gated on 0x7.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelReportDetailsShouldShowAddChartButton) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


            // Worked case: true gives groupTypeButton VISIBLE and chartOptionsLayout GONE; false,
            // including a missing report value, gives the reverse.
            viewModelReportDetailsShouldShowAddChartButtonViewVISIBLEViewGONE = viewModelReportDetailsShouldShowAddChartButton ? View.VISIBLE : View.GONE;
            viewModelReportDetailsShouldShowAddChartButtonViewGONEViewVISIBLE = viewModelReportDetailsShouldShowAddChartButton ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // All three views are written in the same pass because they derive from the same
            // report value.
            this.groupTypeButton.setVisibility(viewModelReportDetailsShouldShowAddChartButtonViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chartOptionsTitle, viewModelReportDetailsChartLabel);
            this.chartOptionsLayout.setVisibility(viewModelReportDetailsShouldShowAddChartButtonViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.reportDetails
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): !viewModel.reportDetails.getValue().shouldShowAddChartButton
        flag 4 (0x10L): viewModel.reportDetails.getValue().shouldShowAddChartButton
        flag 5 (0x20L): !viewModel.reportDetails.getValue().shouldShowAddChartButton
        flag 6 (0x40L): viewModel.reportDetails.getValue().shouldShowAddChartButton
    flag mapping end*/
}
