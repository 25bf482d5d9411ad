/*
 * Two-way binds the report title block to a ReportEditViewModel. In the forward direction, four
 * LiveData values set the text and visibility of two labels and the text of two inputs. In the
 * backward direction, two InverseBindingListener watchers copy each input's text into a
 * MutableLiveData on the model. The constructors map seven view slots, pass them to
 * ReportTitleBase and call invalidateAll, whose bit alone installs the watchers. Observer
 * callbacks, setViewModel and invalidateAll set dirtyFlags bits under the lock, and
 * executeBindings takes and clears them and redoes only the selected reads and updates.
 */
package com.ralrolix.reports.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralrolix.reports.BR;
import com.ralrolix.reports.R;
import com.ralrolix.reports.edit.ReportEditViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ReportTitleBinding2 extends ReportTitleBase {

    // IDs of included views.
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    // Binding IDs and Views to bind.
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slots 5 and 6 are the two TextInputLayout containers, found by ID.
        VIEWS_WITH_IDS.put(R.id.container_report_title, 5);
        VIEWS_WITH_IDS.put(R.id.container_report_description, 6);
    }
    /**
     * Pairs titleInput with reportDescription: this watcher writes to getReportDescription, and
     * the forward binding fills titleInput from the same LiveData, so both directions agree.
     */
    private InverseBindingListener titleTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.reportDescription
            String text = TextViewBindingAdapter.getTextString(titleInput);
            // localize variables for thread safety
            ReportEditViewModel viewModel = ReportTitleBinding2.this.viewModel;
            MutableLiveData<String> reportDescription = null;
            boolean viewModelJavaLangObjectNull = false;

            // With no view model, or a null LiveData, the edit is dropped and the text is not kept
            // anywhere else.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                reportDescription = viewModel.getReportDescription();
                if (reportDescription != null) {
                    reportDescription.setValue(((String) (text)));
                }
            }
        }
    };
    /**
     * Pairs descriptionInput with reportName, which mirrors the forward update at the end of
     * executeBindings.
     */
    private InverseBindingListener descriptionTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to viewModel.reportName
            String text = TextViewBindingAdapter.getTextString(descriptionInput);
            // localize variables for thread safety
            MutableLiveData<String> reportName = null;
            ReportEditViewModel viewModel = ReportTitleBinding2.this.viewModel;
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                reportName = viewModel.getReportName();
                if (reportName != null) {
                    // The new value flows back through the reportName observer and sets bit 0x4.
                    // TextViewBindingAdapter.setText then leaves unchanged text alone, so the edit
                    // does not loop.
                    reportName.setValue(((String) (text)));
                }
            }
        }
    };

    private final ConstraintLayout rootLayout;

    // Bits of pending binding changes; LiveData changes set them too.
    private long dirtyFlags = -1;

    @SuppressWarnings("deprecation")
    public ReportTitleBinding2(@NonNull final DataBindingComponent bindingComponent,
                               @NonNull final View root) {
        // Seven slots: slot 0 is the root, slots 1 to 4 are tagged views and slots 5 to 6 are
        // found by ID.
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root,
                        7,
                        INCLUDES,
                        VIEWS_WITH_IDS));
    }

    private ReportTitleBinding2(@NonNull final DataBindingComponent bindingComponent,
                                @NonNull final View root,
                                @NonNull final Object[] bindingObjects) {
        // Four observed fields, ids 0 to 3. Slot 6 goes in as descriptionContainer and slot 5 as
        // titleContainer, and slot 4 becomes titleInput while slot 3 becomes descriptionInput.
        super(bindingComponent,
                root,
                4,
                (TextInputLayout) bindingObjects[6],
                (TextInputLayout) bindingObjects[5],
                (AppCompatTextView) bindingObjects[2],
                (AppCompatTextView) bindingObjects[1],
                (TextInputEditText) bindingObjects[4],
                (TextInputEditText) bindingObjects[3]);
        this.rootLayout = (ConstraintLayout) bindingObjects[0];
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        this.titleInput.setTag(null);
        this.descriptionInput.setTag(null);
        setRootTag(root);
        // Sets 0x20, the only bit that installs the text watchers, so they are attached on the
        // first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 copyFlag, 0x2 companyFlag, 0x4 reportName and 0x8 reportDescription match
        // field ids 0 to 3; 0x10 means the view model was replaced and 0x20 means a full
        // invalidation. Clearing under the lock lets changes during this pass set bits for the
        // next one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bindings from viewModel
        final ReportEditViewModel viewModel = this.viewModel;

        LiveData<Boolean> companyFlag = null;
        int companyVisibility = 0;
        String reportNameValue = null;
        String reportDescriptionValue = null;
        String titleText = null;
        String descriptionText = null;
        LiveData<String> reportName = null;
        LiveData<String> reportDescription = null;
        LiveData<Boolean> isCopyEnabled = null;
        Boolean isCopyEnabledGetValue = false;

        // 63 is all six bits. Each inner mask is 0x30 plus one field bit, for example 49 is
        // 0x20|0x10|0x1.
        if ((dirtyFlags & 63) != 0) {

            if ((dirtyFlags & 49) != 0) {
                if (viewModel != null) {
                    // read viewModel.copyFlag
                    isCopyEnabled = viewModel.getCopyFlag();
                }
                updateLiveDataRegistration(0, isCopyEnabled);


                // Example: a copyFlag that is null or false unboxes to false, so titleView gets
                // company_report_title and descriptionView gets company_report_description; true
                // selects the two copy_as_my_report strings.
                isCopyEnabledGetValue = isCopyEnabled != null ? isCopyEnabled.getValue() : null;
                // read Safe.unbox(viewModel.copyFlag)
                isCopyEnabledGetValue = ViewDataBinding.safeUnbox(isCopyEnabledGetValue);
                if ((dirtyFlags & 49) != 0) {
                    dirtyFlags |= ((isCopyEnabledGetValue) ? 0x200 | 0x800 : 0x100 | 0x400);
                }
                titleText = this.titleView.getResources().getString((isCopyEnabledGetValue) ? R.string.copy_as_my_report : R.string.company_report_title);
                descriptionText = (isCopyEnabledGetValue) ? this.descriptionView.getResources().getString(R.string.copy_as_my_report_description) : this.descriptionView.getResources().getString(R.string.company_report_description);
            }
            if ((dirtyFlags & 50) != 0) {
                if (viewModel != null) {
                    // read viewModel.companyFlag
                    companyFlag = viewModel.getCompanyFlag();
                }
                // Id 1 tracks companyFlag. A null or false value unboxes to false and sets both
                // labels to GONE, while true makes them VISIBLE.
                updateLiveDataRegistration(1, companyFlag);


                // read viewModel.companyFlag
                final Boolean companyFlagGetValue = companyFlag != null ? companyFlag.getValue() : null;
                // read Safe.unbox(viewModel.companyFlag)
                final boolean companyFlagJavaLangObjectNull = ViewDataBinding.safeUnbox(companyFlagGetValue);
                if ((dirtyFlags & 50) != 0) {
                    dirtyFlags |= ((companyFlagJavaLangObjectNull) ? 0x80 : 0x40);
                }
                // read Safe.unbox(viewModel.companyFlag) ? View.VISIBLE : View.GONE
                companyVisibility = (companyFlagJavaLangObjectNull) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 52) != 0) {
                if (viewModel != null) {
                    // read viewModel.reportName
                    reportName = viewModel.getReportName();
                }
                // Id 2 tracks reportName, whose text goes to descriptionInput below.
                updateLiveDataRegistration(2, reportName);


                // read viewModel.reportName
                reportNameValue = reportName != null ? reportName.getValue() : null;
            }
            if ((dirtyFlags & 56) != 0) {
                if (viewModel != null) {
                    // read viewModel.reportDescription
                    reportDescription = viewModel.getReportDescription();
                }
                // Id 3 tracks reportDescription, whose text goes to titleInput below.
                updateLiveDataRegistration(3, reportDescription);


                // read viewModel.reportDescription
                reportDescriptionValue = reportDescription != null ? reportDescription.getValue() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 49) != 0) {

            // Each update uses the mask of the read that computed its value, so a default such as
            // companyVisibility's 0, which equals View.VISIBLE, is never applied without a fresh
            // read.
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 50) != 0) {

            this.descriptionView.setVisibility(companyVisibility);
            this.titleView.setVisibility(companyVisibility);
        }
        if ((dirtyFlags & 56) != 0) {

            TextViewBindingAdapter.setText(this.titleInput, reportDescriptionValue);
        }
        // Mask 32 is only the invalidateAll bit, so the watchers are installed on the first pass
        // and on explicit invalidation, not on each model change. They read the current model when
        // they fire, so a later setViewModel needs no reinstall.
        if ((dirtyFlags & 32) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.titleInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, titleTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.descriptionInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, descriptionTextWatcher);
        }
        if ((dirtyFlags & 52) != 0) {

            TextViewBindingAdapter.setText(this.descriptionInput, reportNameValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the -1 start value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x20 alone selects every read, every update and the watcher
            // setup.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int fieldId,
            final @Nullable Object obj,
            final int bindingVar) {
        // Ids follow updateLiveDataRegistration: 0 copyFlag, 1 companyFlag, 2 reportName, 3
        // reportDescription. Each handler sets bit 1 << id.
        switch (fieldId) {
            case 0:
                return onIsCopyChanged((MutableLiveData<Boolean>) obj, bindingVar);
            case 1:
                return onCopyVisibleChanged((MutableLiveData<Boolean>) obj, bindingVar);
            case 2:
                return onDescriptionInputChanged((MutableLiveData<String>) obj, bindingVar);
            case 3:
                return onTitleInputChanged((MutableLiveData<String>) obj, bindingVar);
        }
        return false;
    }

    private boolean onIsCopyChanged(
            final MutableLiveData<Boolean> isCopy,
            final int bindingVar) {
        // Only BR._all notifications, which LiveData observers send, set the bit and return true
        // so that a rebind is requested.
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCopyVisibleChanged(
            final MutableLiveData<Boolean> copyVisible,
            final int bindingVar) {
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionInputChanged(
            final MutableLiveData<String> descriptionInput,
            final int bindingVar) {
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleInputChanged(
            final MutableLiveData<String> titleInput,
            final int bindingVar) {
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final ReportEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every inner mask, so the next pass re-reads and re-registers all four
            // LiveData from the new model.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
