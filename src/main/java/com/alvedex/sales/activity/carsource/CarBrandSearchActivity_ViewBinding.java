/*
 * Assigns CarBrandSearchActivity's brand list, letter popup text view and letter bar fields by
 * looking up each id in the activity's decor view, or in a given root view; findRequiredViewAsType
 * requires every id to be present with the stated type. unbind nulls all three fields and clears
 * its own target, so a second call throws IllegalStateException.
 */
package com.alvedex.sales.activity.carsource;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alvedex.sales.R;
import com.alvedex.sales.widget.QuickLocationBar;

public class CarBrandSearchActivity_ViewBinding implements Unbinder {
  private CarBrandSearchActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set when
   * this runs.
   */
  @UiThread
  public CarBrandSearchActivity_ViewBinding(CarBrandSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBrandSearchActivity_ViewBinding(CarBrandSearchActivity target, View source) {
    this.target = target;

    target.mQuickLocationList = Utils.findRequiredViewAsType(source, R.id.quicklocation_list, "field 'mQuickLocationList'", ListView.class);
    target.mTvQuickLocationDialog = Utils.findRequiredViewAsType(source, R.id.tv_quicklocation_dialog, "field 'mTvQuickLocationDialog'", TextView.class);
    target.mCarBrandLocationBar = Utils.findRequiredViewAsType(source, R.id.city_loactionbar, "field 'mCarBrandLocationBar'", QuickLocationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuickLocationList = null;
    target.mTvQuickLocationDialog = null;
    target.mCarBrandLocationBar = null;
  }
}
