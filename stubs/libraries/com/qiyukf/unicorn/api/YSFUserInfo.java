/* Plain stand-in for Qiyu customer service (not served): who the chat is with. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
