/*
 * Binds a location action layout to a DashboardEditViewModel and toggles views from two Boolean
 * LiveData values. The constructors map the inflated views into six slots and hand them to the
 * parent. invalidateAll then schedules a first full pass. LiveData callbacks through
 * onFieldChange, setViewModel and invalidateAll set bits in dirtyFlags under the object lock.
 * executeBindings takes and clears those bits in one step, re-reads and re-registers only the
 * LiveData whose bits are set, and then updates only the matching views.
 */
package com.ralrolix.reports.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralrolix.reports.BR;
import com.ralrolix.reports.R;
import com.ralrolix.reports.dashboard.modify.DashboardEditViewModel;
import com.ralrolix.reports.selection.ViewUtilsKt;

public class LocationActionsBinding extends ReportActionsBinding2 {

    // IDs of included views.
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    // Binding IDs and Views to bind.
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slots 4 and 5 hold views found by ID; slots 0 to 3 come from the layout's binding tags
        // through mapBindings.
        VIEWS_WITH_IDS.put(R.id.location_label, 4);
        VIEWS_WITH_IDS.put(R.id.action_location, 5);
    }

    private final ConstraintLayout rootLayout;

    // Bits of pending binding changes; LiveData changes set them too.
    private long dirtyFlags = -1;

    @SuppressWarnings("deprecation")
    public LocationActionsBinding(@NonNull final DataBindingComponent bindingComponent,
                                  @NonNull final View root) {
        // Six is the slot count, one more than the highest index put in VIEWS_WITH_IDS.
        this(bindingComponent,
                root,
                ViewDataBinding.mapBindings(bindingComponent,
                        root,
                        6,
                        INCLUDES,
                        VIEWS_WITH_IDS));
    }

    private LocationActionsBinding(@NonNull final DataBindingComponent bindingComponent,
                                   @NonNull final View root,
                                   @NonNull final Object[] bindingObjects) {
        // The 2 is the number of LiveData fields this binding observes: id 0 for canMakeCompany
        // and id 1 for isLoaded, the same ids used by updateLiveDataRegistration and
        // onFieldChange. The casts are positional, so a reordering on either side breaks the view
        // mapping.
        super(bindingComponent,
                root,
                2,
                (AppCompatButton) bindingObjects[5],
                (AppCompatButton) bindingObjects[3],
                (Group) bindingObjects[1],
                (AppCompatTextView) bindingObjects[4],
                (AppCompatTextView) bindingObjects[2]);
        // The tags that mapBindings used to locate these views are cleared.
        this.primaryButton.setTag(null);
        this.contentGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindingObjects[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 0x8, which every mask in executeBindings includes, so
        // the first pass reads both LiveData values.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Bit layout: 0x1 means canMakeCompany changed, 0x2 means isLoaded changed, 0x4 means the
        // view model was replaced and 0x8 means a full invalidation. Copying and zeroing under the
        // lock means a change that arrives during this pass sets fresh bits and triggers another
        // pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bindings from viewModel
        final DashboardEditViewModel viewModel = this.viewModel;

        LiveData<Boolean> canMakeCompany = null;
        // Stays false when mask 13 is clear, but then the views that read it are skipped too, so
        // this default never reaches a view; the same holds for isLoaded1 with mask 14.
        boolean canMakeCompany1 = false;
        boolean isLoaded1 = false;

        // 15 covers all four bits. 13 is 0x1|0x4|0x8, so canMakeCompany is re-read when it
        // changed, when the model changed or when everything is invalid; 14 does the same for
        // isLoaded through 0x2.
        if ((dirtyFlags & 15) != 0) {

            // Example: with no view model, canMakeCompany stays null, safeUnbox gives false and
            // the negation gives true, so true is passed to setHidden for primaryButton and
            // messageText; only a stored true passes false.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    // read viewModel.canMakeCompany
                    canMakeCompany = viewModel.getCanMakeCompanyLive();
                }
                // Registering under id 0 moves the observer to the current model's LiveData; with
                // a null model, null is registered, which ends any earlier observation.
                updateLiveDataRegistration(0, canMakeCompany);

                // read !canMakeCompany
                canMakeCompany1 = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
                        canMakeCompany != null ? canMakeCompany.getValue() : null));
            }

            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> isLoaded = null;
                if (viewModel != null) {
                    // read viewModel.isLoaded
                    isLoaded = viewModel.isLoadedLive();
                }
                // Id 1 tracks isLoaded the same way; a null model, or a null or false value, ends
                // as true in isLoaded1.
                updateLiveDataRegistration(1, isLoaded);

                // read !isLoaded
                isLoaded1 = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
                        isLoaded != null ? isLoaded.getValue() : null));
            }
        }
        // batch finished
        if ((dirtyFlags & 13) != 0) {

            // read ViewUtilsKt.setHidden(!canMakeCompany)
            ViewUtilsKt.setHidden(this.primaryButton, canMakeCompany1);
            ViewUtilsKt.setHidden(this.messageText, canMakeCompany1);
        }
        // contentGroup receives true from setHidden while isLoaded is null or false, and false
        // once it holds true.
        if ((dirtyFlags & 14) != 0) {

            // read ViewUtilsKt.setHidden(!isLoaded)
            ViewUtilsKt.setHidden(this.contentGroup, isLoaded1);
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
            // Assigns rather than ORs, since 0x8 alone already selects every read and update.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int fieldId,
            final @Nullable Object obj,
            final int bindingVar) {
        // Field ids are those given to updateLiveDataRegistration: 0 is canMakeCompany and 1 is
        // isLoaded; any other id reports no change.
        switch (fieldId) {
            case 0:
                return onHiddenChanged((MutableLiveData<Boolean>) obj, bindingVar);
            case 1:
                return onEnabledChanged((MutableLiveData<Boolean>) obj, bindingVar);
        }
        return false;
    }

    private boolean onHiddenChanged(
            final MutableLiveData<Boolean> hidden,
            final int bindingVar) {
        // LiveData changes arrive as BR._all; returning true after setting the bit lets the
        // binding request a rebind.
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(
            final MutableLiveData<Boolean> enabled,
            final int bindingVar) {
        if (bindingVar == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final DashboardEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both masks, so the next pass re-reads and re-registers both LiveData from
            // the new model.
            dirtyFlags |= 0x4;
        }
        // Observers of this binding learn that the viewModel variable changed, and requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
