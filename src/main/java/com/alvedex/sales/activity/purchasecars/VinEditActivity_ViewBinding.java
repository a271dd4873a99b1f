/*
 * Connects VinEditActivity's text field and save button to views in its layout, routes clicks on
 * the button to onViewClicked, and undoes all of this in unbind.
 */
package com.alvedex.sales.activity.purchasecars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class VinEditActivity_ViewBinding implements Unbinder {
    private VinEditActivity target;

    private View btnVinSaveNoteView;

    @UiThread
    public VinEditActivity_ViewBinding(VinEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VinEditActivity_ViewBinding(VinEditActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_vin_save_note, "field 'mBtnVinSaveNote' and method 'onViewClicked'");
        target.mBtnVinSaveNote = Utils.castView(view, R.id.btn_vin_save_note, "field 'mBtnVinSaveNote'", Button.class);
        // The button view is kept in a field so that unbind can remove its click listener after
        // the activity's fields are cleared.
        btnVinSaveNoteView = view;
        // The debouncing listener ignores a click that follows another too closely, which helps
        // keep a double tap from sending the save request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEditVinNumber = Utils.findRequiredViewAsType(source, R.id.edit_vin_number, "field 'mEditVinNumber'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VinEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnVinSaveNote = null;
        target.mEditVinNumber = null;

        // Removing the listener stops a later click from calling onViewClicked on an activity
        // whose bound fields are now null.
        btnVinSaveNoteView.setOnClickListener(null);
        btnVinSaveNoteView = null;
    }
}
