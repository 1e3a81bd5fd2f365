package com.syrora.kangtaicloud.data.bean;

import java.io.Serializable;

/**
 * Envelope of every server answer; the beans add their own resultData.
 */
public class BaseBean implements Serializable {

    public boolean resultStatus;

    public String errorMessage;
}
