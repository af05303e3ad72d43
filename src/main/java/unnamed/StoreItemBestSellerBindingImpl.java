/*
 * Passes the binding component and root view unchanged to BaseBinding, with -1 as the third
 * argument.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;

public class StoreItemBestSellerBindingImpl extends BaseBinding {
    public StoreItemBestSellerBindingImpl(DataBindingComponent component, View root) {
        super(component, root, -1);
    }
}
