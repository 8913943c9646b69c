package com.zenrorio.shadowblood.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShadowbloodActivityTest {

    /** Starts the package's launcher activity, as Android does from the manifest. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void launchShowsShowMessageDialogAndToast() throws Exception {
        Activity activity = launch();

        assertTrue(activity instanceof ShadowbloodActivity);
        Dialog first = ShadowDialog.getShownDialogs().get(0);
        TextView title = (TextView) shadowOf((android.app.AlertDialog) first).getCustomTitleView();
        assertEquals("Shadowblood", title.getText().toString());
        assertTrue(first.isShowing());
        assertEquals("Modded by ExampleUser", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manifestDeclaresSignaturePermissionOfEveryManifestCopy() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] names = {com.example.an_billing.Manifest.permission.C2D_MESSAGE,
                com.example.an_googleplay.Manifest.permission.C2D_MESSAGE,
                com.example.an_social.Manifest.permission.C2D_MESSAGE,
                com.example.androidnative.Manifest.permission.C2D_MESSAGE};
        for (String name : names) {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(name, 0);
            assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(ShadowbloodActivity.class.getName(), launch.getComponent().getClassName());
    }
}
