/*
 * Builds the settings list in code: it inflates a LinearLayout from fragment_about_child and adds
 * one TextView row per entry, and each row shows a label string and runs its
 * MaterialAboutItemOnClickAction when tapped. The rows are languages, terms of use, privacy
 * policy, contact, logout and disable account, in that order. The privacy link and the contact
 * phone number come from string resources.
 */
package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.danielstone.materialaboutlibrary.items.MaterialAboutItemOnClickAction;
import com.zenmemex.shortvideos.R;

import app.ui.handlers.AboutLanguageClickListener;
import app.ui.handlers.DialPhoneClickListener;
import app.ui.handlers.DisableAccountClickListener;
import app.ui.handlers.LogoutClickListener;
import app.ui.handlers.OpenUrlAction;
import app.ui.handlers.TermsOfUseClickListener;

/**
 * The settings rows, one tap action each.
 */
public class AboutChildFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the layout's root to be a LinearLayout. Rows are appended in call
        // order, so reordering the calls reorders the screen.
        LinearLayout rows = (LinearLayout) inflater.inflate(R.layout.fragment_about_child, container, false);
        addRow(inflater, rows, R.string.languages_label, new AboutLanguageClickListener(this));
        addRow(inflater, rows, R.string.terms_of_use_label, new TermsOfUseClickListener(this));
        addRow(inflater, rows, R.string.privacy_policy_label, new OpenUrlAction(this, getString(R.string.link_privacy_policy)));
        addRow(inflater, rows, R.string.contact_label, new DialPhoneClickListener(this, getString(R.string.contact_phone)));
        addRow(inflater, rows, R.string.logout_label, new LogoutClickListener(this));
        addRow(inflater, rows, R.string.disable_account_label, new DisableAccountClickListener(this));
        return rows;
    }

    private static void addRow(LayoutInflater inflater, LinearLayout rows, int label, MaterialAboutItemOnClickAction action) {
        // Inflated against rows with attach set to false, so the row gets the parent's layout
        // params but is added only by addView below.
        TextView row = (TextView) inflater.inflate(R.layout.item_about_row, rows, false);
        row.setText(label);
        // Adapts the library's action interface to a plain view click; the action is captured
        // once, when the row is built.
        row.setOnClickListener(v -> action.onClick());
        rows.addView(row);
    }
}
