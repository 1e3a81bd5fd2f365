// Stand-in for the push service: one pushed message and its extra key/values.
package com.thirtydays.pushservice.entity;

import java.util.Map;

public class PushMessage {
    private final Map<String, String> extras;

    public PushMessage(Map<String, String> extras) {
        this.extras = extras;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
