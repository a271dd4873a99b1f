/*
 * Connects InvoiceImagesActivity's annotated fields and its onViewClicked method to the views in
 * its layout. The constructor looks up each required view in a source view, casts it and stores it
 * on the target. For all eight rows it also keeps the row view in a private field and attaches a
 * debouncing click listener that forwards to onViewClicked. unbind undoes this by clearing the
 * target's fields and detaching those listeners, and it may run only once per instance.
 */
package com.alvedex.sales.activity.transactioncars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alvedex.sales.R;

public class InvoiceImagesActivity_ViewBinding implements Unbinder
{
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that null to detect
     * a second call.
     */
    private InvoiceImagesActivity target;

    /**
     * These eight fields hold the clickable row views only so that unbind can detach their
     * listeners; each one is assigned exactly once, in the constructor.
     */
    private View view2131231129;
    private View view2131231072;
    private View view2131231101;
    private View view2131231076;
    private View view2131231123;
    private View view2131231033;
    private View view2131231092;
    private View view2131231047;

    @UiThread
    public InvoiceImagesActivity_ViewBinding(InvoiceImagesActivity target)
    {
        // Using the window's decor view as the source means lookups search the activity's whole
        // view tree, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceImagesActivity_ViewBinding(final InvoiceImagesActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and
        // the quoted description names the field in that error.
        target.mTvBuyCarInvoiceStates = Utils.findRequiredViewAsType(source, R.id.tv_buy_car_invoice_states, "field 'mTvBuyCarInvoiceStates'", TextView.class);
        target.mTvTransportInvoiceStates = Utils.findRequiredViewAsType(source, R.id.tv_transport_invoice_states, "field 'mTvTransportInvoiceStates'", TextView.class);
        // The view is looked up and cast in separate steps because the same uncast reference is
        // needed both for the field and for the listener.
        view = Utils.findRequiredView(source, R.id.ll_transport_invoice_states, "field 'mLlTransportInvoiceStates' and method 'onViewClicked'");
        target.mLlTransportInvoiceStates = Utils.castView(view, R.id.ll_transport_invoice_states, "field 'mLlTransportInvoiceStates'", LinearLayout.class);
        // Keeping this reference is what lets unbind remove the listener; without it the listener
        // would stay attached to the view.
        view2131231129 = view;
        // A debouncing listener ignores further clicks until the current one has been handled, so
        // a quick double tap opens the next screen only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // The clicked view is passed on unchanged, because onViewClicked chooses the
                // category from its id.
                target.onViewClicked(p0);
            }
        });
        target.mTvInsuranceInvoiceStates = Utils.findRequiredViewAsType(source, R.id.tv_insurance_invoice_states, "field 'mTvInsuranceInvoiceStates'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_insurance_invoice_states, "field 'mLlInsuranceInvoiceStates' and method 'onViewClicked'");
        target.mLlInsuranceInvoiceStates = Utils.castView(view, R.id.ll_insurance_invoice_states, "field 'mLlInsuranceInvoiceStates'", LinearLayout.class);
        view2131231072 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.mTvQualityInvoiceStates = Utils.findRequiredViewAsType(source, R.id.tv_quality_invoice_states, "field 'mTvQualityInvoiceStates'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_quality_invoice_states, "field 'mLlQualityInvoiceStates' and method 'onViewClicked'");
        target.mLlQualityInvoiceStates = Utils.castView(view, R.id.ll_quality_invoice_states, "field 'mLlQualityInvoiceStates'", LinearLayout.class);
        view2131231101 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.mTvLicenseInvoiceStates = Utils.findRequiredViewAsType(source, R.id.tv_license_invoice_states, "field 'mTvLicenseInvoiceStates'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_license_invoice_states, "field 'mLlLicenseInvoiceStates' and method 'onViewClicked'");
        target.mLlLicenseInvoiceStates = Utils.castView(view, R.id.ll_license_invoice_states, "field 'mLlLicenseInvoiceStates'", LinearLayout.class);
        view2131231076 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.mTvTaxInvoiceStates = Utils.findRequiredViewAsType(source, R.id.tv_tax_invoice_states, "field 'mTvTaxInvoiceStates'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_tax_invoice_states, "field 'mLlTaxInvoiceStates' and method 'onViewClicked'");
        target.mLlTaxInvoiceStates = Utils.castView(view, R.id.ll_tax_invoice_states, "field 'mLlTaxInvoiceStates'", LinearLayout.class);
        view2131231123 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.mTvApplyLicenseInvoiceStates = Utils.findRequiredViewAsType(source, R.id.tv_apply_license_invoice_states, "field 'mTvApplyLicenseInvoiceStates'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_apply_license_invoice_states, "field 'mLlApplyLicenseInvoiceStates' and method 'onViewClicked'");
        target.mLlApplyLicenseInvoiceStates = Utils.castView(view, R.id.ll_apply_license_invoice_states, "field 'mLlApplyLicenseInvoiceStates'", LinearLayout.class);
        view2131231033 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        target.mTvOtherInvoiceStates = Utils.findRequiredViewAsType(source, R.id.tv_other_invoice_states, "field 'mTvOtherInvoiceStates'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_other_invoice_states, "field 'mLlOtherInvoiceStates' and method 'onViewClicked'");
        target.mLlOtherInvoiceStates = Utils.castView(view, R.id.ll_other_invoice_states, "field 'mLlOtherInvoiceStates'", LinearLayout.class);
        view2131231092 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // The buy-car row gets a listener but no field assignment, since the activity declares no
        // LinearLayout field for it; its label TextView is bound above.
        view = Utils.findRequiredView(source, R.id.ll_buy_car_invoice_states, "method 'onViewClicked'");
        view2131231047 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        InvoiceImagesActivity target = this.target;
        // A second unbind call throws here instead of failing later on the already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before any field is touched.
        this.target = null;

        // Nulling the target's fields drops the activity's references to its views; using them
        // after unbind fails with a NullPointerException.
        target.mTvBuyCarInvoiceStates = null;
        target.mTvTransportInvoiceStates = null;
        target.mLlTransportInvoiceStates = null;
        target.mTvInsuranceInvoiceStates = null;
        target.mLlInsuranceInvoiceStates = null;
        target.mTvQualityInvoiceStates = null;
        target.mLlQualityInvoiceStates = null;
        target.mTvLicenseInvoiceStates = null;
        target.mLlLicenseInvoiceStates = null;
        target.mTvTaxInvoiceStates = null;
        target.mLlTaxInvoiceStates = null;
        target.mTvApplyLicenseInvoiceStates = null;
        target.mLlApplyLicenseInvoiceStates = null;
        target.mTvOtherInvoiceStates = null;
        target.mLlOtherInvoiceStates = null;

        // Detaching each listener matters because the anonymous listeners capture target, so a
        // view that outlives the activity would otherwise keep the activity reachable.
        view2131231129.setOnClickListener(null);
        view2131231129 = null;
        view2131231072.setOnClickListener(null);
        view2131231072 = null;
        view2131231101.setOnClickListener(null);
        view2131231101 = null;
        view2131231076.setOnClickListener(null);
        view2131231076 = null;
        view2131231123.setOnClickListener(null);
        view2131231123 = null;
        view2131231033.setOnClickListener(null);
        view2131231033 = null;
        view2131231092.setOnClickListener(null);
        view2131231092 = null;
        view2131231047.setOnClickListener(null);
        view2131231047 = null;
    }
}
