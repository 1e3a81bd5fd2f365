/*
 * Lists videos with the same fields as VideoDetailBean.ResultData except likeStatus, which list
 * entries lack.
 */
package com.syrora.kangtaicloud.data.bean;

import java.util.List;

public class VideoListBean extends BaseBean {


    public List<ListBean> resultData;


    public static class ListBean {
        public String createTime;
        public String coverImg;
        public String videoUrl;
        public String duration;
        public String newsTypeId;
        public String desc;
        public int likeNum;
        public int videoId;
        public String title;
        public String content;
    }
}
