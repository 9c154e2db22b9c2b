/*
 * Hosts one of six SDK flows inside an activity extending BaseTranslucentActivity, chosen by the
 * integer "DIALOG_TYPE" extra of the launching intent. onCreate reads that type, pulls the extras
 * for the chosen case and hands this activity to the matching dialog or manager, each of which
 * gets a listener that calls finish() when its flow ends. The type is kept in a field because a
 * permission request's result arrives later in onRequestPermissionsResult and must be routed by
 * it. A missing intent, an unknown type or a permission list with nothing left to ask for finishes
 * the activity at once.
 */
package com.zeus.core.api.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zeus.core.api.ZeusCode;
import com.zeus.core.internal.cash.CashAdManager;
import com.zeus.core.impl.update.UpdateDialog;
import com.zeus.core.impl.update.VersionUpdateInfo;
import com.zeus.core.indulgence.GameStateHelper;
import com.zeus.core.indulgence.IndulgenceInfo;
import com.zeus.core.permission.PermissionManager;
import com.zeus.core.privacy.PrivacyPolicyDialog;
import com.zeus.core.certification.CertificationDialog;
import com.zeus.core.utils.LogUtils;

import java.util.ArrayList;

public class ZeusDialogActivity extends BaseTranslucentActivity {

    private static final String TAG = ZeusDialogActivity.class.getName();

    /**
     * Set once in onCreate from "DIALOG_TYPE" and defaulting to 0, which falls to the default
     * branch; onRequestPermissionsResult reads it again later.
     */
    private int dialogType;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent there is no type or extras to act on, so the activity closes and return
        // keeps the switch from running.
        if (intent == null) {
            finish();
            return;
        }
        dialogType = intent.getIntExtra("DIALOG_TYPE", 0);
        LogUtils.d(TAG, "[dialog type] " + dialogType);
        switch (dialogType) {
            case 101: {
                ArrayList<String> list = intent.getStringArrayListExtra("PERMISSION_LIST");
                // A null or empty list means there is nothing to request, so the else branch
                // finishes the activity.
                if (list != null && list.size() != 0) {
                    ArrayList<String> ungranted = new ArrayList<>();
                    // Collects only the permissions not yet granted; for example, with ["CAMERA",
                    // "RECORD_AUDIO"] and CAMERA already granted, only RECORD_AUDIO is requested.
                    for (String permission : list) {
                        // Below API 23 (M) runtime permission checks do not exist and
                        // checkSelfPermission is unavailable, so every entry is skipped, the
                        // ungranted list stays empty and the activity finishes.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            continue;
                        }
                        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            ungranted.add(permission);
                        }
                    }
                    if (ungranted.size() != 0) {
                        // The activity stays open here; the system delivers the answer to
                        // onRequestPermissionsResult, which passes it on to PermissionManager.
                        PermissionManager.requestPermissions(this, ungranted);
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            }
            case 102: {
                // Defaults to false when the extra is missing.
                boolean showCancel = intent.getBooleanExtra("PRIVACY_POLICY_SHOW_CANCEL", false);
                PrivacyPolicyDialog.show(this, showCancel, new PrivacyPolicyDialog.PrivacyPolicyListener() {
                    @Override
                    public void OnPrivacyPolicyEnd() {
                        finish();
                    }
                });
                break;
            }
            case 103: {
                // A missing extra yields null, which is passed on unchanged to GameStateHelper.
                IndulgenceInfo info = intent.getParcelableExtra("INDULGENCE_INFO");
                GameStateHelper.showIndulgence(this, info, new GameStateHelper.IndulgenceListener() {
                    @Override
                    public void OnIndulgenceEnd() {
                        finish();
                    }
                });
                break;
            }
            case 104: {
                CertificationDialog.show(this, new CertificationDialog.CertificationListener() {
                    @Override
                    public void onCertificationEnd() {
                        finish();
                    }
                });
                break;
            }
            case 105: {
                // As with the indulgence case, a missing extra gives null, which goes straight to
                // UpdateDialog.
                VersionUpdateInfo info = intent.getParcelableExtra("VERSION_UPDATE_INFO");
                UpdateDialog.show(this, info, new UpdateDialog.UpdateListener() {
                    @Override
                    public void OnUpdateEnd() {
                        finish();
                    }
                });
                break;
            }
            case 106: {
                // 隐藏状态栏
                Window window = this.getWindow();
                // Fullscreen hides the status bar and the soft-input mode keeps the keyboard
                // hidden; both are applied before the cash-out UI is shown.
                if(window != null){
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
                // The cash-out screen is locked to portrait whatever the orientation of the
                // calling screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Defaults to 0 when the launcher sets no amount; the item list may likewise be
                // null.
                int amount = intent.getIntExtra("CASH_OUT_AMOUNT", 0);
                CashAdManager.showCashOut(
                        this, amount, intent.getParcelableArrayListExtra("CASH_OUT_ITEM_LIST"),
                        new CashAdManager.CashOutListener() {
                            @Override
                            public void onFinish() {
                                ZeusDialogActivity.this.finish();
                            }
                        });
                break;
            }
            // Any type outside 101 to 106, including the 0 default, has no flow to show.
            default:
                finish();
                break;
        }
    }

    /**
     * Uses the dialogType saved in onCreate, so results can only be routed once onCreate has run;
     * PermissionManager receives this activity together with the raw arrays.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only for the permission dialog type and only for request code
        // ZeusCode.PERMISSION_REQUEST_CODE. Any other code is ignored.
        switch (dialogType) {
            case 101: {
                if (requestCode == ZeusCode.PERMISSION_REQUEST_CODE) {
                    PermissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
                }
                break;
            }
            default:
                break;
        }
    }
}
