/*
 * Lists video types, each with an int newsTypeId, a newsTypeName, a type and a sort String.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class VideoTypeBean extends BaseBean {

    public List<TypeBean> resultData;


    public static class TypeBean {
        /**
         * Typed Object, so any value is held unconverted.
         */
        public Object createTime;
        public String sort;
        public int newsTypeId;
        public String type;
        public String newsTypeName;
    }
}
