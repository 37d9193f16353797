package com.belnevia.jslibrary.http;

import com.belnevia.sdk.android.AbsApplication;
import com.belnevia.sdk.model.guice.util.AppUtils;

/**
 * 混合应用请求的服务器地址,来自 manifest 的 apiUrl
 */
public class HttpHelper {

    /** 页面中相对地址的前缀 */
    public static String HEAD_URL = AppUtils.getMetaString(AbsApplication.getApplication(), "apiUrl") + "/hybrid/";

    /** 上传照片的地址,返回 {"data":[{"fileId":id}]} */
    public static String PHOTO_UPLOAD_REQUEST = HEAD_URL + "upload";
}
