/*
 * Builds a form for requesting verification: it shows which file is attached, a business switch,
 * and browse and submit buttons, each wired to a listener built with this fragment. A picked file
 * comes back through onActivityResult with request code 60603. Its content is copied into the
 * cache with an extension taken from its MIME type, and that copy replaces the previous one. The
 * chosen file and the business flag live in VerificationViewModel, scoped to this fragment, so
 * both survive view recreation and configuration changes, and onViewCreated redraws the form from
 * them.
 */
package com.zenmemex.shortvideos.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.zenmemex.shortvideos.R;

import app.media.CacheFiles;
import app.ui.handlers.BackClickListener;
import app.ui.handlers.PickFileClickListener;
import app.ui.handlers.SubmitClickListener;
import app.ui.handlers.VerificationCheckListener;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.util.Locale;

@SuppressLint("LongLogTag")
public class RequestVerificationFragment extends Fragment {
    /**
     * Set in onCreate; onViewCreated and onActivityResult read it without a null check, so both
     * rely on onCreate having run first.
     */
    public VerificationViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_request_verification, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to this fragment (not the activity) keeps the form state private to this screen
        // while letting it outlive the view.
        this.viewModel = new ViewModelProvider(this).get(VerificationViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.header_back).setOnClickListener(new BackClickListener(this));
        final TextView headerTitle = view.findViewById(R.id.header_title);
        headerTitle.setText(R.string.verification_label);
        view.findViewById(R.id.header_more).setVisibility(View.GONE);
        final TextInputLayout fileLayout = view.findViewById(R.id.file);
        // A file picked before the view was recreated is still reported, e.g. a cached "/x/y.pdf"
        // gives "pdf", shown as "PDF"; Locale.US keeps upper-casing independent of the device
        // language.
        final File selectedFile = this.viewModel.selectedFile;
        if (selectedFile != null) {
            final String fileExtension = FilenameUtils.getExtension(selectedFile.getAbsolutePath());
            //noinspection ConstantConditions
            fileLayout.getEditText().setText(getString(R.string.verification_file_selected,
                    fileExtension.toUpperCase(Locale.US)));
        } else {
            //noinspection ConstantConditions
            fileLayout.getEditText().setText(R.string.verification_file_none);
        }
        final Button fileButton = view.findViewById(R.id.browse);
        fileButton.setOnClickListener(new PickFileClickListener(this));
        final SwitchMaterial businessSwitch = view.findViewById(R.id.business);
        // The stored value is applied before the listener is attached, so restoring it does not
        // fire VerificationCheckListener.
        businessSwitch.setChecked(this.viewModel.business);
        businessSwitch.setOnCheckedChangeListener(new VerificationCheckListener(this));
        final Button submitButton = view.findViewById(R.id.submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // code for picking files is 60603.
        if (requestCode == 60603 && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The extension comes from the content's MIME type, not its name. For example
            // "application/pdf" maps to "pdf" and the cached copy gets the suffix ".pdf". When no
            // extension is found, "txt" is used.
            if (uri != null) {
                // We need the content resolver to resolve file mime type.
                ContentResolver resolver = requireContext().getContentResolver();
                // Resolve the MIME type of the picked content.
                String extension = resolver.getType(uri);
                // Get mapping from MimeTypeMap.
                MimeTypeMap map = MimeTypeMap.getSingleton();
                // Convert to extension with a MIME type map.
                extension = map.getExtensionFromMimeType(extension);
                // set default to txt.
                if (TextUtils.isEmpty(extension)) extension = "txt";
                // create file from URI.
                File selectedCache = CacheFiles.copyToCache(requireContext(), uri, '.' + extension);
                // The previous cached copy is deleted before the reference is replaced, so the
                // view model keeps at most the latest copy; a failed delete is ignored.
                if (this.viewModel.selectedFile != null) this.viewModel.selectedFile.delete();
                this.viewModel.selectedFile = selectedCache;
                // getView() is dereferenced directly, so this path expects the fragment's view to
                // exist when the result is delivered.
                final TextInputLayout fileLayout = this.getView().findViewById(R.id.file);
                //noinspection ConstantConditions
                fileLayout.getEditText().setText(getString(R.string.verification_file_selected,
                        extension.toUpperCase(Locale.US)));
            }
        }
    }

    /**
     * Form state. business starts false, and selectedFile stays null until a pick succeeds, after
     * which it points at the cached copy rather than the picked URI.
     */
    public static class VerificationViewModel extends ViewModel {
        public boolean business = false;
        public File selectedFile;
    }
}
