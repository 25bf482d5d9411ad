/*
 * Binds an email message text field to a view model's string LiveData in both directions. The
 * constructor takes three mapped views, clears their tags and calls invalidateAll, which sets the
 * initial-bind bit and schedules a rebind. executeBindings takes and clears the dirty flags under
 * the lock, re-registers the observer on the LiveData from getName, writes its value into
 * textInput, and on the initial bind attaches a watcher. That watcher writes typed text back
 * through the same LiveData.
 */
package com.ralrolix.reports.binding;

import com.ralrolix.reports.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.ralrolix.reports.R;
import com.ralrolix.reports.schedule.ScheduleEditViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class EmailMessageBinding extends ReportFieldBase
{

    //Binding library inclusions
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    //Screen elements
    private final ConstraintLayout rootContainer;

    //Dirty flags: 0x1 message value, 0x2 view model, 0x4 initial bind
    private long mDirtyFlags = -1L;

    //Pushes email message edits back to the view model
    private InverseBindingListener messageCallback = new InverseBindingListener()
    {

        @Override
        public void onChange()
        {
            // If viewModel or getName() is null, the typed text is read but not stored anywhere.
            String message = TextViewBindingAdapter.getTextString(textInput);

            if (viewModel != null)
            {
                MutableLiveData<String> fieldValue = viewModel.getName();

                if (fieldValue != null)
                {
                    fieldValue.setValue(message);
                }
            }
        }

    };

    static
    {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slot 2 holds the view with id container_email_message, which the constructor casts to
        // TextInputLayout; slots 0 and 1 are the root and the edit text.
        viewsWithIds.put(R.id.container_email_message, 2);
    }

    //Constructors
    public EmailMessageBinding(DataBindingComponent bindingComponent, View root)
    {
        // The 3 is the number of slots mapBindings fills: root, edit text and layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private EmailMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 1 is the count of observed local fields, matching the single LiveData registered
        // under id 0.
        super(bindingComponent, root, 1,
                (TextInputLayout) bindings[2],
                (TextInputEditText) bindings[1]);

        //Email message
        this.textInput.setTag(null);

        //Root container
        this.rootContainer = (ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);

        setRootTag(root);
        // Replaces the -1 starting flags with only the initial-bind bit, which still makes the
        // first pass set the text and attach the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                // Local id 0 is the slot used by updateLiveDataRegistration in executeBindings.
                return onMessageChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onMessageChanged(MutableLiveData<String> fieldReference, int fieldId)
    {
        switch (fieldId)
        {
            // Returning true marks the message bit and tells the binding library a rebind is
            // needed.
            case 0:
                synchronized (this)
                {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ScheduleEditViewModel viewModel)
    {
        this.viewModel = viewModel;
        synchronized (this)
        {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long flags;
        synchronized (this)
        {
            flags = mDirtyFlags;
            // Clearing inside the lock means changes that arrive during the rest of the pass set
            // new bits and get another pass.
            mDirtyFlags = 0;
        }

        ScheduleEditViewModel viewModel = this.viewModel;

        String messageValue = null;

        // Masking with 7 makes any of the three bits refresh the text; for example, flags 0x2 from
        // setViewModel gives 2.
        long dataMessage = flags & 7L;

        if (dataMessage != 0)
        {
            MutableLiveData<String> messageField = null;

            if (viewModel != null)
            {
                messageField = viewModel.getName();
            }

            // With no view model this registers null, which stops observing the previous LiveData.
            updateLiveDataRegistration(0, messageField);

            if (messageField != null)
            {
                messageValue = messageField.getValue();
            }
        }

        if (dataMessage != 0)
        {
            TextViewBindingAdapter.setText(textInput, messageValue);
        }

        // The watcher is attached only on the initial bind, so later view model changes don't add
        // a second one.
        if ((flags & 4L) != 0)
        {
            TextViewBindingAdapter.setTextWatcher(textInput, null, null, null, messageCallback);
        }
    }

}
