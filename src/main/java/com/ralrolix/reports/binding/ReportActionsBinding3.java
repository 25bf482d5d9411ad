/*
 * Drives a report detail action row from a ReportDetailViewModel: five Boolean LiveData values set
 * the visibility of five buttons, and two String LiveData values set the text of two buttons. The
 * constructors map eleven view slots, pass them by position to ReportActionsBase, and call
 * invalidateAll for a first full pass. Observer callbacks, setViewModel and invalidateAll set bits
 * in dirtyFlags under the object lock. executeBindings takes and clears those bits, re-reads and
 * re-registers only the LiveData they select, and then applies only the matching view updates.
 */
package com.ralrolix.reports.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralrolix.reports.BR;
import com.ralrolix.reports.R;
import com.ralrolix.reports.actions.ReportDetailViewModel;

public class ReportActionsBinding3 extends ReportActionsBase {

    // IDs of included views.
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    // Binding IDs and Views to bind.
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // IDs mapped here fill slots 7 to 10 by lookup; lower slots come from the layout's binding
        // tags.
        VIEWS_WITH_IDS.put(R.id.action_edit_report, 7);
        VIEWS_WITH_IDS.put(R.id.action_refresh_data, 8);
        VIEWS_WITH_IDS.put(R.id.action_scheduled_reports, 9);
        VIEWS_WITH_IDS.put(R.id.action_copy, 10);
    }

    private final ConstraintLayout rootLayout;

    // Bits of pending binding changes; LiveData changes set them too.
    private long dirtyFlags = -1;

    @SuppressWarnings("deprecation")
    public ReportActionsBinding3(@NonNull final DataBindingComponent bindingComponent,
                                 @NonNull final View root) {
        // Eleven slots: slot 0 is the root and slots 1 to 10 are buttons.
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root,
                        11,
                        INCLUDES,
                        VIEWS_WITH_IDS));
    }

    private ReportActionsBinding3(@NonNull final DataBindingComponent bindingComponent,
                                  @NonNull final View root,
                                  @NonNull final Object[] bindingObjects) {
        // Seven observed LiveData fields, ids 0 to 6. The casts line up with ReportActionsBase's
        // parameters, for example slot 10 becomes copyButton and slot 1 senaryButton, so a change
        // to either order must be made on both sides.
        super(bindingComponent,
                root,
                7,
                (AppCompatButton) bindingObjects[10],
                (AppCompatButton) bindingObjects[4],
                (AppCompatButton) bindingObjects[6],
                (AppCompatButton) bindingObjects[7],
                (AppCompatButton) bindingObjects[3],
                (AppCompatButton) bindingObjects[2],
                (AppCompatButton) bindingObjects[8],
                (AppCompatButton) bindingObjects[5],
                (AppCompatButton) bindingObjects[9],
                (AppCompatButton) bindingObjects[1]);
        // The tags that mapBindings used to locate these views are cleared.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.quaternaryButton.setTag(null);
        this.quinaryButton.setTag(null);
        this.senaryButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindingObjects[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x100, which every mask below contains, so the first pass reads all
        // seven values.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 deletable, 0x2 shareLabel, 0x4 editable, 0x8 resettable, 0x10 canSave, 0x20
        // shared and 0x40 favoriteLabel match LiveData field ids 0 to 6; 0x80 means the view model
        // was replaced and 0x100 means a full invalidation. Snapshotting and clearing under the
        // lock lets updates during this pass schedule a new one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bindings from viewModel
        final ReportDetailViewModel viewModel = this.viewModel;

        LiveData<Boolean> sendVisible = null;
        int uxEditVisibleViewVISIBLEViewGONE1 = 0;
        LiveData<Boolean> editable = null;
        Boolean safeUnboxEditable = false;
        int uxEditVisibleViewVISIBLEViewGONE2 = 0;
        LiveData<Boolean> resumeVisible = null;
        Boolean safeUnboxResumeVisible = false;
        int uxEditVisibleViewVISIBLEViewGONE3 = 0;
        Boolean canSave = false;
        int uxEditVisibleViewVISIBLEViewGONE4 = 0;
        LiveData<Boolean> deleteVisible = null;
        String copyText = null;
        LiveData<Boolean> deletable = null;
        LiveData<String> refreshText = null;
        String shareText = null;
        LiveData<String> scheduleVisible = null;
        Boolean sendVisible2 = false;
        int uxDeleteVisibleViewVISIBLEViewGONE = 0;

        // 511 is 0x1FF, all nine bits. Each inner mask is 0x180 plus one field bit, for example
        // 385 is 0x100|0x80|0x1 for deletable.
        if ((dirtyFlags & 511) != 0) {

            if ((dirtyFlags & 385) != 0) {
                if (viewModel != null) {
                    // read viewModel.deletable
                    deletable = viewModel.getDeletable();
                }
                // Id 0 keeps the observer on whichever deletable LiveData the current model
                // returns; a null model registers null, which ends the old observation.
                updateLiveDataRegistration(0, deletable);


                // Example: a null model, or a LiveData holding null, gives null here; safeUnbox
                // turns it into false, so primaryButton is later set to GONE. Only true gives
                // VISIBLE.
                final Boolean deletableGetValue = deletable != null ? deletable.getValue() : null;
                // read Safe.unbox(viewModel.deletable)
                final boolean safeUnboxDeletable1 = ViewDataBinding.safeUnbox(deletableGetValue);
                if ((dirtyFlags & 385) != 0) {
                    dirtyFlags |= ((safeUnboxDeletable1) ? 0x40000 : 0x20000);
                }
                // read Safe.unbox(viewModel.deletable) ? View.VISIBLE : View.GONE
                uxDeleteVisibleViewVISIBLEViewGONE = (safeUnboxDeletable1) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 386) != 0) {
                if (viewModel != null) {
                    // read viewModel.shareLabel
                    refreshText = viewModel.getShareLabel();
                }
                // Only the label text is taken from this value; senaryButton's visibility comes
                // from shared instead.
                updateLiveDataRegistration(1, refreshText);


                // read viewModel.shareLabel
                shareText = refreshText != null ? refreshText.getValue() : null;
            }

            if ((dirtyFlags & 388) != 0) {
                if (viewModel != null) {
                    // read viewModel.editable
                    editable = viewModel.getEditable();
                }
                updateLiveDataRegistration(2, editable);


                // The same variable first holds the raw value and then the unboxed one, so a null
                // becomes false before the VISIBLE or GONE choice for tertiaryButton.
                safeUnboxEditable = editable != null ? editable.getValue() : null;
                // read Safe.unbox(viewModel.editable)
                safeUnboxEditable = ViewDataBinding.safeUnbox(safeUnboxEditable);
                if ((dirtyFlags & 388) != 0) {
                    dirtyFlags |= (safeUnboxEditable) ? 0x1000 : 0x800;
                }
                // read Safe.unbox(viewModel.editable) ? View.VISIBLE : View.GONE
                uxEditVisibleViewVISIBLEViewGONE2 = (safeUnboxEditable) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 392) != 0) {
                if (viewModel != null) {
                    // read viewModel.resettable
                    resumeVisible = viewModel.getResettable();
                }
                // resettable is tracked under id 3 and decides secondaryButton's visibility, again
                // with null treated as false.
                updateLiveDataRegistration(3, resumeVisible);


                safeUnboxResumeVisible = resumeVisible != null ? resumeVisible.getValue() : null;
                // read Safe.unbox(viewModel.resettable)
                safeUnboxResumeVisible = ViewDataBinding.safeUnbox(safeUnboxResumeVisible);
                if ((dirtyFlags & 392) != 0) {
                    dirtyFlags |= (safeUnboxResumeVisible) ? 0x400 : 0x200;
                }
                // read Safe.unbox(viewModel.resettable) ? View.VISIBLE : View.GONE
                uxEditVisibleViewVISIBLEViewGONE3 = (safeUnboxResumeVisible) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 400) != 0) {
                if (viewModel != null) {
                    // read viewModel.canSave
                    sendVisible = viewModel.getCanSave();
                }
                updateLiveDataRegistration(4, sendVisible);


                // canSave is unboxed once for the flag bits and once for the visibility; both
                // treat null as false, so quinaryButton stays GONE until the value is true.
                canSave = sendVisible != null ? sendVisible.getValue() : null;
                if ((dirtyFlags & 400) != 0) {
                    dirtyFlags |= (ViewDataBinding.safeUnbox(canSave)) ? 0x10000 : 0x8000;
                }
                final boolean safeUnboxCanSave = ViewDataBinding.safeUnbox(canSave);
                // read Safe.unbox(viewModel.canSave) ? View.VISIBLE : View.GONE
                uxEditVisibleViewVISIBLEViewGONE4 = (safeUnboxCanSave) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 416) != 0) {
                if (viewModel != null) {
                    // read viewModel.shared
                    deleteVisible = viewModel.getShared();
                }
                updateLiveDataRegistration(5, deleteVisible);


                // shared drives senaryButton's visibility and shareLabel drives its text; they are
                // updated under different masks, so a change to one leaves the other alone.
                sendVisible2 = deleteVisible != null ? deleteVisible.getValue() : null;
                // read Safe.unbox(viewModel.shared)
                sendVisible2 = ViewDataBinding.safeUnbox(sendVisible2);
                if ((dirtyFlags & 416) != 0) {
                    dirtyFlags |= (sendVisible2) ? 0x4000 : 0x2000;
                }
                // read Safe.unbox(viewModel.shared) ? View.VISIBLE : View.GONE
                uxEditVisibleViewVISIBLEViewGONE1 = (sendVisible2) ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 448) != 0) {
                if (viewModel != null) {
                    // read viewModel.favoriteLabel
                    scheduleVisible = viewModel.getFavoriteLabel();
                }
                // favoriteLabel's text goes to quaternaryButton; a null model or value passes null
                // text.
                updateLiveDataRegistration(6, scheduleVisible);


                // read viewModel.favoriteLabel
                copyText = scheduleVisible != null ? scheduleVisible.getValue() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 385) != 0) {

            // Each view update uses the same mask as the read that computed its value, so a
            // default is never applied. Example: with only 0x2 set,
            // uxDeleteVisibleViewVISIBLEViewGONE keeps its default 0, which equals View.VISIBLE,
            // and this guard keeps it off primaryButton.
            this.primaryButton.setVisibility(uxDeleteVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 392) != 0) {

            // secondaryButton follows resettable under mask 392.
            this.secondaryButton.setVisibility(uxEditVisibleViewVISIBLEViewGONE3);
        }
        if ((dirtyFlags & 388) != 0) {

            // tertiaryButton follows editable under mask 388.
            this.tertiaryButton.setVisibility(uxEditVisibleViewVISIBLEViewGONE2);
        }
        if ((dirtyFlags & 448) != 0) {

            TextViewBindingAdapter.setText(this.quaternaryButton, copyText);
        }
        if ((dirtyFlags & 400) != 0) {

            // quinaryButton follows canSave under mask 400.
            this.quinaryButton.setVisibility(uxEditVisibleViewVISIBLEViewGONE4);
        }
        if ((dirtyFlags & 386) != 0) {

            // senaryButton's text uses mask 386, and its visibility below uses mask 416.
            TextViewBindingAdapter.setText(this.senaryButton, shareText);
        }
        if ((dirtyFlags & 416) != 0) {

            this.senaryButton.setVisibility(uxEditVisibleViewVISIBLEViewGONE1);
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
            // Assigns rather than ORs; 0x100 alone selects every read and update.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int fieldId,
            final @Nullable Object obj,
            final int bindingVar) {
        // Ids match the updateLiveDataRegistration calls: 0 deletable, 1 shareLabel, 2 editable, 3
        // resettable, 4 canSave, 5 shared, 6 favoriteLabel. Each handler sets bit 1 << id.
        switch (fieldId) {
            case 0:
                return onEditVisibleChanged((MutableLiveData<Boolean>) obj, bindingVar);
            case 1:
                return onRefreshTextChanged((MutableLiveData<String>) obj, bindingVar);
            case 2:
                return onSendVisibleChanged((MutableLiveData<Boolean>) obj, bindingVar);
            case 3:
                return onScheduleVisibleChanged((MutableLiveData<Boolean>) obj, bindingVar);
            case 4:
                return onResumeVisibleChanged((MutableLiveData<Boolean>) obj, bindingVar);
            case 5:
                return onDeleteVisibleChanged((MutableLiveData<Boolean>) obj, bindingVar);
            case 6:
                return onCopyTextChanged((MutableLiveData<String>) obj, bindingVar);
        }
        return false;
    }

    private boolean onEditVisibleChanged(
            final MutableLiveData<Boolean> editVisible,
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

    private boolean onRefreshTextChanged(
            final MutableLiveData<String> refreshText,
            final int bindingVar) {
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSendVisibleChanged(
            final MutableLiveData<Boolean> sendVisible,
            final int bindingVar) {
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onScheduleVisibleChanged(
            final MutableLiveData<Boolean> scheduleVisible,
            final int bindingVar) {
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onResumeVisibleChanged(
            final MutableLiveData<Boolean> resumeVisible,
            final int bindingVar) {
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onDeleteVisibleChanged(
            final MutableLiveData<Boolean> deleteVisible,
            final int bindingVar) {
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onCopyTextChanged(
            final MutableLiveData<String> copyText,
            final int bindingVar) {
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final ReportDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x80 is in every inner mask, so the next pass re-reads and re-registers all seven
            // LiveData from the new model.
            dirtyFlags |= 0x80L;
        }
        // Observers of this binding learn that the viewModel variable changed, and requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
