/*
 * Hosts WebExplorerFragment in the mContent container and passes it the url and title extras from
 * the launching intent. The fragment is added only on a fresh start and is tagged with its class
 * name.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseActivity;
import com.dorrodor.kdsa.base.BaseFragment;
import com.dorrodor.kdsa.ui.fragment.WebExplorerFragment;

public class WebViewActivity extends BaseActivity {
    private String url;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("key_url");
            title = intent.getStringExtra("key_title");
        }
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would create a duplicate.
        if (savedInstanceState == null) {
            BaseFragment fragment = createFragment();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.mContent, fragment, fragment.getClass().getSimpleName())
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        }
    }

    /**
     * Copies url and title under the same keys; if the intent lacked them they are passed on as
     * null.
     */
    private BaseFragment createFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_title", title);

        BaseFragment fragment = new WebExplorerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onNavigateBack() {
        finish();
    }
}
