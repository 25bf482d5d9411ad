/*
 * Binds one dashboard library row to a DashboardLibraryItem, using its inner
 * DashboardItemViewModel's owner, title, isNew and isFavorite. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2. Either one makes executeBindings recompute all four outputs: a
 * favorite drawable in firstIcon, secondIcon's visibility from isNew, the owner in firstText and
 * the title in secondText. Nothing observable is registered, so the row shows later model changes
 * only after setViewModel or invalidateAll.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.view.View;

import com.ralrolix.reports.R;

public class FavoriteItemBinding extends ShareIconsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The id map fills slots 5 to 7. The root is slot 0, and slots 1 to 4 are the tagged views
     * whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.share_icon, 5);
        viewIdMap.put(R.id.action_next, 6);
        viewIdMap.put(R.id.report_icons, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FavoriteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots cover every index from 0 to 7 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    private FavoriteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because there are no observables. Each cast must match the
        // layout's view types, or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.firstIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondIcon.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones starting value with 0x2
        // and schedules the first binding.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // 0x1: view model set, 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(com.ralrolix.reports.dashboard2.DashboardLibraryItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1 so that pending bits are kept. The property id notified is BR.item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes arriving mid-pass set bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrolix.reports.dashboard2.DashboardLibraryItem viewModel = this.mViewModel;
        java.lang.String viewModelModelTitle = null;
        java.lang.String javaLangStringViewModelModelDateAndOwnerOwner = null;
        boolean viewModelModelFavoriteItem = false;
        boolean javaLangObjectNullViewModel = false;
        boolean viewModelModelDateAndOwnerShared = false;
        android.graphics.drawable.Drawable viewModelModelFavoriteItemFirstIconAndroidDrawableDrawableIcFavoriteSelectedFirstIcon = null;
        app.reporting.DashboardItemViewModel viewModelModel = null;
        int firstIconViewModelModelFavoriteItemAndroidViewViewVISIBLEAndroidViewViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                        // With a null view model, viewModelModel stays null and every read below
                        // is skipped. The texts then stay null and both flags stay false.
                        javaLangObjectNullViewModel = (viewModel) != (null);
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(javaLangObjectNullViewModel) {
                        viewModelModel = viewModel.getModel();
                }
            }

            if ((dirtyFlags & 0x3L) != 0) {

                        if (viewModelModel != null) {
                            javaLangStringViewModelModelDateAndOwnerOwner = viewModelModel.getOwner();
                        }

                        if (viewModelModel != null) {
                            viewModelModelTitle = viewModelModel.getTitle();
                        }
                        if (viewModelModel != null) {
                            viewModelModelDateAndOwnerShared = viewModelModel.isNew();
                        }
                        if (viewModelModel != null) {
                            viewModelModelFavoriteItem = viewModelModel.isFavorite();
                        }
            }
            if ((dirtyFlags & 0x3L) != 0) {
            // isFavorite true loads ic_favorite_selected, and false or a missing model loads
            // ic_favorite_empty. Both use firstIcon's context.
            if(viewModelModelFavoriteItem) {
                    dirtyFlags |= 0x20L;

                        viewModelModelFavoriteItemFirstIconAndroidDrawableDrawableIcFavoriteSelectedFirstIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(firstIcon.getContext(), R.drawable.ic_favorite_selected);
            }
            else {
                    dirtyFlags |= 0x10L;

                        viewModelModelFavoriteItemFirstIconAndroidDrawableDrawableIcFavoriteSelectedFirstIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(firstIcon.getContext(), R.drawable.ic_favorite_empty);
            }
            }
            if ((dirtyFlags & 0x3L) != 0) {
            if(viewModelModelDateAndOwnerShared) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
                        // For example, an item whose isNew returns true makes secondIcon
                        // View.VISIBLE. false or no model gives View.GONE, which also frees the
                        // icon's space in the layout.
                        firstIconViewModelModelFavoriteItemAndroidViewViewVISIBLEAndroidViewViewGONE = ((viewModelModelDateAndOwnerShared) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four outputs are written together on any pass with a bit in 0x3, so the row
            // never shows a mix of old and new values from one model.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.firstIcon, viewModelModelFavoriteItemFirstIconAndroidDrawableDrawableIcFavoriteSelectedFirstIcon);
            this.secondIcon.setVisibility(firstIconViewModelModelFavoriteItemAndroidViewViewVISIBLEAndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, javaLangStringViewModelModelDateAndOwnerOwner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelModelTitle);
        }
    }
}
