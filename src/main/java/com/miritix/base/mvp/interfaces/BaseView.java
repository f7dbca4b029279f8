/*
 * Contract for a view that can show a loading state, hide it and show an error.
 */
package com.miritix.base.mvp.interfaces;

import androidx.annotation.Keep;

@Keep
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showError();
}
