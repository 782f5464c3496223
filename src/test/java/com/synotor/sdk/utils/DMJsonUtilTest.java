/*
 * Exercises DMJsonUtil as a Gson wrapper. It parses a VoipEntity whose JSON names differ from its
 * field names, and checks that toString hides the password and token. It round-trips generic lists
 * and maps through TypeToken, checks that a configured date pattern applies to both writing and
 * reading, and checks that malformed JSON yields null instead of an exception.
 */
package com.synotor.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.veltebex.vphone.entity.network.VoipEntity;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class DMJsonUtilTest {

    @Test
    public void parsesVoipReplyWithAndWithoutData() {
        // The keys accessToken and accSipVoipPwd land in access_token and voip_pwd through the
        // SerializedName annotations.
        VoipEntity reply = DMJsonUtil.fromJson("{\"msg\":\"ok\",\"code\":200,\"time\":\"t\","
                + "\"data\":{\"accessToken\":\"tok\",\"accSipVoipAccount\":\"1001\","
                + "\"accSipVoipPwd\":\"pw\",\"lastOpenDoorTime\":\"x\"}}", VoipEntity.class);
        assertEquals("pw", reply.data.voip_pwd);
        assertEquals("tok", reply.data.access_token);
        // The password and token stay out of the printed form.
        assertEquals("{msg='ok', voip_account='1001', voip_pwd='***', ret=200, accesstoken:***}",
                reply.toString());

        // With no data key, data stays null and toString prints null for the account, password and
        // token.
        VoipEntity empty = DMJsonUtil.fromJson("{\"msg\":\"no\",\"code\":1}", VoipEntity.class);
        assertEquals("{msg='no', voip_account='null', voip_pwd='null', ret=1, accesstoken:null}",
                empty.toString());
    }

    @Test
    public void listsRoundTripAndDatesFollowFormat() {
        // The default output is compact, with no spaces after separators.
        String json = DMJsonUtil.toJson(Arrays.asList("a", "b"));
        assertEquals("[\"a\",\"b\"]", json);
        // The anonymous TypeToken subclass keeps the List<String> element type at run time, so the
        // elements come back as Strings.
        List<String> back = DMJsonUtil.fromJson(json, new TypeToken<List<String>>() {});
        assertEquals(Arrays.asList("a", "b"), back);
        assertEquals(Collections.singletonMap("a", "b"),
                DMJsonUtil.fromJson("{\"a\":\"b\"}", new TypeToken<Map<String, String>>() {}));

        // The pattern set here governs the later toJson and fromJson calls in this test.
        DMJsonUtil.setGsonBuilderDateFormat("dd.MM.yyyy");
        // GregorianCalendar months are zero-based, so 11 is December, which gives the 12 in the
        // expected string.
        Date day = new GregorianCalendar(2026, 11, 16).getTime();
        assertEquals("\"16.12.2026\"", DMJsonUtil.toJson((Object) day));
        // The calendar's time fields are all zero, so parsing the day-only string gives back the
        // same instant.
        assertEquals(day, DMJsonUtil.fromJson("\"16.12.2026\"", Date.class));
    }

    @Test
    public void badInputGivesNull() {
        // The input is cut off mid-object, and the result is null rather than a thrown exception.
        assertNull(DMJsonUtil.fromJson("{msg:", VoipEntity.class));
        assertNull(DMJsonUtil.fromJson("[1,", new TypeToken<List<Integer>>() {}));
    }
}
