/*
 * Tests the collection screen and several item view models. Removing an entry goes through a
 * confirm dialog and rewrites the stored list. The news, hospital and news-son items each start
 * WebActivity with their URL. The hospital picture binding requests its image through the mock
 * server.
 */
package com.bridenia.shmoduleflower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bridenia.lib.base.WebActivity;
import com.bridenia.lib.util.SpCache;
import com.bridenia.shmoduleflower.activity.SfMyCollectionActivity;
import com.bridenia.shmoduleflower.model.item.SfItemFlowerHospitalPicVm;
import com.bridenia.shmoduleflower.model.item.SfItemFlowerHospitalVm;
import com.bridenia.shmoduleflower.model.item.SfItemNewsSonVm;
import com.bridenia.shmoduleflower.model.item.SfItemNewsVm;
import com.sy.ppb.TestHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class CollectionTest extends FlowerTestBase {
    @Test
    public void confirmingRemovesTheCollectedArticle() throws Exception {
        // Two stored entries; the tapped row 0 is 101, so after confirming only 102 remains in
        // both the list and storage.
        SpCache.getInstance().put("sf_list_collection", "[{\"id\":\"101\",\"desc\":\"养护要点\"},{\"id\":\"102\",\"desc\":\"病害\"}]");
        ActivityController<SfMyCollectionActivity> controller = Robolectric.buildActivity(SfMyCollectionActivity.class).setup();
        RecyclerView rv = rows(controller.get(), 2);
        rv.getChildAt(0).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要取消此收藏吗?", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        rv = rows(controller.get(), 1);
        assertEquals("病害", text(rv.getChildAt(0), R.id.sf_title));
        assertEquals("[{\"id\":\"102\",\"desc\":\"病害\"}]", SpCache.getInstance().getString("sf_list_collection"));
        controller.destroy();
    }

    @Test
    public void newsAndHospitalItemsOpenTheirPages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SfItemNewsVm news = new SfItemNewsVm(app);
        news.webUrl.set("http://n/1");
        news.clickCommand.execute();
        assertEquals("http://n/1", started(WebActivity.class).getStringExtra("WEB_URL"));
        SfItemFlowerHospitalVm hospital = new SfItemFlowerHospitalVm(app);
        hospital.caseId.set(42);
        // Only the prefix is compared because the URL ends with a timestamp; the case id 42 must
        // appear as its id parameter.
        hospital.clickCommand.execute();
        assertTrue(started(WebActivity.class).getStringExtra("WEB_URL")
                .startsWith("https://h5.miaoshu365.com/plate_manage/cases_details?id=42&source=2&timestamp="));
        // Inflated with no parent and bound by hand, with executePendingBindings applying the
        // bindings at once instead of on the next frame.
        ViewDataBinding row = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.sf_item_news_son, null, false);
        SfItemNewsSonVm son = new SfItemNewsSonVm(app);
        son.title.set("花讯");
        son.webUrl.set("http://n/2");
        row.setVariable(BR.sfItemNewsSonVm, son);
        row.executePendingBindings();
        assertEquals("花讯", text(row.getRoot(), R.id.sf_title));
        row.getRoot().performClick();
        assertEquals("http://n/2", started(WebActivity.class).getStringExtra("WEB_URL"));
        // The layout and variable id come from the hospital model's picItemBinding, so this checks
        // that binding rather than a fixed layout.
        ViewDataBinding pic = DataBindingUtil.inflate(LayoutInflater.from(app), hospital.picItemBinding.layoutRes(), null, false);
        SfItemFlowerHospitalPicVm picVm = new SfItemFlowerHospitalPicVm(app);
        picVm.picUrl.set("http://p/c42.jpg");
        pic.setVariable(hospital.picItemBinding.variableId(), picVm);
        // A nonzero size is set before binding; the wait then checks that the picture URL reached
        // the server's pictures list.
        pic.getRoot().layout(0, 0, 80, 80);
        pic.executePendingBindings();
        TestHttp.await(() -> pictures.contains("http://p/c42.jpg"));
    }
}
