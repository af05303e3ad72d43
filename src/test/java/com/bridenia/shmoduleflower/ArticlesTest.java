/*
 * Covers the illustration and skills article lists: row text, like icons from the stored
 * collection, opening an article page, switching tabs, the login gate on collecting, and empty or
 * failed loads. Replies come from the base class's answer function, keyed on the call name, the
 * CHECKKEY header and the decoded form body.
 */
package com.bridenia.shmoduleflower;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bridenia.lib.activity.BaseLoginActivity;
import com.bridenia.lib.base.WebActivity;
import com.bridenia.lib.util.SpCache;
import com.bridenia.lib.util.UserPrefs;
import com.bridenia.shmoduleflower.activity.SfFlowerIllustrationActivity;
import com.bridenia.shmoduleflower.activity.SfFlowerSkillsActivity;
import com.sy.ppb.TestHttp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ArticlesTest extends FlowerTestBase {
    private static final String KEY = "sf_list_collection";

    /**
     * Answers only the articleList call for this class id at page 0; any other line gets null,
     * which the base turns into a 403. The reply puts classId in the first row's read count, so
     * the subtitle shows which class was loaded.
     */
    private void serve(String classId) {
        answer = l -> !l.equals("articleList YOUR_CHECKKEY_CLASS_" + classId + " json={\"classid\":\"" + classId
                + "\",\"nowpage\":\"0\"}") ? null : "[{'id':'101','picname':'http://p/101.jpg','title':'养护要点',"
                + "'cat_name':'图鉴','clicksum':'" + classId + "'},{'id':'102','title':'病害','cat_name':'图鉴','clicksum':'7'}]";
    }

    /** Opens the list at position, checks its rows, then taps button tab and sees that tab's class. */
    private void listShowsRowsAndOpensPage(Class<? extends Activity> type, int position, String classId, String page,
            int tab, String tabClassId) throws Exception {
        // Only article 102 is stored as collected, so row 0 shows the unliked icon and row 1 the
        // liked one.
        SpCache.getInstance().put(KEY, "[{\"id\":\"102\"}]");
        serve(classId);
        Activity activity = start(type, position);
        RecyclerView rv = rows(activity, 2);
        assertEquals(asList("图鉴", "养护要点", classId + "阅读"), asList(text(rv.getChildAt(0), R.id.sf_title),
                text(rv.getChildAt(0), R.id.sf_desc), text(rv.getChildAt(0), R.id.sf_subtitle)));
        assertEquals(R.drawable.sf_ic_like_false, likeIcon(rv, 0));
        assertEquals(R.drawable.sf_ic_like_true, likeIcon(rv, 1));
        rv.getChildAt(0).performClick();
        assertEquals("http://appapi.huabaike.com/index.php/V5/Content/" + page + "/articleid/101",
                started(WebActivity.class).getStringExtra("WEB_URL"));
        // The reply is switched before the tab click, so the new subtitle proves the tab requested
        // its own class id.
        serve(tabClassId);
        ((ViewGroup) activity.findViewById(R.id.sf_tabs)).getChildAt(tab).performClick();
        assertEquals(tabClassId + "阅读", text(rows(activity, 2).getChildAt(0), R.id.sf_subtitle));
    }

    @Test
    public void illustrationList() throws Exception {
        listShowsRowsAndOpensPage(SfFlowerIllustrationActivity.class, 1, "32", "tkHtml", 2, "40");
    }

    @Test
    public void skillsList() throws Exception {
        listShowsRowsAndOpensPage(SfFlowerSkillsActivity.class, 2, "8", "artiHtml", 3, "9");
    }

    @Test
    public void collectingNeedsLoginThenStoresAndLikes() throws Exception {
        serve("7");
        RecyclerView rv = rows(start(SfFlowerSkillsActivity.class, 0), 2);
        rv.getChildAt(0).findViewById(R.id.sf_like).performClick();
        started(BaseLoginActivity.class);
        // Without a token the like opens login and stores nothing; with one, only id, picture and
        // description are saved.
        assertEquals("", SpCache.getInstance().getString(KEY));
        UserPrefs.getInstance().setUserToken("t1");
        rv.getChildAt(0).findViewById(R.id.sf_like).performClick();
        assertEquals("[{\"id\":\"101\",\"imgUrl\":\"http://p/101.jpg\",\"desc\":\"养护要点\"}]",
                SpCache.getInstance().getString(KEY));
        assertEquals(R.drawable.sf_ic_like_true, likeIcon(rv, 0));
    }

    @Test
    public void failedLoadToastsAndEmptyListsShowNoRows() throws Exception {
        // The default answer gives a 403 for every call, which should show the load-failure toast
        // and leave zero rows.
        rows(start(SfFlowerIllustrationActivity.class, 0), 0);
        TestHttp.await(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        for (String body : new String[]{"[]", "null"}) {
            log.clear();
            // An empty array and a JSON null must both give an empty list; settle lets late
            // callbacks add rows before the count is read.
            answer = l -> body;
            RecyclerView rv = rows(start(SfFlowerSkillsActivity.class, 0), 0);
            TestHttp.await(() -> log.size() == 1);
            settle();
            assertEquals(0, rv.getAdapter().getItemCount());
        }
    }
}
