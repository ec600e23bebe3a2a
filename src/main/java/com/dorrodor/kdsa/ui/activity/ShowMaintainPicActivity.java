/*
 * Shows two horizontal picture strips, before and after a repair, built from the comma-separated
 * URL strings in the beforeList and afterList intent extras. initListeners creates the adapters,
 * initToolbar attaches tap handlers to them, and initData splits the strings and loads them, so
 * the adapters must exist before the other two steps run. A tap opens SingleMediaActivity with the
 * whole list of that strip and the tapped position.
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

public class ShowMaintainPicActivity extends BaseActivity {
    private static final String TAG = ShowMaintainPicActivity.class.getSimpleName();

    @BindView(R.id.mRecyclerViewBefore)
    RecyclerView mRecyclerViewBefore;
    @BindView(R.id.mRecyclerViewAfter)
    RecyclerView mRecyclerViewAfter;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private PicShowAdapter beforeAdapter;
    private PicShowAdapter afterAdapter;

    /**
     * URL lists for each strip; showPictures may swap in a new list and then gives the current one
     * to its adapter with setNewData.
     */
    private List<String> beforeUrls = new ArrayList<>();
    private List<String> afterUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_show_pic;
    }

    @Override
    protected void initWidget() {
        topbar.setBackgroundColor(ResUtils.getColor(R.color.colorPrimary));
        topbar.setTitle("查看维修前后照片");
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initListeners() {
        LinearLayoutManager beforeLayoutManager = new LinearLayoutManager(context);
        beforeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        beforeAdapter = new PicShowAdapter(beforeUrls);
        mRecyclerViewBefore.setLayoutManager(beforeLayoutManager);
        mRecyclerViewBefore.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewBefore.setAdapter(beforeAdapter);

        LinearLayoutManager afterLayoutManager = new LinearLayoutManager(context);
        afterLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        afterAdapter = new PicShowAdapter(afterUrls);
        mRecyclerViewAfter.setLayoutManager(afterLayoutManager);
        mRecyclerViewAfter.addItemDecoration(new RecyclerItemHLine(DisplayUtils.dpToPx(15.0F)));
        mRecyclerViewAfter.setAdapter(afterAdapter);
    }

    @Override
    protected void initToolbar() {
        beforeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sends the strip's whole list under url_list and the tapped index under position,
                // not just the tapped URL.
                List<String> mediaUrls = adapter.getData();

                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, SingleMediaActivity.class);
                bundle.putInt("position", position);
                bundle.putSerializable("url_list", (Serializable) mediaUrls);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        afterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same as the before strip, but with the after strip's list.
                List<String> mediaUrls = adapter.getData();

                Bundle bundle = new Bundle();
                Intent intent = new Intent(context, SingleMediaActivity.class);
                bundle.putInt("position", position);
                bundle.putSerializable("url_list", (Serializable) mediaUrls);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();

        if (intent != null) {
            String beforeList = intent.getStringExtra("beforeList");
            String afterList = intent.getStringExtra("afterList");

            showPictures(beforeList, afterList);
        }
    }

    /**
     * Splits each string on commas: "a,b" gives two URLs, and a string with no comma, even an
     * empty one, becomes one entry. String.split drops trailing empty pieces, so "a,b," also gives
     * two.
     */
    private void showPictures(String beforeList, String afterList) {
        // 维修前照片列表
        beforeUrls.clear();

        if (beforeList.contains(",")) {
            String[] array = beforeList.split(",");
            List<String> fileList = Arrays.asList(array);
            // Replaces the list object instead of filling the cleared one, which is why the
            // adapter receives it through setNewData afterwards.
            beforeUrls = new ArrayList<>(fileList);
        }
        else {
            beforeUrls.add(beforeList);
        }

        beforeAdapter.setNewData(beforeUrls);

        // 维修后照片列表
        afterUrls.clear();

        if (afterList.contains(",")) {
            String[] array = afterList.split(",");
            List<String> fileList = Arrays.asList(array);
            afterUrls = new ArrayList<>(fileList);
        }
        else {
            afterUrls.add(afterList);
        }

        afterAdapter.setNewData(afterUrls);

        // Logs every URL of both strips, with a separator line between them.
        for (int i = 0;i < beforeUrls.size(); i++) {
            LogUtils.getInstance().log(TAG, "mBUrlList - " + beforeUrls.get(i));
        }

        LogUtils.getInstance().log(TAG, "------------------ - ");

        for (int i = 0;i < afterUrls.size(); i++)       {
            LogUtils.getInstance().log(TAG, "mAUrlList - " + afterUrls.get(i));
        }
    }
}
