/*
 * Lists copy entries, each with text content, an int copywritingId and an image String.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class ScPYQListBean extends BaseBean {


    public List<ScPYQList> resultData;


    public static class ScPYQList {

        public String content;
        public int copywritingId;
        public String image;
    }
}
