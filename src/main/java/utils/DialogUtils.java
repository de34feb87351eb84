/*
 * Static helpers that open system share and store intents and show dialogs: an about box, a
 * blocking progress dialog, and confirmation dialogs that can embed a Facebook rectangle AdView.
 * Each confirmation dialog cannot be cancelled and reports the pressed button to a
 * DialogButtonListener as an EnumDialogButtonClick value. Before that callback runs, the embedded
 * ad view is removed from its container, so it can be attached to another dialog later.
 */
package utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.ads.AdView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import emum.EnumDialogButtonClick;

import i2tech.avtar.collage.R;

import interfaces.DialogButtonListener;

public class DialogUtils {
    /**
     * Only the dialog from the latest showProgressDialog call is kept here, so
     * dismissProgressDialog closes only that one; Utility keeps its own separate field.
     */
    private static ProgressDialog progressDialog;

    public static void shareAppLink(Activity activity) {
        // The share text is the fixed body followed by a store link built from this app's package
        // name.
        String text = Constants.strEmailBody + " https://play.google.com/store/apps/details?id=" + activity.getPackageName();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.strEmailSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            activity.startActivity(Intent.createChooser(sharingIntent, "Share app link..."));
        } catch (Exception e) {
            // A failure to start the chooser is only logged.
            e.printStackTrace();
        }
    }

    public static void openAppLink(Activity activity, String appPackageName) {
        try {
            // The market scheme opens a store app if one is installed; when none is,
            // ActivityNotFoundException leads to the same listing through the web address.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));

        }
    }

    public static void openDialogAboutUs(Activity activity) {
        // about_body_html is parsed as HTML, so the formatting in the string resource is kept.
        Spanned spanned = Html.fromHtml(activity.getResources().getString(R.string.about_body_html));
        new MaterialDialog.Builder(activity)
                .title(R.string.about_title)
                .content(spanned)
                .contentLineSpacing(1.6f)
                .show();
    }

    public static void showProgressDialog(Activity activity, String message) {
        // The dialog cannot be cancelled, so it stays up until dismissProgressDialog is called.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Stays open until OK is pressed, because setCancelable(false) disables back and outside taps.
     */
    public static void openDialogRectangleAd_OK(Activity activity, String title, String message, DialogButtonListener listener) {

        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(activity.getString(R.string.strOk), (dialog, which) ->
                listener.ButtonClicked(EnumDialogButtonClick.OK.getButtonClicked()))
                .show();

    }


    public static void openDialogRectangleAd_YES_NO_DISMISS(Activity activity, String title, String message,
                                                            AdView adRectangle, DialogButtonListener listener) {
        // Inflated without a parent, so the layout is attached only when the dialog sets it as its
        // view.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_ad_rectangle, null);
        RelativeLayout relativeAdRectangle = view.findViewById(R.id.ad_rectangle);

        // A view can have only one parent, so adRectangle must not still sit in another container;
        // each button below removes it again.
        relativeAdRectangle.addView(adRectangle);
        // When offline, the ad area is hidden and the dialog shows only the title, message and
        // buttons.
        if (!NetworkUtils.isNetworkConnected(activity)) {
            relativeAdRectangle.setVisibility(View.GONE);
        }

        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(activity);
        alertDialog.setView(view);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(activity.getString(R.string.strYes), (dialog, which) -> {
            relativeAdRectangle.removeAllViews();
            listener.ButtonClicked(EnumDialogButtonClick.YES.getButtonClicked());
        });

        alertDialog.setNegativeButton(activity.getString(R.string.strNo), (dialog, which) -> {
            relativeAdRectangle.removeAllViews();
            listener.ButtonClicked(EnumDialogButtonClick.NO.getButtonClicked());
        });

        alertDialog.setNeutralButton(activity.getString(R.string.strDismiss), (dialog, which) -> {
            relativeAdRectangle.removeAllViews();
            listener.ButtonClicked(EnumDialogButtonClick.DISMISS.getButtonClicked());
        }).show();

    }

    /**
     * Uses the same layout and ad handling as the yes/no/dismiss dialog, but the neutral button
     * sends RATE.
     */
    public static void openExitDialogRectangleAd(Activity activity, String title, String message, AdView adRectangle, DialogButtonListener listener) {

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_ad_rectangle, null);
        RelativeLayout relativeAdRectangle = view.findViewById(R.id.ad_rectangle);

        relativeAdRectangle.addView(adRectangle);

        if (!NetworkUtils.isNetworkConnected(activity)) {
            relativeAdRectangle.setVisibility(View.GONE);
        }

        MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(activity);
        alertDialog.setView(view);

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(activity.getString(R.string.strYes), (dialog, which) -> {
            relativeAdRectangle.removeAllViews();
            listener.ButtonClicked(EnumDialogButtonClick.YES.getButtonClicked());
        });

        alertDialog.setNegativeButton(activity.getString(R.string.strNo), (dialog, which) -> {
            relativeAdRectangle.removeAllViews();
            listener.ButtonClicked(EnumDialogButtonClick.NO.getButtonClicked());
        });

        alertDialog.setNeutralButton(activity.getString(R.string.strRate), (dialog, which) -> {
            relativeAdRectangle.removeAllViews();
            listener.ButtonClicked(EnumDialogButtonClick.RATE.getButtonClicked());
        }).show();

    }

}
