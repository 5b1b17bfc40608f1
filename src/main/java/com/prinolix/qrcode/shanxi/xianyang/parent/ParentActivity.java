/*
 * Shared base of the screens: it opens the two preference stores, then calls five empty hooks in a
 * fixed order that subclasses override to load data, set a layout and wire up views. It also
 * offers helpers used across screens: a network check, a location permission check, starting
 * activities, a single reused progress dialog and one-button alert dialogs.
 */
package com.prinolix.qrcode.shanxi.xianyang.parent;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.prinolix.qrcode.shanxi.xianyang.R;

import java.util.ArrayList;

/**
 * Base of every screen. onCreate runs the layout hooks in a fixed order: beforeLayout,
 * setActivityLayout, onCreatebindView, onCreateInitView, afterLayout.
 */
public class ParentActivity extends AppCompatActivity {
    public SharePreferenceLogin sharePreferenceLogin;
    public SharePreferenceParam sharePreferenceParam;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both stores exist before the first hook runs, so beforeLayout can already read them, as
        // the cloud recharge screen does with the saved parameters.
        sharePreferenceLogin = new SharePreferenceLogin(this);
        sharePreferenceParam = new SharePreferenceParam(this);
        beforeLayout();
        setActivityLayout();
        onCreatebindView();
        onCreateInitView();
        afterLayout();
    }

    protected void beforeLayout() {
    }

    protected void setActivityLayout() {
    }

    protected void onCreatebindView() {
    }

    protected void onCreateInitView() {
    }

    protected void afterLayout() {
    }

    /**
     * Answers false when there is no connectivity service or no active network, and a network that
     * is still connecting also counts as false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when fine location is granted; otherwise asks for it and answers false.
     */
    public static boolean isGrantGPS(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request uses code 1 and its answer arrives later in onRequestPermissionsResult, so a
        // false here means "not yet", not "refused".
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        return false;
    }

    public void transAty(Class<?> cls) {
        transAty(cls, null);
    }

    public void transAty(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showProgress() {
        // The dialog is built once per activity and then reused. The user cannot cancel it, so
        // every showProgress needs a matching dissmissProgress.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.app_loading));
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void dissmissProgress() {
        // Does nothing when showProgress has never run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showExceptionAlertDialog() {
        showExceptionAlertDialog(getString(R.string.app_request_exception_msg));
    }

    public void showExceptionAlertDialog(String msg) {
        showAlertDialog(msg, null);
    }

    public void showDialogBySure(String msg) {
        // Shows the same dialog as showExceptionAlertDialog(msg): one confirm button and no
        // action.
        showAlertDialog(msg, null);
    }

    /**
     * The listener, when given, runs on the confirm button after the dialog closes.
     */
    public void showAlertDialog(String msg, final View.OnClickListener listener) {
        // The dialog cannot be cancelled, so back and outside touches leave it open, and only the
        // confirm button closes it.
        new AlertDialog.Builder(this).setMessage(msg).setCancelable(false)
                .setPositiveButton(R.string.app_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The listener receives the dialog's confirm button as its view.
                            listener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                }).show();
    }

    /**
     * Shows the message of a reply whose code is not handled by the caller (getinfo index 1).
     */
    public void checkAllUpadate(String code, ArrayList<String> getinfo) {
        // The dialog text is the server's msg, which BaseAction sets to an empty string when the
        // reply had none.
        showExceptionAlertDialog(getinfo.get(1));
    }
}
