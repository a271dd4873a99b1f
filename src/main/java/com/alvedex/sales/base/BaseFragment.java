/*
 * Inflates the subclass layout without attaching it, binds the fragment's annotated fields to it,
 * then calls onCreateChildView so subclass setup can use the bound views. The host must be a
 * BaseActivity, since onCreateView casts it.
 */
package com.alvedex.sales.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the customer fragments: inflates getLayoutId(), binds the fragment's views and then
 * hands over to onCreateChildView.
 */
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    protected Handler responseHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A host that is not a BaseActivity throws ClassCastException here.
        mActivity = (BaseActivity) getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Runs before the view is returned, so getView() is still null here; subclasses must use
        // the bound fields instead.
        onCreateChildView(savedInstanceState);
        return view;
    }

    public abstract int getLayoutId();

    public abstract void onCreateChildView(Bundle savedInstanceState);

    public void goToWithData(Class<?> cls, Bundle bundle) {
        // Needs the fragment to be attached, since getActivity() supplies the context for the
        // Intent.
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
