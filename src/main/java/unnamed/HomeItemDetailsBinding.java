/*
 * Binding for the plant details screen, registered under homeItemDetailsVm. It shows a header
 * image, a title, the intro in sf_desc, and the model's item list in sf_rv.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.bridenia.lib.base.BaseBinding;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.model.SfHomeItemDetailsActivityVm;

public class HomeItemDetailsBinding extends BaseBinding {
    public HomeItemDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, BR.homeItemDetailsVm);
    }

    @Override
    protected void bind() {
        SfHomeItemDetailsActivityVm m = (SfHomeItemDetailsActivityVm) vm;
        image(R.id.sf_pic, m.picUrl);
        text(R.id.sf_title, m.title);
        text(R.id.sf_desc, m.intro);
        // The list rows use the model's own item binding.
        list(R.id.sf_rv, m.itemBinding, m.items);
    }
}
