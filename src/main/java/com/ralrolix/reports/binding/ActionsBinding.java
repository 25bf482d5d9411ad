/*
 * Binds a ConstraintLayout root holding four action buttons. It binds no variables, so each rebind
 * only clears the dirty flags. The static id table tells mapBindings which array slot each button
 * fills, and the private constructor hands those slots to the base class. invalidateAll then marks
 * the binding dirty so that executeBindings runs once on a later pass.
 */
package com.ralrolix.reports.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActionsBinding extends ActionButtonsBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here must match the bindings indexes read in the private constructor; slot
        // 0 is the root, which is why mapBindings is given an array size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ralrolix.reports.R.id.action_email_message, 1);
        sViewsWithIds.put(com.ralrolix.reports.R.id.action_send_now, 2);
        sViewsWithIds.put(com.ralrolix.reports.R.id.action_resume, 3);
        sViewsWithIds.put(com.ralrolix.reports.R.id.action_delete, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: delete is slot
        // 4, email 1, resume 3 and send now 2.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[4]
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root view once mapping is done.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only flag this binding has; it stays set until executeBindings clears it,
            // so hasPendingBindings reports true in between.
            mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // There are no bound variables to write; clearing the flags is what makes
        // hasPendingBindings return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
