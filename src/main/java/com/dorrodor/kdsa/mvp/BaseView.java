/*
 * Callbacks a presenter uses to report messages, loading state and an empty result to the screen.
 */
package com.dorrodor.kdsa.mvp;

public interface BaseView {
    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showEmptyView();

}
