/*
 * Shows profile media as square thumbnails in a RecyclerView, plus one add tile after them while
 * fewer than maxCount items exist. getItemCount and getItemViewType agree on the layout: positions
 * below items.size() are media (type 1), the one after is the add tile (type 2). onBindViewHolder
 * loads each image, wires click listeners that reach back through the holders to this adapter's
 * listener, and sizes every cell.
 */
package app.profile.edit;

import com.ov.network.biz.entity.CommonBean;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.loader.ResourceManager;
import app.ui.UiUtils;

import com.miritix.base.view.widget.IyhRoundImageView;
import com.miritix.biz.business.edit.mvp.EditProfileView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ov.network.biz.entity.CommonBean.IyhMedia;
import com.ixrorex.chat.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 个人资料编辑页 - 媒体网格适配器：显示已上传的媒体项，数量未满时末尾追加一个新增按钮。
 */
public final class MediaGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MediaAdapterListener {

    }

    /**
     * Every entry is cast to CommonBean.IyhMedia when bound. The list is a copy, so later changes
     * to the caller's list do not show here.
     */
    public ArrayList items;
    /**
     * Set from the constructor's view holder; the click listeners cast it back to
     * EditProfileView.EditProfileViewHolder to reach the presenter.
     */
    public MediaAdapterListener listener;

    public Context context;

    /**
     * Read only by getItemCount to decide whether the add tile is shown.
     */
    public int maxCount = 8;

    public MediaGridAdapter(Context context, List list, EditProfileView.EditProfileViewHolder viewHolder) {
        this.context = context;
        items = new ArrayList();
        items.addAll(list);
        this.listener = viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaHolder) {
            MediaHolder mediaHolder = (MediaHolder) holder;
            CommonBean.IyhMedia imageItem = (CommonBean.IyhMedia) items.get(position);
            Glide.with(context).load(imageItem.getThumbUrl()).into(mediaHolder.image);

            // New listeners are made on every bind, so a recycled holder acts on the item now at
            // its position, not the one it showed before.
            mediaHolder.deleteButton.setOnClickListener(new DeleteClickListener(mediaHolder, imageItem));
            mediaHolder.image.setOnClickListener(new PreviewClickListener(mediaHolder, imageItem));
        } else {
            AddMediaHolder addMediaHolder = (AddMediaHolder) holder;
            RequestManager requestManager = Glide.with(context);
            BitmapDrawable drawable = ResourceManager.INSTANCE.loadImage(context, "iyh_ic_upload_album.png");

            RequestBuilder requestBuilder = requestManager.asDrawable().load(drawable);
            requestBuilder.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(addMediaHolder.image);

            // The layout's delete view is hidden on the add tile; only media tiles show the close
            // icon.
            addMediaHolder.addButton.setVisibility(View.GONE);
            addMediaHolder.image.setOnClickListener(new EditProfileClickListener(addMediaHolder));
        }
        View itemView = holder.itemView;
        // Cells are square and split the remaining width four ways: if getScreenWidth returns 1080
        // and dpToPx returns 300, each side is (1080 - 300) / 4 = 195, with integer division
        // dropping any remainder.
        int w = (UiUtils.getScreenWidth(context) - UiUtils.dpToPx(context, 100.0F)) / 4;
        itemView.getLayoutParams().width = w;
        itemView.getLayoutParams().height = w;

    }

    @Override
    public int getItemCount() {
        int c = items.size();
        // With maxCount 8: 5 items give 6 positions, the last being the add tile; 8 or more items
        // give exactly items.size() and no add tile; an empty list gives 1.
        if (c < maxCount) {//最大数量可选
            //末尾显示一个添加按钮
            return c + 1;
        }
        return c;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {//显示图片数据
            return 1;
        } else {//显示增加按钮
            return 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout and differ only in holder class and in how
        // onBindViewHolder sets up the image and delete views; any type other than 1 gets an
        // AddMediaHolder.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_et_alm, parent, false);
            return new MediaHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_et_alm, parent, false);
            return new AddMediaHolder(view);
        }
    }

    public final class AddMediaHolder extends RecyclerView.ViewHolder implements EditProfileHost {

        public IyhRoundImageView image;//加号
        public View addButton;

        public AddMediaHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(com.ixrorex.chat.R.id.image);
            addButton = itemView.findViewById(R.id.delete);
        }

        @Override
        public MediaGridAdapter getHost() {
            return MediaGridAdapter.this;
        }
    }

    public final class MediaHolder extends RecyclerView.ViewHolder {
        // 供点击监听器访问所属的适配器
        final MediaGridAdapter adapter = MediaGridAdapter.this;
        public IyhRoundImageView image;// 缩略图
        public ImageView deleteButton;

        public MediaHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(com.ixrorex.chat.R.id.image);
            deleteButton = itemView.findViewById(R.id.delete);
            // The close icon is set once when the holder is created, not on each bind.
            deleteButton.setImageDrawable(ResourceManager.INSTANCE.loadImage(MediaGridAdapter.this.context, "iyh_ic_red_close_iyhh.png"));
        }
    }
}
