/*
 * Passes -1 where other bindings pass a BR variable id, and overrides no bind step, so it wires no
 * views.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;

public class StoreActivityAppointmentBindingImpl extends BaseBinding {
    public StoreActivityAppointmentBindingImpl(DataBindingComponent component, View root) {
        super(component, root, -1);
    }
}
