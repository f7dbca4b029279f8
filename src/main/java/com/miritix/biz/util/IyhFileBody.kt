package com.miritix.biz.util

import androidx.annotation.Keep
import ng.f0_2

@Keep
class IyhFileBody(var fileId:String,var fileName:String,var fileBody: f0_2)
