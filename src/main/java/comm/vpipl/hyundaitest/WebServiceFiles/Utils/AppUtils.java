/*
 * Holds the shared helpers every screen calls: a network check, a blocking form-encoded POST to
 * the service, one dialog layout reused for alerts and confirmations, a single static progress
 * dialog, and hiding the keyboard. Each alert variant goes through showMessage and differs only in
 * the activity that OK starts and whether the calling activity finishes. The POST blocks, so
 * callers run it off the UI thread and show its result back on that thread.
 */
package comm.vpipl.hyundaitest.WebServiceFiles.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import comm.vpipl.hyundaitest.Login_Activity;
import comm.vpipl.hyundaitest.New.Main2Activity;
import comm.vpipl.hyundaitest.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The web service call and the dialogs that every screen shares.
 */
public class AppUtils {

    /**
     * Only one progress dialog exists at a time. showProgressDialog replaces any open one, and
     * dismissProgressDialog always clears this reference.
     */
    private static ProgressDialog progressDialog;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, which counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * POSTs the pairs form-encoded to the service address (string service_url) + method and
     * returns the response body.
     */
    public static String callWebServiceWithMultiParam(Context context, List<? extends NameValuePair> nameValuePairs,
                                                      String method, String tag) throws IOException {
        // Builds name=value pairs joined by '&', with each side URL-encoded. For example, the
        // pairs (Mobile, 9876543210) and (LoginType, a b) become
        // "Mobile=9876543210&LoginType=a+b".
        StringBuilder body = new StringBuilder();
        for (NameValuePair pair : nameValuePairs) {
            // The '&' goes before every pair except the first, so the body has no leading or
            // trailing separator.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        // The method name is appended directly to the service_url string, so service_url must
        // already end with whatever separator the method name needs.
        HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.service_url) + method).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(body.toString().getBytes("UTF-8"));
            outputStream.close();

            // getResponseCode sends the request and waits for the status, which is logged under
            // the caller's tag.
            Log.d(tag, method + ": HTTP " + connection.getResponseCode());
            // HttpURLConnection throws an IOException here for a status of 400 or above, and that
            // exception reaches the caller.
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads in 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = inputStream.read(buffer)) != -1; ) {
                response.write(buffer, 0, n);
            }
            inputStream.close();
            return response.toString("UTF-8");
        } finally {
            // Runs on success and on any exception, so the connection is released either way.
            connection.disconnect();
        }
    }

    /**
     * The app's dialog: a title and an OK button, with a second (No) button unless singleButton.
     */
    public static Dialog createDialog(Context context, boolean singleButton) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_custom);
        // The single-button form hides Cancel and leaves only the OK view, txt_submit.
        if (singleButton) {
            dialog.findViewById(R.id.txt_cancel).setVisibility(View.GONE);
        }
        return dialog;
    }

    public static void alertDialog(Context context, String msg) {
        showMessage(context, msg, null, false);
    }

    public static void alertDialogWithFinish(Context context, String msg) {
        showMessage(context, msg, null, true);
    }

    /**
     * After an exam: OK opens the home screen.
     */
    public static void alertDialogAfterSubmit(Context context, String msg) {
        showMessage(context, msg, new Intent(context, Main2Activity.class), true);
    }

    /**
     * OK opens the login screen.
     */
    public static void alertDialogWithFinishHome(Context context, String msg) {
        showMessage(context, msg, new Intent(context, Login_Activity.class).putExtra("msg", ""), true);
    }

    private static void showMessage(final Context context, String msg, final Intent next, final boolean finish) {
        final Dialog dialog = createDialog(context, true);
        // Not cancelable, so back or a tap outside cannot close it; only OK does.
        dialog.setCancelable(false);
        TextView txt_DialogTitle = dialog.findViewById(R.id.txt_DialogTitle);
        txt_DialogTitle.setText(msg);
        dialog.findViewById(R.id.txt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (next != null) {
                    // When both apply, the next screen starts before the caller finishes.
                    context.startActivity(next);
                }
                // This casts the context to Activity, so the finishing variants need an Activity
                // as their context.
                if (finish) {
                    ((Activity) context).finish();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shown when a call or its answer fails; posted to the screen's thread, as some callers are
     * background threads.
     */
    public static void showExceptionDialog(final Context context) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog(context, context.getString(R.string.txt_exception));
            }
        });
    }

    public static void showProgressDialog(Context context) {
        // Dismissing first stops a second call from leaving an earlier dialog on screen with no
        // reference left to close it.
        dismissProgressDialog();
        // Indeterminate and not cancelable, so only dismissProgressDialog closes it.
        progressDialog = ProgressDialog.show(context, null, context.getString(R.string.txt_please_wait), true, false);
    }

    public static void dismissProgressDialog() {
        // The isShowing check skips a dialog that is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public static void hideKeyboardOnClick(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Asks to sign out; Yes clears the stored user and login flag and opens the login screen.
     */
    public static void showDialogSignOut(final Context context) {
        final Dialog dialog = createDialog(context, false);
        TextView txt_DialogTitle = dialog.findViewById(R.id.txt_DialogTitle);
        txt_DialogTitle.setText(Html.fromHtml("Are you sure!!! Do you want to Sign Out?"));

        TextView txt_submit = dialog.findViewById(R.id.txt_submit);
        txt_submit.setText("Yes");
        txt_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // commit writes synchronously, so both stores are empty before the login screen
                // starts. The remembered-login store is left as it is.
                AppController.getSpUserInfo().edit().clear().commit();
                AppController.getSpIsLogin().edit().clear().commit();
                Intent i_login = new Intent(context, Login_Activity.class);
                // Clears the task so no screen of the signed-out session stays under the login
                // screen.
                i_login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i_login.putExtra("msg", "");
                context.startActivity(i_login);
            }
        });

        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and clears nothing.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
