package com.miritix.base.mvp.interfaces;

import annotation.Keep;

@Keep
public interface BaseModel {
}
