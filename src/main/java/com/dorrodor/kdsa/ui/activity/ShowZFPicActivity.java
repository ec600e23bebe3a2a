/*
 * Shows payment voucher images in a horizontal list and opens a full-screen viewer when one is
 * tapped. The images come from a comma-separated string in the "zfList" intent extra. loadUrls
 * splits it and hands the list to the adapter. A tap passes that whole list and the tapped index
 * to SingleMediaActivity. The adapter is created in initListeners, and both initToolbar and
 * loadUrls use it, so they need to run after initListeners.
 */
package com.dorrodor.kdsa.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrodor.kdsa.R;
import com.dorrodor.kdsa.base.BaseActivity;
import com.dorrodor.kdsa.ui.adapter.PicShowAdapter;
import com.dorrodor.kdsa.util.DisplayUtils;
import com.dorrodor.kdsa.util.LogUtils;
import com.dorrodor.kdsa.util.ResUtils;
import com.dorrodor.kdsa.widget.custom.RecyclerItemHLine;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 显示支付凭证列表
 */
public class ShowZFPicActivity extends BaseActivity {

    private static final String logTag = "ShowZFPicActivity";

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * This field may be replaced by a new list object in loadUrls, so the adapter is always given
     * the current list through setNewData.
     */
    private List<String> urls = new ArrayList<>();
    private PicShowAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zf_show_pic;
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("查看支付凭证");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter starts with the still-empty urls list; the real entries arrive later through
        // loadUrls.
        adapter = new PicShowAdapter(urls);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initToolbar() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's current data is the list last passed to setNewData, so position
                // indexes straight into it.
                List<String> urlList = adapter.getData();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, SingleMediaActivity.class);
                bundle.putInt("position", position);
                // SingleMediaActivity reads these back under the same "url_list" and "position"
                // keys, using position as its first page.
                bundle.putSerializable("url_list", (Serializable) urlList);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra holds image paths joined by commas, for example "a.jpg,b.jpg".
            String zfString = intent.getStringExtra("zfList");
            loadUrls(zfString);
        }
    }

    //加载数据
    private void loadUrls(String listData) {
        urls.clear();
        // "a.jpg,b.jpg" splits into two entries, while "a.jpg" has no comma and is added as a
        // single entry. An empty string also has no comma, so it becomes one empty entry.
        if (listData.contains(",")) {
            List<String> list = Arrays.asList(listData.split(","));
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to let
            // later clear and add calls work.
            urls = new ArrayList<>(list);
        } else {
            urls.add(listData);
        }
        // Needed because the previous branch may have swapped urls for a new list that the adapter
        // has not seen.
        adapter.setNewData(urls);

        for (int i = 0; i < urls.size(); i++) {
            LogUtils.getInstance().log(logTag, "mUrlList - " + urls.get(i));
        }
    }
}
