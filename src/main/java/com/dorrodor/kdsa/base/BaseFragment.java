/*
 * Base for fragments. onAttach captures the host context, and onCreate registers with EventBus
 * when useEventBus returns true. onCreateView inflates the subclass layout, binds it with
 * ButterKnife and calls initWidget, initViews and initData in that order; onDestroy unregisters
 * from EventBus. Loading indicators go through the host activity's dialog, so the host must be a
 * BaseActivity. The empty lifecycle overrides only call super.
 */
package com.dorrodor.kdsa.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorrodor.kdsa.mvp.BaseView;
import com.dorrodor.kdsa.widget.qmui.QMUIFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment implements BaseView{

    protected Context context;
    protected View rootView;

    @Override
    protected int getTopBarHeight(){
        // Same 100 dp conversion as the activity; context comes from onAttach, which runs before
        // the view is created.
        return com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, 100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {// 如果要使用eventbus请将此方法返回true
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads store the host, so context is set before onCreate and
        // onCreateView.
        context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params are not resolved against a
        // container and the view is not attached here; the fragment manager attaches the returned
        // view.
        rootView = inflater.inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);

        initWidget();
        initViews(rootView);
        initData();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * Casts the context to BaseActivity to reuse its dialog; a host of any other type throws
     * ClassCastException.
     */
    public void showLoadingDialog() {
        ((BaseActivity)context).showLoadingDialog();
    }

    public void hideLoadingDialog() {
        ((BaseActivity)context).hideLoadingDialog();
    }
    
    @Override
    public void showEmptyView() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // useEventBus must return the same value as in onCreate, so the unregister matches the
        // register.
        if (useEventBus()) // 如果要使用eventbus请将此方法返回true
            EventBus.getDefault().unregister(this);
    }

    public boolean useEventBus() {//默认不使用EventBus
        return false;
    }

    /**
     * 初始化View控件
     *
     * @param view 根布局
     */
    protected void initViews(View view) {
    }

    /**
     * 包含一些初始化的操作
     */
    protected void initWidget() {
    }

    /**
     * 加载要显示的数据
     */
    protected void initData() {
    }

    protected abstract int getLayoutId();

}
