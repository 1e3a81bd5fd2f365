/*
 * Builds each cell in code, as a cropped image with a delete label in the top corner, and chooses
 * the cell kind by position: the index equal to the list size is the add cell. getItemCount
 * appends that cell only while fewer than selectMax paths are held, so it vanishes at the limit. A
 * tap on the add cell calls the listener given at construction, a tap on a picture reports its
 * position, and the delete label removes the path from the list passed to setList and redraws
 * everything. setList keeps that list reference, so removals change the caller's list.
 */
package com.zzwxjc.common.commonrvadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zzwxjc.common.commonutils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures (local paths) followed by an "add" cell while fewer than selectMax are
 * picked. Each picture has a "×" that removes it from the list it was given.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.Holder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<String> list = new ArrayList<>();
    private int selectMax = 9;
    private int defaultAddImg;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setDefaultAddImg(int resId) {
        defaultAddImg = resId;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 9, three paths give four cells, the last being the add cell; nine paths
        // give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // position equals the list size only when the add cell was counted, so a full grid never
        // yields TYPE_ADD.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Sizes are given in dp and converted for the device density, so cells look the same on
        // every screen.
        int pad = ConvertUtils.dp2px(4);
        FrameLayout cell = new FrameLayout(context);
        cell.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(100)));
        TextView delete = new TextView(context);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        delete.setBackgroundColor(0x99000000);
        int size = ConvertUtils.dp2px(20);
        cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP));
        // RecyclerView item views need RecyclerView.LayoutParams, so the cell gets them here.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.delete.setVisibility(View.GONE);
            // Cancels any pending picture load on a recycled holder, so a late load cannot
            // overwrite the add icon.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(defaultAddImg);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        // Holders are reused between cell kinds, so the delete label's visibility is reset on
        // every bind.
        holder.delete.setVisibility(View.VISIBLE);
        Glide.with(context).load(list.get(position)).into(holder.image);
        holder.delete.setOnClickListener(v -> {
            // The position is read at click time because earlier removals shift positions; the
            // range check also rejects -1 for a holder that is no longer bound.
            int index = holder.getAdapterPosition();
            if (index >= 0 && index < list.size()) {
                list.remove(index);
                // A full refresh also rebinds the add cell, which reappears once the count drops
                // below selectMax.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // The reported position can be -1 if the holder is being removed when tapped.
                mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView delete;

        Holder(View itemView, ImageView image, TextView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }
}
