/*
 * Lets the user pick a material from a searchable list. On start it asks NamePresenter for
 * materials with an empty name, and it searches again when the keyboard's search action is pressed
 * with a non-blank name. The presenter answers through showResult, which hands the page's list to
 * materialAdapter, and through showMessage, which shows a toast. Tapping a row posts the chosen
 * Material on the default EventBus and closes the screen. initToolbar uses materialAdapter, which
 * initListeners creates, so initListeners must run first.
 */
package com.dorrodor.kdsa.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.model.Material;
import com.dorrodor.kdsa.model.PageResult;
import com.dorrodor.kdsa.base.BaseMvpActivity;
import com.dorrodor.kdsa.mvp.BasePresenter;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.util.ToastUtils;
import com.dorrodor.kdsa.ui.presenter.NamePresenter;
import com.dorrodor.kdsa.ui.adapter.SearchMaterialAdapter;
import com.dorrodor.kdsa.widget.custom.RecyclerItemLine;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 */
public class OADealSearchMaterialActivity extends BaseMvpActivity implements NamePresenter.NameView {

    @BindView(R.id.mActionSearch)
    EditText mActionSearch;
    @BindView(R.id.mActionClear)
    RelativeLayout mActionClear;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    /**
     * Created in initListeners and null until then, so initToolbar and showResult depend on that
     * call having already happened.
     */
    private SearchMaterialAdapter materialAdapter;
    /**
     * Starts as the list handed to materialAdapter; showResult later replaces this reference
     * with each page's data.
     */
    private List<Material> materials = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_search;
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("选择物料");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overridePendingTransition is called right after finish so that these animations
                // replace the default closing one.
                finish();
                overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
            }
        });
        mActionSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the search action starts a query. The name is trimmed, so input made
                    // only of spaces counts as empty and shows a toast instead of sending a
                    // request.
                    String searchName = mActionSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(searchName)) {
                        ToastUtils.showToast(context, "请输入物料名称");
                    } else {
                        ((NamePresenter) presenter).searchMaterials(searchName);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs after the search starts.
                return false;
            }
        });
    }

    @Override
    protected void initListeners() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts on the same list object as materials. showResult later passes it the
        // current list through setNewData.
        materialAdapter = new SearchMaterialAdapter(materials);
        // 分割线
        mRecyclerView.addItemDecoration(new RecyclerItemLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerView.setAdapter(materialAdapter);
    }

    @Override
    protected void initToolbar() {
        materialAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter rather than from materials, so it is the row
                // shown at that position.
                Material material = (Material) adapter.getItem(position);
                // Posted to the default EventBus for any registered subscriber before the screen
                // closes.
                EventBus.getDefault().post(material);
                finish();
            }
        });
    }

    /**
     * The first load searches with an empty name, which the search box itself would refuse. What
     * that returns is decided by NamePresenter.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        ((NamePresenter) presenter).searchMaterials("");
    }


    protected NamePresenter createSearchPresenter() {
        return new NamePresenter();
    }

    @Override
    public void showResult(PageResult pageResult) {
        // A null pageResult is ignored, and the previous results stay on screen.
        if (pageResult != null) {
            materials.clear();
            // A null page keeps the cleared list, so the adapter always shows the current one.
            if (pageResult.data != null) {
                materials = pageResult.data;
            }
            // setNewData is needed because materials may now point to a different list than the
            // one the adapter was built with.
            materialAdapter.setNewData(materials);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(context, msg);
    }

}
