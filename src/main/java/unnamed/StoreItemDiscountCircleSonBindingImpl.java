/*
 * Forwards the binding component and root view to BaseBinding's constructor and declares no
 * members of its own.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;

public class StoreItemDiscountCircleSonBindingImpl extends BaseBinding {
    public StoreItemDiscountCircleSonBindingImpl(DataBindingComponent component, View root) {
        super(component, root, -1);
    }
}
