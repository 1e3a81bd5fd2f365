/*
 * resultData here is a single String rather than a nested object.
 */
package com.syrora.kangtaicloud.data.bean;

public class UploadFileBean extends BaseBean {

    public String resultData;


}
