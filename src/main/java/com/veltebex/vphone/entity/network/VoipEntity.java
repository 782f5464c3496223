package com.veltebex.vphone.entity.network;

import com.google.gson.annotations.SerializedName;

/**
 * A pojo class used to hold data that getted from server.
 */
public class VoipEntity {

    @SerializedName("msg")
    public String msg;
    @SerializedName("data")
    public BodyData data;
    @SerializedName("code")
    public int code;
    @SerializedName("time")
    public String time;

    public static class BodyData {

        @SerializedName("accessToken")
        public String access_token;
        @SerializedName("accSipVoipAccount")
        public String voip_account;
        @SerializedName("accSipVoipPwd")
        public String voip_pwd;
        @SerializedName("lastOpenDoorTime")
        public String last_open_door_time;
    }

    @Override
    public String toString() {
        // A missing data object prints "null" for each of its fields instead of throwing. The code
        // field is printed under the label ret. The password and access token are masked.
        return "{" +
                "msg='" + msg + '\'' +
                ", voip_account='" + (data == null ? "null" :data.voip_account) + '\'' +
                ", voip_pwd='" + (data == null || data.voip_pwd == null ? "null" : "***") + '\'' +
                ", ret=" + code +
                ", accesstoken:" + (data == null || data.access_token == null ? "null" : "***")+
                '}';
    }
}
