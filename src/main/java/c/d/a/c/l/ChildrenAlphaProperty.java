/*
 * Exposes the alpha of a group's children as one animatable Float property. The value is stored in
 * a view tag on the group, so reads return the last value set, and it is pushed to each current
 * child whenever it is set.
 */
package c.d.a.c.l;

import android.util.Property;
import android.view.ViewGroup;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
  public static final Property<ViewGroup, Float> CHILDREN_ALPHA =
      new ChildrenAlphaProperty("childrenAlpha");

  private ChildrenAlphaProperty(String str) {
    super(Float.class, str);
  }

  @Override
  public Float get(ViewGroup viewGroup) {
    Float childrenAlpha = (Float) viewGroup.getTag(com.google.android.material.R.id.mtrl_internal_children_alpha_tag);
    if (childrenAlpha != null) {
      return childrenAlpha;
    }
    // A group that was never set has no tag yet, so it reads as fully opaque.
    return 1.0F;
  }

  @Override
  public void set(ViewGroup viewGroup, Float f) {
    // Unboxing comes first, so a null value throws before the tag or any child changes.
    float floatValue = f.floatValue();
    viewGroup.setTag(com.google.android.material.R.id.mtrl_internal_children_alpha_tag, Float.valueOf(floatValue));
    int childCount = viewGroup.getChildCount();
    // Only the children present now are updated; children added later keep their own alpha until
    // the next set.
    for (int i = 0; i < childCount; i++) {
      viewGroup.getChildAt(i).setAlpha(floatValue);
    }
  }
}
