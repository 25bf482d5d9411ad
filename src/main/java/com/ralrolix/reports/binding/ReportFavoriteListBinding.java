/*
 * Binds a SwipeRefreshLayout header to a dashboard view model: a time-span label, a favorite icon
 * and a subtitle text. Three LiveData values are watched in slots 0–2 with bits 1, 2 and 4, while
 * bit 8 marks a new view model and bit 16 a full invalidation. executeBindings re-reads only the
 * getters whose masks (25, 26, 28) overlap the dirty bits and writes only the matching views.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralrolix.design.LabelView;
import com.ralrolix.reports.R;
import com.ralrolix.reports.dashboard3.DashboardViewModel;

public class ReportFavoriteListBinding extends ReportListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These three views sit at binding indices 4, 5 and 6; the remaining views at indices 0–3
        // are located through layout tags.
        sViewsWithIds.put(R.id.image_share_status, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.action_actions, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll sets 16.
     */
    private long dirtyFlags = -1L;

    public ReportFavoriteListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReportFavoriteListBinding(DataBindingComponent bindingComponent,
                                      View root,
                                      Object[] bindings) {
        // 3 is the observer slot count for ids 0–2. bindings[0], the SwipeRefreshLayout, is the
        // layout root.
        super(bindingComponent,
                root,
                3,
                (AppCompatButton) bindings[6],
                (LabelView) bindings[3],
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[1],
                (RecyclerView) bindings[5],
                (SwipeRefreshLayout) bindings[0]);
        this.labelView.setTag(null);
        this.iconView.setTag(null);
        this.textView.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DashboardViewModel viewModel = this.viewModel;
        int viewModelDataIsFavoriteIC_FAVORITE_SELECTEDIC_FAVORITE_EMPTY = 0;
        LiveData<Boolean> viewModelData = null;
        Drawable viewModelDataIsFavoriteIC_FAVORITE_SELECTEDIC_FAVORITE_EMPTYJavaLangObjectAttrsNullReturn = null;
        LiveData<String> viewModelTimeSpanLabel = null;
        String viewModelDataTimeSpan = null;
        LiveData<String> viewModelSubtitle = null;
        String viewModelSubtitleValue = null;
        Boolean viewModelDataValue = null;

        // 31 = 1 | 2 | 4 | 8 | 16, so every dirty bit this binding uses enters the read phase.
        if ((dirtyFlags & 31) != 0) {


            // 25 = 16 | 8 | 1: slot 0 holds getTimeSpanLabel(), whose value ends up in labelView.
            if ((dirtyFlags & 25) != 0) {
                //read viewModel
                viewModelTimeSpanLabel = ((viewModel != null) ? viewModel.getTimeSpanLabel() : null);
                updateLiveDataRegistration(0, viewModelTimeSpanLabel);

                //read viewModel.getTimeSpanLabel()
                viewModelDataTimeSpan = (viewModelTimeSpanLabel != null) ? viewModelTimeSpanLabel.getValue() : null;
            }

            // 26 = 16 | 8 | 2: slot 1 holds getHasEntities(), which picks the icon. A null view
            // model or a null value unboxes to false and selects ic_favorite_empty.
            if ((dirtyFlags & 26) != 0) {
                //read viewModel
                viewModelData = ((viewModel != null) ? viewModel.getHasEntities() : null);
                updateLiveDataRegistration(1, viewModelData);

                //read viewModel.getHasEntities()
                viewModelDataValue = ((viewModelData != null) ? viewModelData.getValue() : null);
                if ((dirtyFlags & 26) != 0) {
                    boolean viewModelDataValueIsFavorite = ViewDataBinding.safeUnbox(viewModelDataValue);
                    if ((dirtyFlags & 26) != 0) {
                        if (viewModelDataValueIsFavorite) {
                            dirtyFlags |= 64;
                        } else {
                            dirtyFlags |= 32;
                        }
                    }

                    //read viewModel.getHasEntities() ? IC_FAVORITE_SELECTED : IC_FAVORITE_EMPTY
                    viewModelDataIsFavoriteIC_FAVORITE_SELECTEDIC_FAVORITE_EMPTY


                            = (viewModelDataValueIsFavorite) ? (
                            R.drawable.ic_favorite_selected
                    ) : (
                            R.drawable.ic_favorite_empty
                    );

                    // The drawable is resolved through AppCompatResources with the icon view's own
                    // context, so the resource is themed like the view that shows it.
                    viewModelDataIsFavoriteIC_FAVORITE_SELECTEDIC_FAVORITE_EMPTYJavaLangObjectAttrsNullReturn =
                            AppCompatResources.getDrawable(iconView.getContext(), viewModelDataIsFavoriteIC_FAVORITE_SELECTEDIC_FAVORITE_EMPTY);
                }
            }

            // 28 = 16 | 8 | 4: slot 2 holds getSubtitle(). If the LiveData is null, the text stays
            // null and is cleared on the view.
            if ((dirtyFlags & 28) != 0) {
                //read viewModel
                viewModelSubtitle = ((viewModel != null) ? viewModel.getSubtitle() : null);
                updateLiveDataRegistration(2, viewModelSubtitle);

                if (viewModelSubtitle != null) {
                    //read viewModel.getSubtitle()
                    viewModelSubtitleValue = viewModelSubtitle.getValue();
                }
            }
        }
        // Example: a change only in getSubtitle() sets bit 4, which overlaps 28 but not 25 or 26,
        // so only textView is rewritten.
        if ((dirtyFlags & 25) != 0) {
            labelView.setValue(viewModelDataTimeSpan);
        }
        if ((dirtyFlags & 26) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelDataIsFavoriteIC_FAVORITE_SELECTEDIC_FAVORITE_EMPTYJavaLangObjectAttrsNullReturn);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.textView, viewModelSubtitleValue);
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
            // Replaces the flags with 16, which is in all three masks, so the next pass refreshes
            // all three views.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids map to bits 1, 2 and 4. The handler names do not match their contents: slot 0
        // holds the time-span label and slot 1 holds getHasEntities(). Each handler marks its bit
        // only when fieldId is 0.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelFavorite((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelSubtitle((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFavorite(MutableLiveData<Boolean> ViewModelFavorite, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DashboardViewModel viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

}
