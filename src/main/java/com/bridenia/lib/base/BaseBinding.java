/*
 * Hand-written ViewDataBinding base that binds one model object to a view tree. setVariable stores
 * the model and schedules a rebind. executeBindings resets the slot counter and calls the
 * subclass's bind(). There, each get() registers the observable it reads under the next slot, so a
 * later change to it marks the binding dirty and triggers another full pass. Helper methods wire
 * text, images, clicks, lists and two-way inputs by view id.
 */
package com.bridenia.lib.base;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import unnamed.BindingCommand;

/**
 * Base of the hand-written bindings: one model variable, whose observables are registered as bind() reads them.
 */
public class BaseBinding extends ViewDataBinding {
    /**
     * The BR id this binding answers to. setVariable returns false for any other id.
     */
    private final int variableId;
    /**
     * Next free observable slot. It is reset before each bind() so that the same observable keeps
     * the same slot on every pass.
     */
    private int slot;
    /**
     * Set by a model change or a field change, and cleared at the start of executeBindings.
     * hasPendingBindings reports it.
     */
    private boolean dirty;
    protected Object vm;

    public BaseBinding(DataBindingComponent component, View root, int variableId) {
        // 16 local observable slots are reserved, so a single bind() pass may register at most 16
        // observables.
        super(component, root, 16);
        this.variableId = variableId;
        // Clears the layout tag that the mapper already checked, then setRootTag associates this
        // binding with the root view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int id, Object value) {
        // Returning false tells the caller that this binding has no such variable.
        if (id != variableId) {
            return false;
        }
        vm = value;
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any registered change only marks the binding dirty. Returning true asks for a rebind,
        // which re-runs the whole of bind() rather than a single view.
        dirty = true;
        return true;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag first means a change raised during bind() marks the binding dirty
        // again instead of being lost.
        dirty = false;
        // For example, LibActivityFeedbackBinding reads code, countText and submitEnabled, which
        // get slots 0, 1 and 2 on every pass.
        slot = 0;
        // With no model set yet, nothing is bound and the views keep their layout values.
        if (vm != null) {
            bind();
        }
    }

    protected void bind() {
    }

    protected <T extends View> T view(int id) {
        return getRoot().findViewById(id);
    }

    protected <T> T get(ObservableField<T> field) {
        // Registering before reading means a later change to this field reaches onFieldChange.
        updateRegistration(slot++, field);
        return field.get();
    }

    protected boolean get(ObservableBoolean field) {
        updateRegistration(slot++, field);
        return field.get();
    }

    protected void text(int id, ObservableField<String> field) {
        this.<TextView>view(id).setText(get(field));
    }

    protected void image(int id, ObservableField<String> field) {
        String url = get(field);
        // A null or empty URL skips loading and leaves the ImageView's current image in place.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(getRoot().getContext()).load(url).into(this.<ImageView>view(id));
        }
    }

    protected void click(int id, final BindingCommand command) {
        view(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                command.execute();
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected void list(int id, ItemBinding itemBinding, List items) {
        RecyclerView recyclerView = view(id);
        // A linear layout manager is added only when the RecyclerView has none, so a manager set
        // in the layout is kept.
        if (recyclerView.getLayoutManager() == null) {
            BindingRecyclerViewAdapters.setLayoutManager(recyclerView, LayoutManagers.linear());
        }
        BindingRecyclerViewAdapters.setAdapter(recyclerView, itemBinding, items, null, null, null);
    }

    /** Shows the field in the input and writes what is typed back into it. */
    protected void input(int id, final ObservableField<String> field) {
        EditText editText = view(id);
        String value = get(field);
        // Skipping equal text avoids resetting the cursor and re-firing the watcher on every
        // rebind.
        if (!TextUtils.equals(value, editText.getText())) {
            editText.setText(value);
        }
        // The tag marks the EditText as already wired, so repeated passes do not stack watchers.
        // The watcher keeps writing to the field it was first given, even if a later pass supplies
        // another field.
        if (editText.getTag() == null) {
            editText.setTag(field);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit sets the field, which marks the binding dirty and runs input()
                    // again. There the equality check keeps the text from being reset.
                    field.set(s.toString());
                }
            });
        }
    }
}
