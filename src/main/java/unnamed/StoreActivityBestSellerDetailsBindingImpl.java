/*
 * Uses -1 in place of a BR variable id and adds no bind override, so it sets no views of its own.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;

public class StoreActivityBestSellerDetailsBindingImpl extends BaseBinding {
    public StoreActivityBestSellerDetailsBindingImpl(DataBindingComponent component, View root) {
        super(component, root, -1);
    }
}
