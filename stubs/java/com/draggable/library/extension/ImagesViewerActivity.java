/*
 * Stands in for DraggableImageViewer's com.draggable.library.extension.ImagesViewerActivity (not served by
 * any registry here): a full-screen pager of the images given in the extra "draggableImages" (a list of
 * DraggableImage), opened at the extra "index". Glide loads the thumbnail first, then the full image; a
 * tap closes the viewer.
 */
package com.draggable.library.extension;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.draggable.library.extension.entities.DraggableImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImagesViewerActivity extends AppCompatActivity {
    private final List<DraggableImage> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra("draggableImages");
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                if (item instanceof DraggableImage) {
                    images.add((DraggableImage) item);
                }
            }
        }
        if (images.isEmpty()) {
            finish();
            return;
        }
        ViewPager2 pager = new ViewPager2(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new ImageAdapter());
        int index = getIntent().getIntExtra("index", 0);
        pager.setCurrentItem(Math.max(0, Math.min(index, images.size() - 1)), false);
        setContentView(pager);
    }

    private final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap is the only gesture that closes this stub's viewer; the library's viewer can
            // also be dragged away to close it, which this stub does not do.
            view.setOnClickListener(v -> finish());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DraggableImage image = images.get(position);
            ImageView view = (ImageView) holder.itemView;
            Glide.with(view)
                    .load(image.getOriginUrl())
                    .thumbnail(Glide.with(view).load(image.getThumbnailUrl()))
                    .into(view);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
