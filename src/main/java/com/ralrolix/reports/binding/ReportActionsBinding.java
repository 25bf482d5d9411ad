/*
 * Binds a LinearLayoutCompat footer of action buttons and a progress bar to a dashboard view
 * model. Eight LiveData values from the view model are observed through numbered slots 0–7, and
 * each slot owns one bit of dirtyFlags. A change in a slot ORs in that bit, and executeBindings
 * then re-reads only the getters whose masks overlap the dirty bits and pushes the results into
 * button visibility, button text or the loading state. Bit 256 means the view model was replaced
 * and bit 512 means a full invalidation; both are part of every mask, so either one refreshes
 * every view.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ralrolix.reports.R;
import com.ralrolix.reports.dashboard.DashboardViewModel;
import com.ralrolix.reports.selection.ViewUtilsKt;

public class ReportActionsBinding extends EditFooterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // mapBindings places the view with R.id.action_copy at index 8 of the bindings array,
        // where the constructor casts it to a button; the other indices are filled from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.action_copy, 8);
    }

    /**
     * Root of the layout (bindings[0]), kept only so its tag can be cleared in the constructor.
     */
    private final LinearLayoutCompat rootLayout;

    /**
     * Bits 0–7 mark the LiveData slots with the same numbers, 256 marks a new view model and 512
     * marks invalidateAll. The starting value -1L sets every bit, so hasPendingBindings reports
     * true until the constructor's invalidateAll replaces it with 512.
     */
    private long dirtyFlags = -1L;

    public ReportActionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns an array of 9 views (indices 0–8), which
        // the private constructor casts and hands to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ReportActionsBinding(DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // The 8 declares the number of observer slots, matching ids 0–7 used by
        // updateLiveDataRegistration and onFieldChange; bindings[0] is not passed up because it is
        // the root layout.
        super(bindingComponent,
                root,
                8,
                (AppCompatButton) bindings[5],
                (AppCompatButton) bindings[8],
                (AppCompatButton) bindings[6],
                (AppCompatButton) bindings[7],
                (AppCompatButton) bindings[4],
                (AppCompatButton) bindings[3],
                (AppCompatButton) bindings[2],
                (ContentLoadingProgressBar) bindings[1]);
        // Each setTag(null) clears the tag the layout used so mapBindings could find the view,
        // leaving the view's tag unset after binding.
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.deleteButton.setTag(null);
        this.addButton.setTag(null);
        this.submitButton.setTag(null);
        this.backButton.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets dirtyFlags to 512, which is in every mask below, so the first executeBindings reads
        // every getter and sets every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a LiveData change that arrives while
        // binding is in progress sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DashboardViewModel viewModel = this.viewModel;
        int viewModelHasEntitiesIsVisibleVISIBLEGONE = 0;
        LiveData<Boolean> viewModelHasEntities = null;
        int viewModelReportItemsIsVisibleVISIBLEGONE = 0;
        LiveData<Boolean> viewModelReportItems = null;
        int viewModelShowShareSettings2IsVisibleVISIBLEGONE = 0;
        LiveData<Boolean> viewModelShowShareSettings2 = null;
        int viewModelCanManageIsVisibleVISIBLEGONE = 0;
        LiveData<String> viewModelShareLabel = null;
        LiveData<Boolean> viewModelCanManage = null;
        LiveData<String> viewModelFavoriteLabel = null;
        int viewModelShowShareIsVisibleVISIBLEGONE = 0;
        LiveData<Boolean> viewModelShowShare = null;
        LiveData<Boolean> viewModelLoading = null;
        Boolean viewModelHasEntitiesValue = null;

        Boolean viewModelReportItemsValue = null;

        Boolean viewModelShowShareSettings2Value = null;
        String viewModelShareLabelValue = null;
        Boolean viewModelCanManageValue = null;
        String viewModelFavoriteLabelValue = null;
        Boolean viewModelShowShareValue = null;
        Boolean viewModelLoadingValue = null;

        // 1023 covers bits 0–9, which are every slot bit plus 256 and 512; if none of them is set,
        // nothing is read.
        if ((dirtyFlags & 1023) != 0) {


            // 769 = 512 | 256 | 1, so this branch runs on full invalidation, on a new view model,
            // or on a change in slot 0. The slot holds getCanEdit() despite the local variable's
            // name.
            if ((dirtyFlags & 769) != 0) {
                //read viewModel
                viewModelHasEntities = ((viewModel != null) ? viewModel.getCanEdit() : null);
                // Points observer slot 0 at this LiveData, replacing whatever the slot watched
                // before, so later changes come back through onFieldChange(0, …).
                updateLiveDataRegistration(0, viewModelHasEntities);

                //read viewModel.getHasEntities()
                viewModelHasEntitiesValue = ((viewModelHasEntities != null) ? viewModelHasEntities.getValue() : null);
                boolean viewModelHasEntitiesIsVisible = false;


                // A null view model or an unset value unboxes to false, so the button becomes GONE
                // rather than VISIBLE.
                viewModelHasEntitiesIsVisible = ViewDataBinding.safeUnbox(viewModelHasEntitiesValue);
                if ((dirtyFlags & 769) != 0) {
                    if (viewModelHasEntitiesIsVisible) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }

                //read viewModel.getHasEntities() ? VISIBLE : GONE
                viewModelHasEntitiesIsVisibleVISIBLEGONE = ((viewModelHasEntitiesIsVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // 770 = 512 | 256 | 2: slot 1 holds getIsNotRalroLix(), and the result drives
            // addButton's visibility.
            if ((dirtyFlags & 770) != 0) {
                //read viewModel
                viewModelReportItems = ((viewModel != null) ? viewModel.getIsNotRalroLix() : null);
                updateLiveDataRegistration(1, viewModelReportItems);

                //read viewModel.getReportItems()
                viewModelReportItemsValue = ((viewModelReportItems != null) ? viewModelReportItems.getValue() : null);
                boolean viewModelReportItemsIsVisible = false;


                viewModelReportItemsIsVisible = ViewDataBinding.safeUnbox(viewModelReportItemsValue);
                if ((dirtyFlags & 770) != 0) {
                    if (viewModelReportItemsIsVisible) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }

                //read viewModel.getReportItems() ? VISIBLE : GONE
                viewModelReportItemsIsVisibleVISIBLEGONE = ((viewModelReportItemsIsVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // 772 = 512 | 256 | 4: slot 2 holds getShareLabel(). If the LiveData is null, the text
            // stays null and backButton's text is cleared.
            if ((dirtyFlags & 772) != 0) {
                //read viewModel
                viewModelShareLabel = ((viewModel != null) ? viewModel.getShareLabel() : null);
                updateLiveDataRegistration(2, viewModelShareLabel);

                if (viewModelShareLabel != null) {
                    //read viewModel.getShareLabel()
                    viewModelShareLabelValue = viewModelShareLabel.getValue();
                }
            }
            // 776 = 512 | 256 | 8: slot 3 holds getShowShareSettings(), and the result drives
            // saveButton's visibility.
            if ((dirtyFlags & 776) != 0) {
                //read viewModel
                viewModelShowShareSettings2 = ((viewModel != null) ? viewModel.getShowShareSettings() : null);
                updateLiveDataRegistration(3, viewModelShowShareSettings2);

                //read viewModel.getShowShareSettings2()
                viewModelShowShareSettings2Value = ((viewModelShowShareSettings2 != null) ? viewModelShowShareSettings2.getValue() : null);
                boolean viewModelShowShareSettings2IsVisible = false;


                viewModelShowShareSettings2IsVisible = ViewDataBinding.safeUnbox(viewModelShowShareSettings2Value);
                if ((dirtyFlags & 776) != 0) {
                    if (viewModelShowShareSettings2IsVisible) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }

                //read viewModel.getShowShareSettings2() ? VISIBLE : GONE
                viewModelShowShareSettings2IsVisibleVISIBLEGONE = ((viewModelShowShareSettings2IsVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // 784 = 512 | 256 | 16: slot 4 holds getCanManage(), and the result drives
            // deleteButton's visibility.
            if ((dirtyFlags & 784) != 0) {
                //read viewModel
                viewModelCanManage = ((viewModel != null) ? viewModel.getCanManage() : null);
                updateLiveDataRegistration(4, viewModelCanManage);

                //read viewModel.getCanManage()
                viewModelCanManageValue = ((viewModelCanManage != null) ? viewModelCanManage.getValue() : null);
                boolean viewModelCanManageIsVisible = false;


                viewModelCanManageIsVisible = ViewDataBinding.safeUnbox(viewModelCanManageValue);
                if ((dirtyFlags & 784) != 0) {
                    if (viewModelCanManageIsVisible) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }

                //read viewModel.getCanManage() ? VISIBLE : GONE
                viewModelCanManageIsVisibleVISIBLEGONE = ((viewModelCanManageIsVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // 800 = 512 | 256 | 32: slot 5 holds getCanShare(), and the result drives backButton's
            // visibility.
            if ((dirtyFlags & 800) != 0) {
                //read viewModel
                viewModelShowShare = ((viewModel != null) ? viewModel.getCanShare() : null);
                updateLiveDataRegistration(5, viewModelShowShare);

                //read viewModel.getShowShare()
                viewModelShowShareValue = ((viewModelShowShare != null) ? viewModelShowShare.getValue() : null);
                boolean viewModelShowShareIsVisible = false;


                viewModelShowShareIsVisible = ViewDataBinding.safeUnbox(viewModelShowShareValue);
                if ((dirtyFlags & 800) != 0) {
                    if (viewModelShowShareIsVisible) {
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }

                //read viewModel.getShowShare() ? VISIBLE : GONE
                viewModelShowShareIsVisibleVISIBLEGONE = ((viewModelShowShareIsVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // 832 = 512 | 256 | 64: slot 6 holds getFavoriteLabel(), which becomes submitButton's
            // text.
            if ((dirtyFlags & 832) != 0) {
                //read viewModel
                viewModelFavoriteLabel = ((viewModel != null) ? viewModel.getFavoriteLabel() : null);
                updateLiveDataRegistration(6, viewModelFavoriteLabel);

                if (viewModelFavoriteLabel != null) {
                    //read viewModel.getFavoriteLabel()
                    viewModelFavoriteLabelValue = viewModelFavoriteLabel.getValue();
                }
            }
            // 896 = 512 | 256 | 128: slot 7 holds getLoading(), which is passed to the progress
            // bar.
            if ((dirtyFlags & 896) != 0) {
                //read viewModel
                viewModelLoading = ((viewModel != null) ? viewModel.getLoading() : null);
                updateLiveDataRegistration(7, viewModelLoading);

                if (viewModelLoading != null) {
                    //read viewModel.getLoading()
                    viewModelLoadingValue = viewModelLoading.getValue();
                }
            }
        }
        // Example: if only the getCanManage() LiveData changes, dirtyFlags is 16. Only 784
        // overlaps 16, so deleteButton alone is updated and every other view keeps its state.
        if ((dirtyFlags & 776) != 0) {
            this.saveButton.setVisibility(viewModelShowShareSettings2IsVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 769) != 0) {
            this.cancelButton.setVisibility(viewModelHasEntitiesIsVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 784) != 0) {
            this.deleteButton.setVisibility(viewModelCanManageIsVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 770) != 0) {
            this.addButton.setVisibility(viewModelReportItemsIsVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 832) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, viewModelFavoriteLabelValue);
        }
        // backButton takes its text from slot 2 (bit 4) and its visibility from slot 5 (bit 32),
        // so a change in one slot does not touch the other property.
        if ((dirtyFlags & 772) != 0) {
            TextViewBindingAdapter.setText(this.backButton, viewModelShareLabelValue);
        }
        if ((dirtyFlags & 800) != 0) {
            this.backButton.setVisibility(viewModelShowShareIsVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 896) != 0) {
            // A null loading value reaches setLoading as false.
            ViewUtilsKt.setLoading(this.progressBar, ViewDataBinding.safeUnbox(viewModelLoadingValue));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFirstVisible((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelSecondVisible((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelFirstText((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelThirdVisible((MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelFourthVisible((MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelLoading((MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelSecondText((MutableLiveData) object, fieldId);
            case 7:
                return onChangeViewModelSixthVisible((MutableLiveData) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the slot dirty and returns true, which tells the base class a rebind is
     * needed; any other fieldId is ignored. Each of the following handlers works the same way with
     * its own bit.
     */
    private boolean onChangeViewModelFirstVisible(MutableLiveData<Boolean> ViewModelFirstVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondVisible(MutableLiveData<Boolean> ViewModelSecondVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFirstText(MutableLiveData<String> ViewModelFirstText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelThirdVisible(MutableLiveData<Boolean> ViewModelThirdVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFourthVisible(MutableLiveData<Boolean> ViewModelFourthVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is registered with getCanShare() in executeBindings, so bit 32 set here reaches the
     * branch that sets backButton's visibility.
     */
    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSecondText(MutableLiveData<String> ViewModelSecondText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSixthVisible(MutableLiveData<Boolean> ViewModelSixthVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DashboardViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 256;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
