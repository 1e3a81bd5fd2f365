/*
 * Registers a child attach listener on a RecyclerView and forwards each newly attached child view
 * and its adapter position to a RecyclerChildCilck callback.
 */
package com.syrora.kangtaicloud.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewClickUtil {

    /**
     * The callback fires when a child is attached to the window during layout or scrolling, not
     * when it is tapped. getAdapterPosition may return RecyclerView.NO_POSITION (-1) if the holder
     * has no adapter position yet. A null callback makes the listener do nothing.
     */
    public static void setClickListener(final RecyclerView recyclerView, final RecyclerChildCilck recyclerChildCilck ) {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(view);
                if (recyclerChildCilck != null){
                    recyclerChildCilck.onChildClick(view,childViewHolder.getAdapterPosition());
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });
    }


    public interface RecyclerChildCilck{
        void onChildClick(View v, int position);
    }
}
