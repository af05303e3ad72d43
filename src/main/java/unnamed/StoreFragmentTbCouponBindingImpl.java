/*
 * Hands -1 where a BR variable id normally goes, with no bind override, so it binds no views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;

public class StoreFragmentTbCouponBindingImpl extends BaseBinding {
    public StoreFragmentTbCouponBindingImpl(DataBindingComponent component, View root) {
        super(component, root, -1);
    }
}
