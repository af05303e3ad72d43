/*
 * The mapper list is built once, on the first lookup, starting from the mybaseandroid mapper; the
 * set of seen classes stops a mapper that is reached twice, or through a cycle, from being walked
 * again. Each lookup returns null, or 0 for getLayoutId, when no mapper answers.
 */
package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the mapper the data binding compiler generates for an app. Runtime 1.3.1's
 * DataBindingUtil creates a plain instance; that instance walks the app's mapper and every mapper
 * reached through collectDependencies() once per class and answers with the first hit. A subclass
 * that overrides nothing maps nothing.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 19;
    private List<DataBinderMapper> mappers;

    private List<DataBinderMapper> mappers() {
        if (getClass() != DataBinderMapper.class) {
            return Collections.emptyList();
        }
        if (mappers == null) {
            mappers = new ArrayList<>();
            collect(new com.bridenia.app.mybaseandroid.DataBinderMapperImpl(), new HashSet<Class<?>>());
        }
        return mappers;
    }

    private void collect(DataBinderMapper mapper, Set<Class<?>> seen) {
        if (seen.add(mapper.getClass())) {
            mappers.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                collect(dependency, seen);
            }
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int id = mapper.getLayoutId(tag);
            if (id != 0) {
                return id;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
