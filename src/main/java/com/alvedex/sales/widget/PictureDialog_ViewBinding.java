/*
 * ButterKnife binding for PictureDialog. It finds the album, photo and cancel views and attaches
 * debouncing click listeners that call the dialog's takeAlbum, takePhotoes and close methods. The
 * views are kept in fields, so unbind can detach the listeners and drop every reference, and it
 * may be called only once.
 */
package com.alvedex.sales.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class PictureDialog_ViewBinding implements Unbinder {
  private PictureDialog target;

  private View view2131231291;

  private View view2131231292;

  private View view2131231346;

  @UiThread
  public PictureDialog_ViewBinding(PictureDialog target) {
    // Searches the dialog's window decor view, so the dialog's content must already be in its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureDialog_ViewBinding(PictureDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the text names the target method in that
    // error.
    view = Utils.findRequiredView(source, R.id.take_albums, "method 'takeAlbum'");
    view2131231291 = view;
    // DebouncingOnClickListener ignores extra clicks that arrive right after one it has accepted,
    // so a double tap calls takeAlbum only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "method 'takePhotoes'");
    view2131231292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhotoes();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'close'");
    view2131231346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners stops the views from holding a reference to the dialog after
    // unbinding.
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231292.setOnClickListener(null);
    view2131231292 = null;
    view2131231346.setOnClickListener(null);
    view2131231346 = null;
  }
}
