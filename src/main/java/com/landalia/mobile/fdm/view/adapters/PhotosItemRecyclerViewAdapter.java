/*
 * Shows penetration photos in a RecyclerView as one photo row per image, followed by a single
 * blank spacer row at the end. getItemViewType picks the photo type for positions inside the image
 * list and the spacer type for the extra last position, and onCreateViewHolder inflates the
 * matching layout. The adapter keeps its own copy of the images, and setData replaces that copy
 * and refreshes every row. Each photo row shows install phase, date, uploader name, sync icon and
 * a download spinner, with the image loaded through Picasso.
 */
package com.landalia.mobile.fdm.view.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.landalia.mobile.fdm.R;
import com.landalia.mobile.fdm.db.v2.entity.PenetrationImageEntity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link PenetrationImageEntity}
 */
public class PhotosItemRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the fact that these two values differ matters; onCreateViewHolder treats any non-image
     * type as the spacer.
     */
    private static final int TYPE_IMAGE = 950;
    private static final int TYPE_SPACE = 366;
    private final List<PenetrationImageEntity> mValues = new ArrayList<>();

    public PhotosItemRecyclerViewAdapter(List<PenetrationImageEntity> items) {
        mValues.addAll(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_item, parent, false);
            return new PhotoViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.space_item, parent, false);
            return new SpaceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The spacer position is skipped here, so the cast runs only on holders created for
        // images.
        if (mValues.size() > position) {
            PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
            viewHolder.bindData(mValues.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mValues.size() > position ? TYPE_IMAGE : TYPE_SPACE;
    }

    @Override
    public int getItemCount() {
        // Adds one spacer row: 3 images give 4 items with position 3 as the spacer, and an empty
        // list gives just the spacer.
        return mValues.size() + 1;
    }

    public void setData(List<PenetrationImageEntity> items) {
        mValues.clear();
        mValues.addAll(items);
        notifyDataSetChanged();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public static final int SIZE_1MP = 1180;
        /**
         * Day, month and four-digit year separated by slashes, shared by all holders.
         */
        private static SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy");

        @BindView(R.id.item_install_type)
        public TextView typeView;

        @BindView(R.id.item_date)
        public TextView dateView;

        @BindView(R.id.installer_name)
        public TextView installerView;

        @BindView(R.id.item_image)
        public ImageView photoView;

        @BindView(R.id.image_progress)
        public ProgressBar progressBar;

        @BindView(R.id.sync_state)
        public ImageView syncStateView;

        public PenetrationImageEntity mItem;

        public PhotoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(PenetrationImageEntity item) {
            mItem = item;
            // A type of "PRE" in any letter case shows the pre-install text; anything else,
            // including null, shows post-install.
            typeView.setText("PRE".equalsIgnoreCase(mItem.type) ? R.string.preInstall : R.string.postInstall);
            syncStateView.setImageResource(mItem.syncStatus ? R.drawable.image_sync_success : R.drawable.image_sync_failure);
            // The upload date is preferred, with the creation date used otherwise.
            if (mItem.uploadedDate != null) {
                dateView.setText(simpleDate.format(mItem.uploadedDate));
            } else {
                dateView.setText(simpleDate.format(mItem.createdDate));
            }

            // The spinner stays visible until downloadStatus is true.
            progressBar.setVisibility(mItem.downloadStatus ? View.GONE : View.VISIBLE);
            installerView.setText(mItem.userName);
            // An empty or null path is swapped for a fixed name so File always gets a non-empty
            // argument. ic_photo shows while loading, and the image is shrunk to fit 1180 by 1180
            // with its aspect ratio kept, but never enlarged.
            Picasso.get()
                    .load(new File(!TextUtils.isEmpty(mItem.path) ? mItem.path : "empty"))
                    .placeholder(R.drawable.ic_photo)
                    .resize(SIZE_1MP, SIZE_1MP)
                    .onlyScaleDown()
                    .centerInside()
                    .into(photoView);
        }
    }

    /**
     * Holds the spacer row; nothing is bound to it.
     */
    public static class SpaceViewHolder extends RecyclerView.ViewHolder {
        public SpaceViewHolder(View view) {
            super(view);
        }
    }
}
