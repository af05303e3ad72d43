/*
 * Uses -1 where a BR variable id usually goes; it has no bind step, so no views are set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;

public class StoreActivityWaitToPayBindingImpl extends BaseBinding {
    public StoreActivityWaitToPayBindingImpl(DataBindingComponent component, View root) {
        super(component, root, -1);
    }
}
