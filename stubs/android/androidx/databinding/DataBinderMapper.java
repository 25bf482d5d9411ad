// Stand-in for the data-binding runtime (androidx.databinding): turns a view inflated from a
// binding layout into its binding class, and a root tag into the layout id.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    /** Mappers of the libraries whose layouts this mapper's layouts may include. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
