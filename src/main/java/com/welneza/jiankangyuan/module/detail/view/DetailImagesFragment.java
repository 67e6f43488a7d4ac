/*
 * Takes the detail picture URLs through its arguments bundle and shows them in a vertical
 * RecyclerView, one ImageView per URL, each loaded by Glide. Create it with newInstance, because
 * onCreateView reads the list back from the arguments, which the bare constructor does not set.
 */
package com.welneza.jiankangyuan.module.detail.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalnelix.shared.shared.util.glide.GlideApp;
import com.welneza.jiankangyuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the item detail: the detail pictures one below the other, each full width.
 */
public class DetailImagesFragment extends Fragment {
    private static final String ARG_URLS = "urls";

    public static DetailImagesFragment newInstance(ArrayList<String> imageUrls) {
        Bundle args = new Bundle();
        // Kept in the arguments bundle rather than a field, so the list is still there when the
        // fragment is recreated after a state restore.
        args.putStringArrayList(ARG_URLS, imageUrls);
        DetailImagesFragment fragment = new DetailImagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_page_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_detail_images);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list must not be null: the adapter's getItemCount calls size() on it.
        recyclerView.setAdapter(new ImagesAdapter(getArguments().getStringArrayList(ARG_URLS)));
        return view;
    }

    private class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<String> mUrls;

        ImagesAdapter(List<String> urls) {
            mUrls = urls;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a plain ImageView built in code, so onBindViewHolder can cast itemView
            // back to ImageView.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Height follows the picture's aspect ratio.
            imageView.setAdjustViewBounds(true);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is the holder.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Glide is bound to this fragment, so loads are tied to its lifecycle; a recycled
            // row's new load replaces the old one in the same view.
            GlideApp.with(DetailImagesFragment.this).load(mUrls.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            // Three URLs give three rows, and an empty list gives an empty page.
            return mUrls.size();
        }
    }
}
