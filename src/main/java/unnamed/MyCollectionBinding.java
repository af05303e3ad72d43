/*
 * Binding for the favourites screen. It passes SfMyCollectionActivityVm's rows and item binding to
 * sf_rv, which shows the rows getData builds and cancel events remove.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.model.SfMyCollectionActivityVm;

public class MyCollectionBinding extends BaseBinding {
    public MyCollectionBinding(DataBindingComponent component, View root) {
        super(component, root, BR.myCollectionActivityVm);
    }

    @Override
    protected void bind() {
        SfMyCollectionActivityVm m = (SfMyCollectionActivityVm) vm;
        list(R.id.sf_rv, m.itemBinding, m.items);
    }
}
