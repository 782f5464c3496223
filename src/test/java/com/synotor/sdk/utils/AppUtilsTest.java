/*
 * Runs AppUtils against the Robolectric Application. It checks the name, package and version read
 * from the manifest, and the conversion of the app icon into a Bitmap. It also checks that the
 * running Application is found without passing a context, and that ChangeServerUtil finds the same
 * instance. Finally, it checks how a process name is matched when asking whether that process is
 * alive.
 */
package com.synotor.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.GradientDrawable;

import com.ixnotia.utils.ChangeServerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void readsIdentityFromManifest() {
        assertEquals("VPhone", AppUtils.getAppName(app));
        assertEquals("com.veltebex.vphone", AppUtils.getPackageName(app));
        assertEquals(1, AppUtils.getVersionCode(app));
        assertEquals("1.0", AppUtils.getVersionName(app));
    }

    @Test
    public void iconIsReturnedAsBitmap() {
        // The host loads the icon; under Robolectric the test registers the app's own resource.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                app.getDrawable(app.getApplicationInfo().icon));
        // The expected 48 pixels come from the registered icon resource itself, not from any
        // resizing by getBitmap.
        Bitmap icon = AppUtils.getBitmap(app);
        assertEquals(48, icon.getWidth());
        assertEquals(48, icon.getHeight());

        // An adaptive icon is drawn into a bitmap of its own size.
        GradientDrawable layer = new GradientDrawable();
        // The adaptive icon's intrinsic size is smaller than its 108-pixel layers, and the bitmap
        // takes that size, so the width asserted below is 72.
        layer.setSize(108, 108);
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                new AdaptiveIconDrawable(layer, layer));
        assertEquals(72, AppUtils.getBitmap(app).getWidth());
    }

    @Test
    public void findsRunningApplicationWithoutContext() {
        // assertSame demands the identical object, not an equal one, from both lookups.
        assertSame(app, AppUtils.getApplicationContext());
        assertSame(app, ChangeServerUtil.getApplicationContext());
    }

    @Test
    public void tellsWhetherProcessRuns() {
        assertTrue(AppUtils.isAppAlive(app, "com.veltebex.vphone"));
        // This is a prefix of the running package, yet the result is false, so only the whole
        // process name counts as a match.
        assertFalse(AppUtils.isAppAlive(app, "com.veltebex"));
    }
}
