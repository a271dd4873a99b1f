/*
 * Builds each screen's content view in onCreate: a vertical LinearLayout holding a TitleActionBar
 * above the subclass's inflated layout, then binds views with ButterKnife. Subclasses supply
 * getLayoutId() and getTitleText() and may override isActionBarVisible(). All three are called
 * from inside super.onCreate, so they run before the rest of the subclass's own onCreate.
 * onDestroy closes the submitting dialog and removes the activity from BaseAppManager and from the
 * application's mActivities, which add() fills.
 */
package com.alvedex.sales.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alvedex.sales.utiles.PrefManager;
import com.alvedex.sales.widget.BaseAppManager;
import com.alvedex.sales.widget.TitleActionBar;

/**
 * Base of every screen: the title bar above the getLayoutId() content, ButterKnife binding,
 * preferences, the submitting dialog and the navigation helpers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until onCreate runs.
     */
    public PrefManager mPrefManager;
    protected BaseApplication mApp;
    protected Handler responseHandler;
    protected TitleActionBar titleActionBar;
    private ProgressDialog mSubmittingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPrefManager = PrefManager.getInstance(this);
        mApp = (BaseApplication) getApplication();
        // Registered here and removed in onDestroy, so BaseAppManager tracks the activity for its
        // whole life.
        BaseAppManager.addActivity(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleActionBar = new TitleActionBar(this, null);
        titleActionBar.setTitle(getTitleText());
        // The left button acts like the system back key.
        titleActionBar.addLeftButtonAction(v -> onBackPressed());
        // Hidden with GONE, so the bar takes no space and the content fills the whole screen.
        titleActionBar.setVisibility(isActionBarVisible() ? View.VISIBLE : View.GONE);
        root.addView(titleActionBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = getLayoutInflater().inflate(getLayoutId(), root, false);
        // Zero height with weight 1 makes the content take all the height left below the title
        // bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // bind(this) searches the window, so it must follow setContentView; required views would
        // otherwise be missing and throw.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        closeSubmittingDialog();
        BaseAppManager.removeActivity(this);
        if (mApp != null) {
            mApp.mActivities.remove(this);
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract String getTitleText();

    public boolean isActionBarVisible() {
        return true;
    }

    public TitleActionBar getTitleActionBar() {
        return titleActionBar;
    }

    public void setTitleText(String title) {
        titleActionBar.setTitle(title);
    }

    public void add(BaseActivity activity) {
        mApp.mActivities.add(activity);
    }

    /**
     * With false the result is left as set earlier, which is RESULT_CANCELED if nothing set it.
     */
    public void finish(boolean resultOk) {
        if (resultOk) {
            setResult(RESULT_OK);
        }
        finish();
    }

    public void goToWithNoData(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The bundle's entries are copied into the intent's extras, where the started activity reads
     * them via getIntent().
     */
    public void goToWithData(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void goToWithNoDataForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /**
     * The result arrives in this activity's onActivityResult with the same requestCode.
     */
    public void goToWithDataForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * One dialog is created lazily and reused; each call replaces its message, so nested calls
     * show only the latest text and one close hides it.
     */
    public void showSubmittingDialog(String message) {
        if (mSubmittingDialog == null) {
            mSubmittingDialog = new ProgressDialog(this);
        }
        mSubmittingDialog.setMessage(message);
        mSubmittingDialog.show();
    }

    /**
     * Does nothing when no dialog was ever created or it is already hidden, which lets onDestroy
     * call it unconditionally.
     */
    public void closeSubmittingDialog() {
        if (mSubmittingDialog != null && mSubmittingDialog.isShowing()) {
            mSubmittingDialog.dismiss();
        }
    }

    /**
     * Does nothing in this class; subclasses may override it.
     */
    public void hideLoadingView() {
    }

    /**
     * Handler of the request replies, on the main thread.
     */
    public static class ResponseHandler extends Handler {
        /**
         * Passing the main looper explicitly makes messages run on the main thread even when the
         * handler is built on another thread.
         */
        public ResponseHandler() {
            super(Looper.getMainLooper());
        }
    }
}
