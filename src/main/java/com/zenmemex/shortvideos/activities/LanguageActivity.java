/*
 * Lists languages built from two parallel resource arrays, one of codes and one of display names,
 * and marks each row whose code is in the shared selection. The selection starts from the saved
 * preferred_languages set. The adapter holds the same set object, rows get a
 * LanguageToggleListener, and the save button gets a SaveLanguagesClickListener with the activity.
 */
package com.zenmemex.shortvideos.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.LanguageToggleListener;
import app.listeners.SaveLanguagesClickListener;

import com.pixplicity.easyprefs.library.Prefs;
import com.zenmemex.shortvideos.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lets the user pick the languages of the clips they want to see. Started from the splash screen
 * on the first run (then it goes on to MainActivity) and from the settings.
 */
public class LanguageActivity extends AppCompatActivity {
    /**
     * One set object serves the activity, the adapter and the listeners, so a change made through
     * any of them is seen by the others without copying.
     */
    public final Selection selection = new Selection();
    public LanguageAdapter languageAdapter;
    public boolean launchMainActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        // False when the splash extra is absent.
        launchMainActivity = getIntent().getBooleanExtra("splash", false);
        // addAll copies the stored codes into the activity's own set; SharedPreferences does not
        // allow a set returned by a read to be changed in place.
        selection.languages.addAll(Prefs.getStringSet("preferred_languages", new HashSet<>()));
        String[] codes = getResources().getStringArray(R.array.language_codes);
        String[] names = getResources().getStringArray(R.array.language_names);
        List<Language> languages = new ArrayList<>();
        // Pairs codes[i] with names[i], so both arrays must be in the same order. With codes {a,
        // b} and names {A, B} this gives two rows. A names array shorter than codes throws
        // ArrayIndexOutOfBoundsException, and extra names in a longer one are dropped.
        for (int i = 0; i < codes.length; i++) {
            languages.add(new Language(codes[i], names[i]));
        }
        languageAdapter = new LanguageAdapter(this, languages);
        RecyclerView list = findViewById(R.id.languages);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(languageAdapter);
        findViewById(R.id.save).setOnClickListener(new SaveLanguagesClickListener(this));
    }

    /**
     * A holder for the chosen codes; being a HashSet, it keeps each code only once, in no fixed
     * order.
     */
    public static class Selection {
        public final Set<String> languages = new HashSet<>();
    }

    /**
     * One row: the code is what is checked against the selection, and the name is what is shown.
     */
    public static class Language {
        public final String code;
        public final String name;

        public Language(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    public static class LanguageAdapter extends RecyclerView.Adapter<LanguageViewHolder> {
        public final LanguageActivity activity;
        public final List<Language> languages;
        /** The chosen codes: the activity's selection. */
        public final Set<String> selected;

        public LanguageAdapter(LanguageActivity activity, List<Language> languages) {
            this.activity = activity;
            this.languages = languages;
            this.selected = activity.selection.languages;
        }

        @NonNull
        @Override
        public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
            Language language = languages.get(position);
            holder.nameView.setText(language.name);
            // The mark is set from the set on every bind, so a recycled row never keeps another
            // language's state; GONE also frees the mark's space.
            holder.checkView.setVisibility(selected.contains(language.code) ? View.VISIBLE : View.GONE);
            // A new listener on each bind ties the click to this row's language and holder, and
            // passing the adapter lets it reach the selected set.
            holder.itemView.setOnClickListener(new LanguageToggleListener(this, language, holder));
        }

        @Override
        public int getItemCount() {
            return languages.size();
        }
    }

    /**
     * Looks up the name and check views once for each inflated row, so binding does not search the
     * row again.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final View checkView;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            checkView = itemView.findViewById(R.id.check);
        }
    }
}
