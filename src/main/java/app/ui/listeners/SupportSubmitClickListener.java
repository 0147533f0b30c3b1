/*
 * Validates and sends the support form: the question must be non-empty, up to five picked images
 * are taken from the image adapter, and a loading dialog is shown while the request runs. Without
 * images, the form goes straight to HttpRepository.submitSupport. With images, each file is
 * uploaded to ApiConfig.UPLOAD_URL, and each UploadSupportCallback receives the contact and
 * question along with a SupportSubmitFallbackCallback.
 */
package app.ui.listeners;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qx.controller.activity.SupportActivity;
import com.qx.controller.activity.adapter.SelImgAdapter;
import com.qx.controller.http.HttpRepository;
import com.qx.controller.http.UploadSupportCallback;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.ArrayList;

import config.ApiConfig;
import dialog.SupportLoadingDialog;
import toast.ToastUtils;

public final class SupportSubmitClickListener implements View.OnClickListener {
    public final SupportActivity activity;

    @Override
    public final void onClick(View v) {
        // Only the question is required; the contact field may be empty.
        if (TextUtils.isEmpty(this.activity.contentInput.getText().toString().trim())) {
            ToastUtils.show("question can not be null");
            return;
        }
        SupportActivity supportActivity = this.activity;
        HttpRepository repository = HttpRepository.INSTANCE;
        String contact = supportActivity.titleInput.getText().toString().trim();
        String question = supportActivity.contentInput.getText().toString().trim();
        ArrayList<String> images = new ArrayList<>();
        SelImgAdapter imageAdapter = supportActivity.imageAdapter;
        ArrayList<String> paths = new ArrayList<>();
        int index = 0;
        // skip the "ADD" placeholder item
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            // Every tile except the ADD placeholder contributes its real path.
            if (!imageAdapter.getData().get(i).getRealPath().equals("ADD")) {
                paths.add(imageAdapter.getData().get(i).getRealPath());
            }
        }
        int size = paths.size();
        // Example: seven picked images give seven paths, of which only the first five are sent.
        if (size > 5) {
            size = 5;
        }
        for (int i = 0; i < size; i++) {
            images.add(paths.get(i));
        }
        // The loading dialog is created once and reused on later submits.
        if (supportActivity.loadingDialog == null) {
            supportActivity.loadingDialog = new SupportLoadingDialog(supportActivity);
        }
        supportActivity.loadingDialog.show();
        TextView messageView = supportActivity.loadingDialog.messageView;
        if (messageView != null) {
            messageView.setText("");
        }
        if (images.size() == 0) {
            repository.submitSupport(contact, question, "", new SupportSubmitCallback(supportActivity));
        } else {
            SupportSubmitFallbackCallback callback = new SupportSubmitFallbackCallback(supportActivity);
            // These static upload fields on HttpRepository are reset before any request starts,
            // because every upload in this batch shares them. uploadTotal is set to the number of
            // files being sent.
            HttpRepository.uploadUrls = "";
            HttpRepository.uploadCount = 0;
            if (images.size() > 0) {
                HttpRepository.uploadTotal = images.size();
            }
            for (; index < images.size(); index++) {
                String path = images.get(index);
                // Each file is sent as a multipart "file" part, with its own UploadSupportCallback
                // that is given that file's path.
                OkHttpUtils.post().addFile("file", "png", new File(path)).url(ApiConfig.UPLOAD_URL).build()
                        .execute(new UploadSupportCallback(path, callback, contact, question));
            }
        }
    }

    public SupportSubmitClickListener(SupportActivity activity) {
        this.activity = activity;
    }
}
