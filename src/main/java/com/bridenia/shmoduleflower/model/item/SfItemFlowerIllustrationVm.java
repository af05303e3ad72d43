/*
 * Backs one illustration article card that opens its article page in WebActivity and lets a
 * logged-in user add the card to a locally stored collection. Collecting reads the list kept under
 * "sf_list_collection", appends a bean built from articleId, imageUrl and desc, writes the whole
 * list back and then sets collected. The set_src adapter turns that flag into the liked or unliked
 * icon. A missing user token sends the user to login instead and leaves the list untouched.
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

public class SfItemFlowerIllustrationVm extends BaseViewModel {

    public ObservableField<String> imageUrl=new ObservableField<>();
    public ObservableField<String> desc=new ObservableField<>();
    public ObservableField<String> title=new ObservableField<>();
    public ObservableField<String> subtitle=new ObservableField<>();
    public ObservableField<String> articleId=new ObservableField<>();
    /**
     * Starts false; only collectCommand sets it, and only to true, so nothing in this class turns
     * a collected card back to uncollected.
     */
    public ObservableBoolean collected=new ObservableBoolean();

    public BindingCommand openCommand=new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // articleId is read at click time and appended as is; by string concatenation a null
            // id becomes the text "null" in the address.
            String webUrl="http://appapi.huabaike.com/index.php/V5/Content/tkHtml/articleid/"
                    +articleId.get();
            Intent intent=new Intent(getApplication(), WebActivity.class);
            intent.putExtra("WEB_URL",webUrl);
            // Tags the web screen as opened from this flower module; how WebActivity uses the tag
            // is decided there.
            intent.putExtra("fromWhere","from_module_flower");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(intent);
        }
    });

    public BindingCommand collectCommand=new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // By TextUtils.isEmpty, both a null token and an empty token count as logged out.
            boolean hasLogin = !TextUtils.isEmpty(UserPrefs.getInstance().getUserToken());
            if (!hasLogin){
                BaseLoginActivity.startActivityNewTask(getApplication());
            }else {
                // Stops this model from appending a second bean once it has collected; the check
                // uses only this model's flag, not the stored list contents.
                if (!collected.get()){
                    List<SfCollectionItemBean> list = SpCache.getInstance()
                            .getList("sf_list_collection", SfCollectionItemBean.class);
                    SfCollectionItemBean bean=new SfCollectionItemBean();
                    bean.setId(articleId.get());
                    bean.setImgUrl(imageUrl.get());
                    bean.setDesc(desc.get());
                    list.add(bean);
                    // Writes the full list back under the same key it was read from, so entries
                    // already stored stay in place, followed by the new bean.
                    SpCache.getInstance().putList("sf_list_collection", list);
                    collected.set(true);
                }
            }
        }
    });
    public SfItemFlowerIllustrationVm(@NonNull Application application) {
        super(application);
    }

    /**
     * Data binding adapter for the set_src attribute that maps the flag to one of two drawables,
     * e.g. collected true shows sf_ic_like_true and false shows sf_ic_like_false.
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
