package com.zenmemex.shortvideos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmemex.shortvideos.MainApplication;
import com.zenmemex.shortvideos.R;
import com.zenmemex.shortvideos.data.models.Clip;
import com.zenmemex.shortvideos.data.models.Wrappers;

import app.api.UserService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The smallest grid the profile tabs need: the first page of the clips matching "params" (mine,
 * liked, saved, user, hashtags), one cell per clip. The discover issue brings the full grid.
 */
public class ClipGridFragment extends Fragment {
    public final List<Clip> clips = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clip_grid, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView grid = view.findViewById(R.id.clips);
        grid.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        ClipAdapter adapter = new ClipAdapter(clips);
        grid.setAdapter(adapter);
        TextView empty = view.findViewById(R.id.empty);
        Bundle params = requireArguments().getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        MainApplication.handlerRegistry.get(UserService.class).searchClips(flag(params, "mine"), null,
                flag(params, "liked"), flag(params, "saved"), null,
                params.containsKey("user") ? params.getInt("user") : null, null, null, null,
                params.getStringArrayList("hashtags"), null, null, null, null, null, 1, null)
                .enqueue(new Callback<Wrappers.Paginated<Clip>>() {
                    @Override
                    public void onResponse(Call<Wrappers.Paginated<Clip>> call, Response<Wrappers.Paginated<Clip>> response) {
                        if (response.isSuccessful()) {
                            clips.clear();
                            clips.addAll(response.body().data);
                            adapter.notifyDataSetChanged();
                        }
                        empty.setVisibility(clips.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<Wrappers.Paginated<Clip>> call, Throwable t) {
                        empty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /** True, or null (left out of the query) when the flag is not set. */
    private static Boolean flag(Bundle params, String key) {
        return params.getBoolean(key) ? Boolean.TRUE : null;
    }

    public static class ClipAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Clip> clips;

        public ClipAdapter(List<Clip> clips) {
            this.clips = clips;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clip_cell, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(holder.itemView.getContext().getString(R.string.clip_cell, clips.get(position).id));
        }

        @Override
        public int getItemCount() {
            return clips.size();
        }
    }
}
