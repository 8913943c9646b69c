/*
 * Robolectric tests that start the app from its manifest launcher entry and check what appears at
 * launch. They cover the titled message dialog, the toast, the signature-protected messaging
 * permissions and the localized permission explanation dialog. They also check that accepting that
 * dialog leads to a single request for the four permissions. Shown dialogs pile up across launches
 * within one test, so the dialog counts below include earlier launches.
 */
package com.zenrorio.shadowblood.google;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShadowbloodActivityTest {

    /**
     * The exact permissions and order the activity is expected to request; reused to pre-grant
     * them in the skip test.
     */
    private static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE",
            "android.permission.GET_ACCOUNTS"};

    /** Starts the package's launcher activity, as Android does from the manifest. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the activity the manifest marks as launcher, so the tests fail if the manifest
        // entry changes rather than silently testing a hard-coded class.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so dialogs and toasts
        // posted during startup are already shown on return.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    @Test
    public void launchShowsShowMessageDialogAndToast() throws Exception {
        Activity activity = launch();

        assertTrue(activity instanceof ShadowbloodActivity);
        // Index 0 is the earliest shown dialog, which must be the one with a custom title view; a
        // later explanation dialog has a plain title.
        Dialog first = ShadowDialog.getShownDialogs().get(0);
        TextView title = (TextView) shadowOf((AlertDialog) first).getCustomTitleView();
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
        // getPermissionInfo throws NameNotFoundException for an undeclared name, so each of the
        // four names must also be declared in the merged manifest.
        for (String name : names) {
            PermissionInfo info = context.getPackageManager().getPermissionInfo(name, 0);
            assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(ShadowbloodActivity.class.getName(), launch.getComponent().getClassName());
    }

    @Test
    public void explanationDialogFollowsDeviceLanguage() throws Exception {
        String english = "This game requires the following permissions for optimal gameplay.";
        String[][] cases = {
                {"ko", "본 게임은 원활한 게임 플레이를 위하여 아래와 같은 권한을 요구합니다."},
                {"en", english},
                {"de", "Dieses Spiel erfordert die folgenden Erlaubnisse, um optimales Gameplay sicherzustellen."},
                {"fr", "Ce jeu nécessite les autorisations suivantes pour un gameplay optimal."},
                {"ja", english}};
        for (String[] c : cases) {
            // Switching qualifiers before each launch makes resources resolve for that language;
            // "ja" expects the English text, so a language without its own strings falls back to
            // the default.
            RuntimeEnvironment.setQualifiers(c[0]);
            launch();
            // The language code is the failure message, so a mismatch names the locale that broke.
            assertEquals(c[0], c[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
    }

    @Test
    public void dismissingExplanationRequestsAllFourPermissions() throws Exception {
        Activity activity = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work queued on the main looper by the button click, without which the permission
        // request may not be recorded yet.
        shadowOf(Looper.getMainLooper()).idle();

        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Request code 1 is what the activity is expected to pass.
        assertEquals(1, request.requestCode);
    }

    @Test
    public void grantedPermissionsSkipExplanation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity activity = launch();
        // With all four granted, only the launch message dialog appears and no request is made.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(activity).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.GET_ACCOUNTS");
        launch();
        // After denying one permission the second launch adds two dialogs, the message dialog and
        // the explanation, giving 1 + 2 = 3.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
    }
}
