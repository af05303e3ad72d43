/*
 * Robolectric tests of how DataBindingUtil turns layouts into binding classes, through the app's
 * merged mappers and through the store module's own mapper, all sharing one inflater built from
 * the test application. Layout ids are read by reflection from R.layout, so the first test covers
 * whatever store_ layouts exist, while the others pin single layouts, exception messages and BR
 * ids.
 */
package com.bridenia.shmodulestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bridenia.shmoduleflower.databinding.SfItemNewsSonBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.StoreFragmentMeBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    private final LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void appMapperFindsEveryStoreBinding() throws Exception {
        int count = 0;
        // R.layout's fields are static ints, so getInt(null) reads each id without an instance.
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            if (name.startsWith("store_")) {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), null, false);
                StringBuilder camel = new StringBuilder();
                for (String word : name.split("_")) {
                    // Capitalises each underscore-separated word, so store_fragment_me becomes
                    // StoreFragmentMe and the expected class is
                    // unnamed.StoreFragmentMeBindingImpl.
                    camel.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
                }
                assertEquals("unnamed." + camel + "BindingImpl", binding.getClass().getName());
                count++;
            }
        }
        // Fixed total of store_ layouts, so adding or removing one fails here even if every
        // binding resolves.
        assertEquals(20, count);
        View plain = inflater.inflate(R.layout.store_fragment_me, null);
        // Inflating without data binding and then calling bind checks the lookup from an already
        // built view, not only the inflate path.
        assertTrue(DataBindingUtil.bind(plain) instanceof StoreFragmentMeBindingImpl);
    }

    @Test
    public void appMapperFindsFlowerBinding() {
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.sf_item_news_son, null, false) instanceof SfItemNewsSonBinding);
    }

    @Test
    public void storeMapperChecksRootTag() {
        final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        final View root = new FrameLayout(RuntimeEnvironment.getApplication());
        // Calls the store mapper directly, and a root with no tag is rejected before any binding
        // is built.
        RuntimeException noTag = assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, root, R.layout.store_fragment_me));
        assertEquals("view must have a tag", noTag.getMessage());
        root.setTag("layout/store_item_tb_coupon_0");
        IllegalArgumentException wrong = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, root, R.layout.store_fragment_me));
        assertEquals("The tag for store_fragment_me is invalid. Received: layout/store_item_tb_coupon_0", wrong.getMessage());
        // A layout id the store mapper does not own gives null even with a tag set, which leaves
        // it to other mappers to answer.
        assertNull(mapper.getDataBinder(null, root, R.layout.main_activity));
    }

    @Test
    public void brIdsMapToNames() {
        // The ids are hard-coded, so a change to the binding variables that shifts BR numbering
        // fails these lines.
        assertEquals("loanLoginVM", DataBindingUtil.convertBrIdToString(2));
        assertEquals("sfHomeItemVM", DataBindingUtil.convertBrIdToString(22));
    }
}
