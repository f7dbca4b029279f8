/*
 * Callback that receives either a typed result on success or an error message string.
 */
package com.miritix.base.mvp.interfaces;

import androidx.annotation.Keep;

@Keep
public interface MvpListener<T> {

    void onSuccess(T object);

    void onError(String error);

}
