/*
 * Starts the Unity player activity, then shows the ShowMessage dialog and toast. On Android 6.0
 * and later it also checks four permissions covering storage, phone state and accounts. When any
 * of them is missing, it picks the dialog text by the device's language code, and dismissing that
 * dialog calls RequestPermission, which asks the system for all four at once. ShowMessage has to
 * receive this activity before its show calls, because both of them return early while no activity
 * is stored.
 */
package com.zenrorio.shadowblood.google;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;

import lk.ag.ShowMessage;

public class ShadowbloodActivity extends UnityPlayerActivity {

    /**
     * Request code passed to requestPermissions; the system hands it back with the permission
     * result so this request can be told apart from others.
     */
    final int PERMISSION = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android throws SuperNotCalledException if an activity's onCreate skips this call, and it
        // also sets up the Unity player before any dialog is shown.
        super.onCreate(savedInstanceState);
        // Stores this activity in ShowMessage; without it, showDialog and showToast both return
        // without showing anything.
        ShowMessage.setActivity(this);
        // Builds a new builder from ShowMessage's static title, message and button text, shows it
        // and then drops it, so each call makes a fresh dialog.
        ShowMessage.showDialog();
        // Posts the toast through runOnUiThread; it returns silently if the toast text is empty.
        ShowMessage.showToast();


        // Runtime permissions exist only from API 23 (M); on older devices they are granted at
        // install and no dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Each result is compared with PERMISSION_GRANTED below; the permission names are raw
            // strings and must match those listed in RequestPermission.
            int write_permission = ContextCompat.checkSelfPermission(ShadowbloodActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
            int read_permission = ContextCompat.checkSelfPermission(ShadowbloodActivity.this, "android.permission.READ_EXTERNAL_STORAGE");
            int read_phone_state = ContextCompat.checkSelfPermission(ShadowbloodActivity.this, "android.permission.READ_PHONE_STATE");
            int get_account = ContextCompat.checkSelfPermission(ShadowbloodActivity.this, "android.permission.GET_ACCOUNTS");

            // checkSelfPermission returns PERMISSION_DENIED or PERMISSION_GRANTED. Missing any one
            // of the four shows the dialog, and all four are then requested again.
            if (write_permission != PackageManager.PERMISSION_GRANTED || read_permission != PackageManager.PERMISSION_GRANTED
                    || read_phone_state != PackageManager.PERMISSION_GRANTED || get_account != PackageManager.PERMISSION_GRANTED) {
                //한글,영어,독어,프랑스어로 사용자가 지정한 언어로 설정된다.
                Locale language = getResources().getConfiguration().locale;

                // getLanguage gives only the lower-case language code, so an Austrian German
                // locale (de_AT) yields "de" and takes the German branch.
                String lan = language.getLanguage();
                if (lan.equals("ko")) {
                    new AlertDialog.Builder(this)
                            .setTitle("본 게임은 원활한 게임 플레이를 위하여 아래와 같은 권한을 요구합니다.")
                            .setMessage("* 계정 생성을 위한 디바이스 상태 접근 권한. \n"
                                    + "* 구글 계정 정보를 연동하기 위한 권한. \n"
                                    + "* 게임에 필요한 데이터를 다운로드하기 위한 외부 저장 권한.")
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Runs on any dismissal, whether by the ok button, the back
                                    // key or a touch outside, so the permission request follows
                                    // every way the dialog closes.
                                    RequestPermission();
                                }
                            }).setPositiveButton("ok", null).show();

                }
                else if (lan.equals("en")) {
                    // Same English text as the fallback branch, so "en" and unlisted languages
                    // show identical dialogs.
                    new AlertDialog.Builder(this)
                            .setTitle("This game requires the following permissions for optimal gameplay.")
                            .setMessage("* Permission to access device status for account create. \n"
                                    + "* Permission to sync your Google account. \n"
                                    + "* Permission to save necessary game data externally.")
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    RequestPermission();
                                }
                            }).setPositiveButton("ok", null).show();
                }
                else if (lan.equals("de")) {
                    new AlertDialog.Builder(this)
                            .setTitle("Dieses Spiel erfordert die folgenden Erlaubnisse, um optimales Gameplay sicherzustellen.")
                            .setMessage("* Die Erlaubnis, Zugang Gerätestatus für Konto schaffen. \n"
                                    + "* Die Erlaubnis, dein Google-Konto zu synchronisieren. \n"
                                    + "* Die Erlaubnis, erforderliche Spieldaten extern zu speichern.")
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    RequestPermission();
                                }
                            }).setPositiveButton("ok", null).show();

                }
                else if (lan.equals("fr")) {
                    new AlertDialog.Builder(this)
                            .setTitle("Ce jeu nécessite les autorisations suivantes pour un gameplay optimal.")
                            .setMessage("* L'autorisation de Accéder à l'état du périphérique pour créer un compte. \n"
                                    + "* L'autorisation de synchroniser votre compte Google. \n"
                                    + "* L'autorisation de sauvegarder des données de jeu nécessaires à l'extérieur.")
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    RequestPermission();
                                }
                            }).setPositiveButton("ok", null).show();
                }
                else {
                    // Any language other than ko, en, de or fr, for example "ja", falls through to
                    // the English text.
                    new AlertDialog.Builder(this)
                            .setTitle("This game requires the following permissions for optimal gameplay.")
                            .setMessage("* Permission to access device status for account create. \n"
                                    + "* Permission to sync your Google account. \n"
                                    + "* Permission to save necessary game data externally.")
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    RequestPermission();
                                }
                            }).setPositiveButton("ok", null).show();
                }
            }
        }
    }

    //권한 요청
    public void RequestPermission() {
        // Asks for all four even when some are already granted; the system prompts only for those
        // still missing and delivers the outcome to onRequestPermissionsResult with request code
        // 1.
        ActivityCompat.requestPermissions(ShadowbloodActivity.this,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.GET_ACCOUNTS"},
                PERMISSION);
    }
}
