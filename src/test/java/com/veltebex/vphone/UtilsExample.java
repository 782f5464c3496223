/*
 * Shows, by printing results rather than asserting them, how a host app uses the utilities. It
 * finds the running Application, reads its manifest identity and icon, and checks that its own
 * process is alive. It then selects preset app and video servers through the shared
 * ChangeServerUtil and prints what was stored. Last, it parses a login-style reply, round-trips a
 * list, and formats the current time with a chosen date pattern. The icon must be registered with
 * the package manager before getBitmap runs.
 */
package com.veltebex.vphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.ixnotia.utils.ChangeServerUtil;
import com.ixnotia.utils.ServerContainer;
import com.synotor.sdk.utils.AppUtils;
import com.synotor.sdk.utils.DMJsonUtil;
import com.veltebex.vphone.entity.network.VoipEntity;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example: how an app calls the library. Run by the README's example command, not by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsExample {

    @Test
    public void run() {
        // No context is passed in; the lookup finds the running Application, and the next line
        // prints whether ChangeServerUtil finds the same object.
        Application app = AppUtils.getApplicationContext();
        System.out.println("application: " + app + ", same in ChangeServerUtil: "
                + (app == ChangeServerUtil.getApplicationContext()));
        System.out.println("app: " + AppUtils.getAppName(app) + " " + AppUtils.getPackageName(app)
                + " " + AppUtils.getVersionName(app) + " (" + AppUtils.getVersionCode(app) + ")");
        // The host loads the app icon; under Robolectric the caller registers it.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                app.getDrawable(app.getApplicationInfo().icon));
        System.out.println("icon: " + AppUtils.getBitmap(app).getWidth() + "px");
        // The app's own package is its running process name, so this prints true.
        System.out.println("alive: " + AppUtils.isAppAlive(app, app.getPackageName()));

        ChangeServerUtil servers = ChangeServerUtil.getInstance();
        // A preset server is chosen, so the domain printed below appears as empty quotes.
        servers.setAppServer(ServerContainer.IXNOTIA_APP_SERVER);
        servers.setVideoServer(ServerContainer.IXNOTIA_VIDEO_SERVER);
        System.out.println("app server: " + servers.getCurAppServerIP() + ":"
                + servers.getCurAppServerPort() + " domain='" + servers.getCurAppServerDomain() + "'");
        System.out.println("video server: " + servers.getCurVideoServerIP() + ":"
                + servers.getCurVideoServerPort());

        // The reply has no time or lastOpenDoorTime, so those fields stay null; printing it shows
        // the account but masks the password and token.
        VoipEntity reply = DMJsonUtil.fromJson("{\"msg\":\"ok\",\"code\":0,\"data\":"
                + "{\"accessToken\":\"abc\",\"accSipVoipAccount\":\"8001\",\"accSipVoipPwd\":\"secret\"}}",
                VoipEntity.class);
        System.out.println("reply: " + reply);
        // The list goes out as JSON and comes back as a List<String> through the TypeToken.
        List<String> list = DMJsonUtil.fromJson(DMJsonUtil.toJson(Arrays.asList("x", "y")),
                new TypeToken<List<String>>() {});
        System.out.println("list: " + list);
        // The pattern uses a 24-hour clock, and the toJson call on the next line writes the date
        // in it.
        DMJsonUtil.setGsonBuilderDateFormat("yyyy-MM-dd HH:mm:ss");
        System.out.println("date: " + DMJsonUtil.toJson((Object) new Date()));
    }
}
