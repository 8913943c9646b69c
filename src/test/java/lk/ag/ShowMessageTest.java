/*
 * Tests that the message dialog follows a recreated activity and that nothing is shown once the
 * activity reference is cleared.
 */
package lk.ag;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContextWrapper;

import com.zenrorio.shadowblood.google.ShadowbloodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowMessageTest {

    /**
     * Returns the last shown dialog with a custom title view, which marks the message dialog apart
     * from plain alerts; null if none was shown.
     */
    private static Dialog lastShowMessageDialog() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (shadowOf((AlertDialog) dialog).getCustomTitleView() != null) {
                found = dialog;
            }
        }
        return found;
    }

    @Test
    public void recreatedActivityShowsDialogAgainOnTheNewActivity() {
        ActivityController<ShadowbloodActivity> controller = Robolectric.buildActivity(ShadowbloodActivity.class).setup();
        Activity second = controller.recreate().get();

        Dialog dialog = lastShowMessageDialog();
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the activity it was built on, so its base context must be the
        // new instance, not the destroyed one.
        assertSame(second, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }

    @Test
    public void withoutActivityNothingIsShown() {
        // Clearing the activity first makes both show calls expected no-ops.
        ShowMessage.setActivity(null);
        ShowMessage.showDialog();
        ShowMessage.showToast();

        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }
}
