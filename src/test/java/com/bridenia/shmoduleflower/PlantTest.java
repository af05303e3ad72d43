/*
 * Tests the plant home list and the plant details screen. Details take two calls: detailKey
 * returns a text block, and details is then sent with the key taken from it as CHECKKEY. The
 * well-formed reply has a pid line, an issued line and a key-> line, and any malformed reply must
 * stop after the first call.
 */
package com.bridenia.shmoduleflower;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bridenia.shmoduleflower.activity.SfHomeBaseActivity;
import com.bridenia.shmoduleflower.activity.SfHomeItemDetailsActivity;
import com.sy.ppb.TestHttp;

import org.junit.Test;

public class PlantTest extends FlowerTestBase {
    /**
     * hot holds two plants; list holds four groups, one with empty items and one with none, so
     * flattening leaves three rows.
     */
    private static final String HOME = "{'hot':[{'pid':'1','pname':'绿萝','plantpic':'http://p/h1.jpg'},"
            + "{'pid':'2','pname':'月季'}],'list':[{'items':[{'pid':'4','pname':'茉莉'}]},{'items':[]},{'name':'空'},"
            + "{'items':[{'pid':'5','pname':'君子兰'},{'pid':'6','pname':'兰'}]}]}";

    private static Activity details() {
        return start(SfHomeItemDetailsActivity.class, new Intent().putExtra("pid", "1"));
    }

    @Test
    public void homeListsHotAndFlattenedRowsThatOpenDetails() throws Exception {
        answer = l -> l.startsWith("homeList YOUR_CHECKKEY_HOME_LIST ") ? HOME : null;
        // Position 0 shows the hot list and position 1 the flattened list.
        RecyclerView rv = rows(start(SfHomeBaseActivity.class, 0), 2);
        assertEquals("月季", text(rv.getChildAt(1), R.id.sf_title));
        TestHttp.await(() -> pictures.contains("http://p/h1.jpg"));
        rv = rows(start(SfHomeBaseActivity.class, 1), 3);
        assertEquals(asList("茉莉", "君子兰", "兰"), asList(text(rv.getChildAt(0), R.id.sf_title),
                text(rv.getChildAt(1), R.id.sf_title), text(rv.getChildAt(2), R.id.sf_title)));
        rv.getChildAt(1).performClick();
        assertEquals("5", started(SfHomeItemDetailsActivity.class).getStringExtra("pid"));
    }

    @Test
    public void detailsAskTheKeyThenShowThePlant() throws Exception {
        answer = l -> l.startsWith("detailKey") ? "pid 1\nissued\nkey->K9\n" : !l.startsWith("details K9 ") ? null
                : "{'pname':'绿萝','subject':'天南星科','intro':'喜阴','plantpic':'http://p/d1.jpg',"
                + "'class':[{'name':'光照','des':'散射光'},{'name':'施肥','des':''}]}";
        Activity a = details();
        RecyclerView rv = rows(a, 2);
        // detailKey is sent with an empty CHECKKEY header, which leaves two spaces in the logged
        // line.
        assertEquals(asList("detailKey  json={\"pid\":\"1\"}", "details K9 json={\"pid\":\"1\"}"), log);
        View root = a.getWindow().getDecorView();
        assertEquals("绿萝\n天南星科", text(root, R.id.sf_title));
        assertEquals("喜阴", text(root, R.id.sf_desc));
        TestHttp.await(() -> pictures.contains("http://p/d1.jpg"));
        assertEquals("散射光", text(rv.getChildAt(0), R.id.sf_desc));
        assertEquals("施肥", text(rv.getChildAt(1), R.id.sf_title));
        // The empty des is shown as a fixed placeholder text.
        assertEquals("暂无描述", text(rv.getChildAt(1), R.id.sf_desc));
    }

    @Test
    public void malformedKeyTextsStopSilently() throws Exception {
        // Each key text lacks one part of the well-formed reply; none may lead to a second call,
        // which is checked after settle.
        for (String key : new String[]{"key->K9", "pid 1\nkey->K9", "pid 1\nissued\nK9", "pid 1\nissued\nkey->"}) {
            log.clear();
            answer = l -> key;
            details();
            TestHttp.await(() -> log.size() == 1);
            settle();
            assertEquals(1, log.size());
        }
    }
}
