// Stand-in for the host app's plug-in activity base: a title bar (back, title, right image, right button) above the page's content, a progress dialog and the request entry point.
package com.cyrotec.app.plugin.common;

import com.cyrotec.app.activityBase.PageEventActivity;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrotec.app.fetchers.api.API;
import com.cyrotec.app.plugin.common.api.PluginApi;

/**
 * The page's own layout (setContentView) goes below the title bar. Once the page's onCreate is done, initViews() and
 * then makeData() run.
 */
public class YmtPluginActivity extends PageEventActivity {

    /** Requests of this page: answered on the main thread. */
    public API api = new PluginApi();
    protected InputMethodManager mImm;

    private TextView titleText;
    private TextView rightBtn;
    private ImageView rightImage;
    private FrameLayout contentFrame;
    private ProgressDialog progressDialog;

    /** An intent for a page of the app. */
    public static Intent createIntent(Class<?> activityClass) {
        return new Intent(YmtPluginApp.getAppContext(), activityClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        super.setContentView(buildFrame());
    }

    /**
     * Android calls onPostCreate after the page's own onCreate has returned, so initViews and
     * makeData see the layout the page set there.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initViews();
        makeData();
    }

    /** Finds and sets up the page's views; called after onCreate. */
    protected void initViews() {
    }

    /** Loads the page's data; called after initViews. */
    protected void makeData() {
    }

    /**
     * Unlike Activity.setContentView, which replaces the window's whole content, this puts the
     * page's layout in the frame below the title bar and drops whatever the frame held before; the
     * frame exists only once this class's onCreate has run, so a page must call it after
     * super.onCreate.
     */
    @Override
    public void setContentView(int layoutResID) {
        contentFrame.removeAllViews();
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.removeAllViews();
        contentFrame.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentFrame.removeAllViews();
        contentFrame.addView(view, params);
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    /** The title bar's back button: hides the keyboard and closes the page. */
    public void onBackPressed(View view) {
        hideImm();
        finish();
    }

    public void hideImm() {
        View focus = getCurrentFocus();
        if (mImm != null) {
            mImm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken()
                    : getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public Activity getActivity() {
        return this;
    }

    /** The activity that shows this page: the page itself. */
    public Activity getHostActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    private View buildFrame() {
        int padding = dp(12);

        TextView back = new TextView(this);
        back.setText("‹");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        back.setPadding(padding, 0, padding, 0);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(this::onBackPressed);

        titleText = new TextView(this);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        // The pages find the title view by this id.
        int titleId = getResources().getIdentifier("app_header_text", "id", getPackageName());
        if (titleId != 0) {
            titleText.setId(titleId);
        }

        rightImage = new ImageView(this);
        rightImage.setPadding(padding, 0, padding, 0);

        rightBtn = new TextView(this);
        rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        rightBtn.setGravity(Gravity.CENTER);
        rightBtn.setPadding(padding, 0, padding, 0);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        titleBar.addView(rightImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        titleBar.addView(rightBtn, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        contentFrame = new FrameLayout(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        root.addView(contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
