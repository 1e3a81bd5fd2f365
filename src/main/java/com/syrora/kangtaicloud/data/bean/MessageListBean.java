package com.syrora.kangtaicloud.data.bean;

import java.util.List;

/**
 * The user's notices, newest first.
 */
public class MessageListBean extends BaseBean {

    public List<ResultData> resultData;

    public static class ResultData {
        /**
         * Id sent back by updateMessageState to mark the notice read.
         */
        public String noticeUserId;
        public String title;
        public String content;
        public String createTime;
        /**
         * "1" read, "0" unread.
         */
        public String readStatus;
    }
}
