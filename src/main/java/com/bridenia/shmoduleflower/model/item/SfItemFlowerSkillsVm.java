/*
 * Backs one skills article card with the same two actions as the illustration card: open the
 * article page in WebActivity, or, for a logged-in user, append the card to the collection stored
 * under "sf_list_collection". SfItemFlowerIllustrationVm writes that same key too, so both kinds
 * of card end up in one shared list of SfCollectionItemBean entries. After a successful collect,
 * the collected flag turns true and the set_src adapter swaps the icon.
 */
package com.bridenia.shmoduleflower.model.item;

import android.app.Application;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bridenia.lib.activity.BaseLoginActivity;
import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.base.WebActivity;
import com.bridenia.lib.util.SpCache;
import com.bridenia.lib.util.UserPrefs;
import com.bridenia.shmoduleflower.R;
import com.bridenia.shmoduleflower.bean.SfCollectionItemBean;

import java.util.List;

import unnamed.Action;
import unnamed.BindingCommand;

public class SfItemFlowerSkillsVm extends BaseViewModel {

    public ObservableField<String> imageUrl=new ObservableField<>();
    public ObservableField<String> desc=new ObservableField<>();
    public ObservableField<String> title=new ObservableField<>();
    public ObservableField<String> subtitle=new ObservableField<>();
    public ObservableField<String> articleId=new ObservableField<>();
    /**
     * Drives the icon through set_src; only collectCommand changes it, and only to true.
     */
    public ObservableBoolean collected=new ObservableBoolean();

    public BindingCommand openCommand=new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Uses a different page path from the illustration card; the id read at click time is
            // appended directly to it.
            String webUrl="http://appapi.huabaike.com/index.php/V5/Content/artiHtml/articleid/"
                    +articleId.get();
            Intent intent=new Intent(getApplication(), WebActivity.class);
            intent.putExtra("WEB_URL",webUrl);
            intent.putExtra("fromWhere","from_module_flower");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(intent);
        }
    });

    public BindingCommand collectCommand=new BindingCommand<>(new Action() {
        @Override
        public void call() {
            boolean hasLogin = !TextUtils.isEmpty(UserPrefs.getInstance().getUserToken());
            if (!hasLogin){
                // Not logged in: the login screen opens from the application context and
                // collecting is skipped entirely, so the user must tap again after logging in.
                BaseLoginActivity.startActivityNewTask(getApplication());
            }else {
                if (!collected.get()){
                    // Reads the current stored list so the new bean is added after the existing
                    // entries instead of replacing them.
                    List<SfCollectionItemBean> list = SpCache.getInstance()
                            .getList("sf_list_collection", SfCollectionItemBean.class);
                    SfCollectionItemBean bean=new SfCollectionItemBean();
                    bean.setId(articleId.get());
                    bean.setImgUrl(imageUrl.get());
                    bean.setDesc(desc.get());
                    list.add(bean);
                    SpCache.getInstance().putList("sf_list_collection", list);
                    // Set only after putList, so the icon switches to liked once the list has been
                    // written.
                    collected.set(true);
                }
            }
        }
    });

    public SfItemFlowerSkillsVm(@NonNull Application application) {
        super(application);
    }

    /**
     * Picks sf_ic_like_true when collected is true, otherwise sf_ic_like_false; as the flag is
     * observable, bound views rerun this when it changes.
     */
    @BindingAdapter("set_src")
    public static void setSrc(ImageView imageView, ObservableBoolean collected){
        if (collected.get()){
            imageView.setImageResource(R.drawable.sf_ic_like_true);
        }else {
            imageView.setImageResource(R.drawable.sf_ic_like_false);
        }
    }
}
