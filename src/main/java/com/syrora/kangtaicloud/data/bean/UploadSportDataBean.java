/*
 * Carries stepList, a list of String-to-String maps.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;
import java.util.Map;

public class UploadSportDataBean {

    public List<Map<String, String>> stepList;
}
