/*
 * Row binding for an illustration article. It fills the image, title, description and subtitle,
 * draws the like icon from the collected state, and gives the like icon and the row root separate
 * click commands.
 */
package com.bridenia.shmoduleflower.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

import com.bridenia.lib.base.BaseBinding;
import com.bridenia.shmoduleflower.BR;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.model.item.SfItemFlowerIllustrationVm;

public class SfItemFlower2Binding extends BaseBinding {
    public SfItemFlower2Binding(DataBindingComponent component, View root) {
        super(component, root, BR.sfItemFlowerIllustrationVm);
    }

    @Override
    protected void bind() {
        SfItemFlowerIllustrationVm m = (SfItemFlowerIllustrationVm) vm;
        image(R.id.sf_pic, m.imageUrl);
        text(R.id.sf_title, m.title);
        text(R.id.sf_desc, m.desc);
        text(R.id.sf_subtitle, m.subtitle);
        get(m.collected);
        // The icon's image comes from the model's static setSrc, given the current collected
        // state.
        SfItemFlowerIllustrationVm.setSrc(this.<ImageView>view(R.id.sf_like), m.collected);
        // The like icon gets collectCommand, while the row root sf_root gets openCommand.
        click(R.id.sf_like, m.collectCommand);
        click(R.id.sf_root, m.openCommand);
    }
}
