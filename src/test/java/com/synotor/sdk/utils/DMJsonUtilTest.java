package com.synotor.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.veltebex.vphone.entity.network.VoipEntity_2;

import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DMJsonUtilTest {

    @Test
    public void parsesVoipReplyWithAndWithoutData() {
        VoipEntity_2 reply = DMJsonUtil.fromJson("{\"msg\":\"ok\",\"code\":200,\"time\":\"t\","
                + "\"data\":{\"accessToken\":\"tok\",\"accSipVoipAccount\":\"1001\","
                + "\"accSipVoipPwd\":\"pw\",\"lastOpenDoorTime\":\"x\"}}", VoipEntity_2.class);
        assertEquals("{msg='ok', voip_account='1001', voip_pwd='pw', ret=200, accesstoken:tok}",
                reply.toString());

        VoipEntity_2 empty = DMJsonUtil.fromJson("{\"msg\":\"no\",\"code\":1}", VoipEntity_2.class);
        assertEquals("{msg='no', voip_account='null', voip_pwd='null', ret=1, accesstoken:null}",
                empty.toString());
    }

    @Test
    public void listsRoundTripAndDatesFollowFormat() {
        String json = DMJsonUtil.toJson(Arrays.asList("a", "b"));
        assertEquals("[\"a\",\"b\"]", json);
        List<String> back = DMJsonUtil.fromJson(json, new TypeToken<List<String>>() {});
        assertEquals(Arrays.asList("a", "b"), back);

        DMJsonUtil.setGsonBuilderDateFormat("yyyy-MM-dd");
        assertEquals("\"2026-12-16\"",
                DMJsonUtil.toJson((Object) new GregorianCalendar(2026, 11, 16).getTime()));
    }

    @Test
    public void badInputGivesNull() {
        assertNull(DMJsonUtil.fromJson("{msg:", VoipEntity_2.class));
        assertNull(DMJsonUtil.fromJson("[1,", new TypeToken<List<Integer>>() {}));
        assertNull(DMJsonUtil.fromJson("{\"a\":\"b\"}", new TypeToken<Map<String, String>>() {}));
    }
}
