/*
 * Abstract base binding for a layout with four action buttons: delete, email message, resume and
 * send now. ActionsBinding extends it and passes in the buttons it finds in the view tree.
 */
package com.ralrolix.reports.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding2 extends ViewDataBinding {
    protected ActionButtonsBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton deleteAction, AppCompatButton emailMessageAction, AppCompatButton resumeAction, AppCompatButton sendNowAction) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
