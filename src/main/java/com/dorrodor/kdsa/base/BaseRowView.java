/*
 * Base for compound row views. Every constructor chains into the three-argument one, which stores
 * the context, inflates the subclass layout into this FrameLayout and binds its views. It then
 * calls initAttrs, so subclasses read XML attributes with their views already bound.
 */
package com.dorrodor.kdsa.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public abstract class BaseRowView extends FrameLayout {

    protected Context context;

    public BaseRowView(@NonNull Context context) {
        // attrs is null on this path, so initAttrs receives null and must handle it.
        this(context, null);
    }

    public BaseRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs inside the constructor, so field initializers declared in a subclass have not yet
        // run when getLayoutId and initAttrs are called.
        initView(attrs, defStyleAttr);
    }

    /**
     * 初始化View
     */
    private void initView(AttributeSet attrs, int defStyleAttr) {
        // With this view as root, View.inflate attaches the layout to it and returns it, so the
        // binding targets the row itself.
        ButterKnife.bind(View.inflate(context, getLayoutId(), this));
        initAttrs(attrs, defStyleAttr);
    }

    /**
     * 初始化View属性
     */
    protected abstract void initAttrs(AttributeSet attrs, int defStyleAttr);

    /**
     * 返回View的布局id
     */
    public abstract int getLayoutId();
}
