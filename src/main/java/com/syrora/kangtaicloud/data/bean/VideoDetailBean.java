/*
 * Holds one video: cover and video URLs, duration, type id, text fields, and int videoId,
 * likeStatus and likeNum.
 */
package com.syrora.kangtaicloud.data.bean;

public class VideoDetailBean extends BaseBean {


    public ResultData resultData;


    public static class ResultData {

        public String createTime;
        public String coverImg;
        public String videoUrl;
        public int videoId;
        public String duration;
        public String newsTypeId;
        public String title;
        public String desc;
        public String content;
        public int likeStatus;
        public int likeNum;
    }
}
