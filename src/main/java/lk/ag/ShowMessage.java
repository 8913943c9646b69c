package lk.ag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows a native Android alert dialog and a toast on the registered activity.
 */
public class ShowMessage {

    // Type of message
    private static String dialogTitle = "Shadowblood";  // Headline message - shown only on Dialogs
    private static String dialogMessage = "Enjoy!";     // Supporting message - shown only on Dialogs
    private static String dialogButton = "Continue";    // Button text - shown only on Dialogs
    /**
     * A positive value is passed to AlertDialog.Builder as a theme resource id.
     */
    private static int dialogTheme = -1;                // Dialog theme - values <= 0 use the default theme

    private static String toastMessage = "Modded by ExampleUser";
    private static int toastDuration = Toast.LENGTH_LONG;   // Toast duration flag

    // Gravity for the message(s)
    private static int dialogAlignment = Gravity.CENTER;
    /**
     * NO_GRAVITY leaves the toast at the platform's default position.
     */
    private static int toastAlignment = Gravity.NO_GRAVITY;

    // The main Activity of this app
    private static Activity activity;

    // Cached dialog builder
    private static AlertDialog.Builder dialog;

    /**
     * Replaces the stored activity; the next showDialog builds its dialog on it.
     */
    public static void setActivity(Activity context) {
        activity = context;
        Log.d("ShowMessage", "setActivity() called");
    }

    private static void createDialog() {
        Log.d("ShowMessage", "Starting createDialog()");

        // Sanity check
        if (activity == null) {
            return;
        }

        // Create the AlertDialog builder
        AlertDialog.Builder builder;

        if (dialogTheme <= 0) {
            // Create the builder with default theme
            builder = new AlertDialog.Builder(activity);
        } else {
            // Create the builder with a user selected theme
            builder = new AlertDialog.Builder(activity, dialogTheme);
        }

        // Set content message
        TextView message = new TextView(activity);
        message.setText(dialogMessage);
        // Turns web URLs in the message into clickable links.
        Linkify.addLinks(message, Linkify.WEB_URLS);
        message.setGravity(dialogAlignment);
        message.setPadding(20, 20, 20, 10);     // Prevent content from being on the edge of the Dialog
        builder.setView(message);

        // Set title message
        if (!TextUtils.isEmpty(dialogTitle)) {
            TextView title = new TextView(activity);
            title.setText(dialogTitle);
            title.setTextSize(20);
            title.setGravity(dialogAlignment);
            title.setPadding(20, 20, 20, 0);    // Prevent content from being on the edge of the Dialog
            builder.setCustomTitle(title);
        }

        // Add the neutral button
        builder.setNeutralButton(dialogButton, null);

        // Cache the new builder in the dialog member
        dialog = builder;
        Log.d("ShowMessage", "Dialog has been created");
    }

    public static void showDialog() {
        Log.d("ShowMessage", "Starting showDialog()");

        // Create the dialog if it hasn't been initiated
        if (dialog == null) {
            createDialog();
            if (dialog == null) {
                return;
            }
        }

        // Show the dialog; its views can't join a second dialog, so the next show builds anew
        dialog.show();
        dialog = null;
        Log.d("ShowMessage", "Done showing the dialog");
    }

    public static void showToast() {
        Log.d("ShowMessage", "Starting showToast()");

        // Sanity check
        if (activity == null || TextUtils.isEmpty(toastMessage)) {
            return;
        }

        // Copy the settings into locals for use in the inner run class
        final Context ctx = activity;
        final String message = toastMessage;
        final int timeout = toastDuration;
        final int gravity = toastAlignment;

        // Toasts must be created on the UI thread. From another thread this is posted, so the log
        // below can appear before the toast.
        activity.runOnUiThread(new Runnable() {
            @SuppressLint("ShowToast")
            @Override
            public void run() {
                Toast toast = Toast.makeText(ctx, message, timeout);

                // Apply the configured gravity, if any
                if (gravity != Gravity.NO_GRAVITY) {
                    toast.setGravity(gravity, 0, 0);
                }
                toast.show();
            }
        });
        Log.d("ShowMessage", "Done showing the toast");
    }
}
