/*
 * Binds the report-editing screen: a scroll view whose content layout holds six included
 * sub-layouts, plus a loader, all sharing one ReportEditViewModel. The parent observes no LiveData
 * itself; setViewModel only sets bit 0x1. executeBindings forwards the model to each contained
 * binding and then runs their pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each fan out to all six children, so no child misses a full refresh or the
 * lifecycle its LiveData observers need.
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

import com.ralrolix.reports.chartmodels.ReportEditViewModel;

public class ReportFragmentBinding extends LoaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayoutCompat contentLayout;
    @NonNull
    private final ActionButtonsBinding titleInclude;
    @NonNull
    private final LabelsBinding parametersInclude;
    @NonNull
    private final VisualizationBinding visualizationInclude;
    @NonNull
    private final SortBinding columnsInclude;
    @NonNull
    private final FilterListBinding filtersInclude;
    @NonNull
    private final ButtonBarBinding groupInclude;

    public ReportFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root scroll view, the content layout, the six includes at 2 to 7, and the
        // loader at 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ReportFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.core.widget.ContentLoadingProgressBar) bindings[8]
        );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.contentLayout.setTag(null);
        this.titleInclude = (ActionButtonsBinding) bindings[2];
        // setContainedBinding links each child to this binding, so a rebind the child requests is
        // handled through the parent.
        setContainedBinding(this.titleInclude);
        this.parametersInclude = (LabelsBinding) bindings[3];
        setContainedBinding(this.parametersInclude);
        this.visualizationInclude = (VisualizationBinding) bindings[4];
        setContainedBinding(this.visualizationInclude);
        this.columnsInclude = (SortBinding) bindings[5];
        setContainedBinding(this.columnsInclude);
        this.filtersInclude = (FilterListBinding) bindings[6];
        setContainedBinding(this.filtersInclude);
        this.groupInclude = (ButtonBarBinding) bindings[7];
        setContainedBinding(this.groupInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Children are invalidated before requestRebind, so the pass triggered here finds them
        // dirty as well.
        titleInclude.invalidateAll();
        parametersInclude.invalidateAll();
        visualizationInclude.invalidateAll();
        columnsInclude.invalidateAll();
        filtersInclude.invalidateAll();
        groupInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the parent's own flags; the first child with pending work ends the search.
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        if (parametersInclude.hasPendingBindings()) {
            return true;
        }
        if (visualizationInclude.hasPendingBindings()) {
            return true;
        }
        if (columnsInclude.hasPendingBindings()) {
            return true;
        }
        if (filtersInclude.hasPendingBindings()) {
            return true;
        }
        if (groupInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ReportEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner to each child lets their LiveData registrations observe with the same
        // lifecycle; without an owner the children would not react to LiveData updates.
        super.setLifecycleOwner(lifecycleOwner);
        titleInclude.setLifecycleOwner(lifecycleOwner);
        parametersInclude.setLifecycleOwner(lifecycleOwner);
        visualizationInclude.setLifecycleOwner(lifecycleOwner);
        columnsInclude.setLifecycleOwner(lifecycleOwner);
        filtersInclude.setLifecycleOwner(lifecycleOwner);
        groupInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: this binding registers no observable fields, matching its local field
        // count of 0.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReportEditViewModel viewModel = this.viewModel;

        // 0x3 means viewModel or invalidate; after a LiveData change inside a child, neither bit
        // is set, so the model is not pushed again, but the child still runs below.
        if ((dirtyFlags & 0x3L) != 0) {

            titleInclude.setViewModel(viewModel);
            parametersInclude.setViewModel(viewModel);
            visualizationInclude.setViewModel(viewModel);
            columnsInclude.setViewModel(viewModel);
            filtersInclude.setViewModel(viewModel);
            groupInclude.setViewModel(viewModel);
        }
        // Runs each child's pending bindings in this same pass, in declaration order, so the whole
        // screen updates together.
        executeBindingsOn(titleInclude);
        executeBindingsOn(parametersInclude);
        executeBindingsOn(visualizationInclude);
        executeBindingsOn(columnsInclude);
        executeBindingsOn(filtersInclude);
        executeBindingsOn(groupInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // All six includes sit inside slot 1, the content layout, and fill slots 2 to 7 in the
        // order of the layout names.
        sIncludes.setIncludes(1,
                new String[]{"view_report_title", "view_report_parameters", "view_chart_options", "view_columns", "view_filters", "view_group"},
                new int[]{2, 3, 4, 5, 6, 7},
                new int[]{com.ralrolix.reports.R.layout.view_report_title, com.ralrolix.reports.R.layout.view_report_parameters, com.ralrolix.reports.R.layout.view_chart_options, com.ralrolix.reports.R.layout.view_columns, com.ralrolix.reports.R.layout.view_filters, com.ralrolix.reports.R.layout.view_group});
        sViewsWithIds = new SparseIntArray();
        // The loader is placed by id into slot 8 and handed to the base class.
        sViewsWithIds.put(com.ralrolix.reports.R.id.loader, 8);
    }
}
