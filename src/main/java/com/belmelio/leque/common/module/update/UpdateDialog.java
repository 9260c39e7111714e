/*
 * Sends the installed version name, AppConfig.platform and the app type to the check_version
 * endpoint. The answer goes to the listener and, when it reports an update and dialogs are wanted,
 * fills and shows this dialog. The builder supplies the activity and flags and build creates the
 * dialog, but nothing happens until checkUpdate is called. Both buttons go through onClick, which
 * acts on the forced state fixed in show.
 */
package com.belmelio.leque.common.module.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.utils.app.VersionUtils;
import com.belmelio.leque.common.module.update.listener.UpdateDialogListener;
import com.belmelio.leque.common.module.update.model.UpdateInfo;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.home.model.request.RqsCheckVersionModel;

/**
 * Asks the app's server whether a newer version than the installed one exists (check_version) and,
 * when the answer says updated, shows its title, version and description with an update button
 * that opens the download address. A forced update has no "later" button and cannot be cancelled.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {

    private static final int APP_TYPE = 1;

    private final Activity activity;
    private final boolean showDialog;
    private final boolean forceUpdate;
    private String updateUrl;
    private boolean forced;

    private UpdateDialog(UpdateDialogBuilder builder) {
        super(builder.activity);
        activity = builder.activity;
        showDialog = builder.showDialog;
        forceUpdate = builder.forceUpdate;
        // requestWindowFeature has to come before setContentView, since a window feature cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        findViewById(R.id.tv_dialog_update_sure).setOnClickListener(this);
        findViewById(R.id.tv_dialog_update_later).setOnClickListener(this);
    }

    public void checkUpdate(final UpdateDialogListener listener) {
        // onStart is called synchronously, before the request goes out.
        listener.onStart();
        RqsCheckVersionModel request = new RqsCheckVersionModel(AppConfig.platform,
                VersionUtils.getVersionName(activity), APP_TYPE);
        HttpExecutor.create(new RequestBuilder("main.do?method=check_version")
                .setBody(GsonHelper.getInstance().toJson(request)))
                .execute(new HttpCallback<UpdateInfo>(false) {
                    @Override
                    public void onSuccess(UpdateInfo info) {
                        // A null answer, or an updated flag that is false or null, counts as no
                        // update.
                        if (info == null || !Boolean.TRUE.equals(info.getUpdated())) {
                            listener.onNoUpdate();
                            return;
                        }
                        // The listener hears of the update even when showDialog is false.
                        listener.onUpdate(info);
                        // The answer arrives later, so the activity may already be finishing; the
                        // dialog is then not shown.
                        if (showDialog && !activity.isFinishing()) {
                            show(info);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFailed();
                    }
                });
    }

    private void show(UpdateInfo info) {
        updateUrl = info.getUpdated_url();
        // Either the builder or the server's force_updated flag forces the update; the server
        // cannot overrule a true from the builder.
        forced = forceUpdate || Boolean.TRUE.equals(info.getForce_updated());
        TextView titleView = (TextView) findViewById(R.id.tv_dialog_update_title);
        // An empty title keeps the text the layout gives the title view.
        if (!TextUtils.isEmpty(info.getTitle())) {
            titleView.setText(info.getTitle());
        }
        String version = getContext().getString(R.string.views_update_version, info.getClient_version());
        // E.g. a size of 12MB appends (12MB) to the formatted version line.
        if (!TextUtils.isEmpty(info.getSize())) {
            version += " (" + info.getSize() + ")";
        }
        ((TextView) findViewById(R.id.tv_dialog_update_version)).setText(version);
        ((TextView) findViewById(R.id.tv_dialog_update_description)).setText(info.getDescription());
        // A forced update hides the later button and turns off cancelling with back or a touch
        // outside.
        findViewById(R.id.tv_dialog_update_later).setVisibility(forced ? View.GONE : View.VISIBLE);
        setCancelable(!forced);
        show();
    }

    @Override
    public void onClick(View v) {
        // The later button, or an empty address, opens nothing.
        if (v.getId() == R.id.tv_dialog_update_sure && !TextUtils.isEmpty(updateUrl)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
        }
        // A forced dialog stays up after the update button, so it cannot be passed.
        if (!forced) {
            dismiss();
        }
    }

    public static class UpdateDialogBuilder {
        private final Activity activity;
        /**
         * Dialogs show by default; with setShowDialog(false) the result only reaches the listener.
         */
        private boolean showDialog = true;
        private boolean forceUpdate;

        public UpdateDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The check goes to the app's own server (AppConfig.serverUrl), so no other domain is used.
         */
        public UpdateDialogBuilder setDomain(String domain) {
            return this;
        }

        public UpdateDialogBuilder setShowDialog(boolean showDialog) {
            this.showDialog = showDialog;
            return this;
        }

        public UpdateDialogBuilder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        /**
         * Building creates the dialog but sends no request.
         */
        public UpdateDialog build() {
            return new UpdateDialog(this);
        }
    }
}
