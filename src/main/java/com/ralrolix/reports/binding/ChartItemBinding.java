/*
 * Binds one chart row layout to a ReportItem view model, using its inner model's owner, title,
 * isNew and isFavorite values. setViewModel and invalidateAll set dirty bits and request a rebind.
 * executeBindings then reads the model once, picks a favorite drawable for chartIcon, sets
 * favoriteIcon's visibility from isNew, and writes the owner into titleText and the title into
 * subtitleText. No observables are registered, so later changes inside the model reach the views
 * only when setViewModel or invalidateAll is called again.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.view.View;

import com.ralrolix.reports.R;

public class ChartItemBinding extends ChartItemBaseBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The id map fills slots 5 and 6. The root is slot 0, and the tagged views favoriteIcon,
     * subtitleText and titleText sit in slots 1 to 3.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        // R.id.visualization_icon maps to slot 5, which is passed as actionShare. chartIcon itself is the
        // bound view in slot 4.
        viewIdMap.put(R.id.visualization_icon, 5);
        viewIdMap.put(R.id.action_next, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ChartItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indices 0 to 6, all of which are read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }
    private ChartItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is registered. This is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.chartIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.favoriteIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
            // 0x2 is enough, because any bit inside 0x3 makes executeBindings rebuild all four
            // outputs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // 0x1: view model set, 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setViewModel(com.ralrolix.reports.library.ReportItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1 so that pending bits are kept. The property id notified is BR.item, not
            // BR.viewModel.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made during the pass set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralrolix.reports.library.ReportItem viewModel = this.viewModel;
        java.lang.String viewModelModelReportTitle = null;
        java.lang.String javaLangStringViewModelModelDateAndOwnerOwner = null;
        boolean viewModelModelFavoriteItem = false;
        boolean javaLangObjectNullViewModel = false;
        boolean viewModelModelDateAndOwnerShared = false;
        android.graphics.drawable.Drawable viewModelModelFavoriteItemChartIconAndroidDrawableDrawableIcFavoriteSelectedChartIcon = null;
        app.data.mapper.ReportItem viewModelModel = null;
        int chartIconViewModelModelFavoriteItemAndroidViewViewVISIBLEAndroidViewViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                        // With a null view model, viewModelModel stays null and each read below is
                        // skipped. Every output then keeps its default: null texts and false
                        // flags.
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
                            viewModelModelReportTitle = viewModelModel.getTitle();
                        }
                        if (viewModelModel != null) {
                            viewModelModelDateAndOwnerShared = viewModelModel.isNew();
                        }
                        if (viewModelModel != null) {
                            viewModelModelFavoriteItem = viewModelModel.isFavorite();
                        }
            }
            if ((dirtyFlags & 0x3L) != 0) {
            // isFavorite picks the drawable. true loads ic_favorite_selected; false, including the
            // case of a missing model, loads ic_favorite_empty. Both are loaded through
            // AppCompatResources using chartIcon's context.
            if(viewModelModelFavoriteItem) {
                    dirtyFlags |= 0x20L;

                        viewModelModelFavoriteItemChartIconAndroidDrawableDrawableIcFavoriteSelectedChartIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(chartIcon.getContext(), R.drawable.ic_favorite_selected);
            }
            else {
                    dirtyFlags |= 0x10L;

                        viewModelModelFavoriteItemChartIconAndroidDrawableDrawableIcFavoriteSelectedChartIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(chartIcon.getContext(), R.drawable.ic_favorite_empty);
            }
            }
            if ((dirtyFlags & 0x3L) != 0) {
            if(viewModelModelDateAndOwnerShared) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
                        // isNew drives favoriteIcon. For example, a model whose isNew returns true
                        // gives View.VISIBLE, while false or a missing model gives View.GONE,
                        // which also removes the icon from the layout.
                        chartIconViewModelModelFavoriteItemAndroidViewViewVISIBLEAndroidViewViewGONE = ((viewModelModelDateAndOwnerShared) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views are written together on every pass that had a bit in 0x3. The owner
            // text goes to titleText and the title to subtitleText.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.chartIcon, viewModelModelFavoriteItemChartIconAndroidDrawableDrawableIcFavoriteSelectedChartIcon);
            this.favoriteIcon.setVisibility(chartIconViewModelModelFavoriteItemAndroidViewViewVISIBLEAndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, javaLangStringViewModelModelDateAndOwnerOwner);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelModelReportTitle);
        }
    }
}
