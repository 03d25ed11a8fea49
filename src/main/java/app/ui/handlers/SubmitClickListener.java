/*
 * Builds a multipart verification request from the fragment's view model and sends it through
 * UserService. The request has an optional part named "document" and a plain-text business part. A
 * non-cancellable spinner shows meanwhile, and it is handed to RequestVerificationCallback along
 * with the fragment.
 */
package app.ui.handlers;

import android.view.View;
import android.webkit.MimeTypeMap;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.fragments.RequestVerificationFragment;

import app.api.UserService;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.io.FilenameUtils;

/**
 * Sends the verification request: the picked document (none when nothing was picked; the server
 * then answers with a "document" error) and the business flag as 1 or 0.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final RequestVerificationFragment fragment;

    public SubmitClickListener(RequestVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        File file = fragment.viewModel.selectedFile;
        MultipartBody.Part document = null;
        if (file != null) {
            // The MIME type comes from the file's extension, so scan.pdf gives application/pdf. An
            // unknown or missing extension yields null, which falls back to
            // application/octet-stream below.
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FilenameUtils.getExtension(file.getName()));
            RequestBody body = RequestBody.create(file, MediaType.parse(type != null ? type : "application/octet-stream"));
            // The part carries the field name and the file's own name. With no file chosen,
            // document stays null and is passed on that way.
            document = MultipartBody.Part.createFormData("document", file.getName(), body);
        }
        // The boolean is sent as the text 1 or 0.
        RequestBody business = RequestBody.create(fragment.viewModel.business ? "1" : "0", MediaType.parse("text/plain"));
        KProgressHUD progress = new KProgressHUD(fragment.requireActivity());
        progress.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progress.setLabel(fragment.getString(R.string.progress_title));
        progress.setCancellable(false);
        progress.show();
        MainApplication.handlerRegistry.get(UserService.class).submitVerification(document, business)
                .enqueue(new RequestVerificationCallback(fragment, progress));
    }
}
