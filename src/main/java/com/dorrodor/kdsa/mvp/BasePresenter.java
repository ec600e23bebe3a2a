/*
 * Base presenter for the MVP layer: it builds its model at construction, holds the view between
 * attachView and detachView, and exposes the view as an RxLifecycle provider when the view
 * implements that interface. getView and getModel fail with a NullPointerException from Guava's
 * checkNotNull when the value is null, such as before attach or after detach.
 */
package com.dorrodor.kdsa.mvp;

import com.google.common.base.Preconditions;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<M extends Model, V extends BaseView> {

    private M model;

    private V view;

    private CompositeDisposable disposables;

    /**
     * createModel runs from this superclass constructor, before subclass field initialisers, so an
     * override must not rely on subclass fields.
     */
    public BasePresenter() {
        model = createModel();
    }

    public V getView() {
        Preconditions.checkNotNull(view, "%s cannot be null", BaseView.class.getName());
        return view;
    }

    public M getModel() {
        Preconditions.checkNotNull(model, "%s cannot be null", Model.class.getName());
        return model;
    }


    public void attachView(V view) {
        this.view = view;
    }

    /**
     * Subscriptions are cleared before the view is dropped so none outlives the view.
     */
    public void detachView() {
        clearDisposables();
        view = null;
    }

    public void clearDisposables() {
        if (disposables != null)
            disposables.clear();
    }

    protected <T> LifecycleProvider<T> getLifecycleProvider() {
        if (view != null && view instanceof LifecycleProvider) {
            return ((LifecycleProvider) view);
        }
        return null;
    }


    /**
     * 创建Model
     */
    protected abstract M createModel();

}
