/*
 * Shows a list of mVideo items as image tiles in a RecyclerView, loading each item's image with
 * Glide into the view inflated from app_list. Taps are not handled here. Each tile reports its
 * adapter position to the CakeImageCallback passed in at construction, and the caller maps that
 * index back to its own list.
 */
package com.dorririx.birthdaysongwithname;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.MyViewHolder> {
    ArrayList<mVideo> list;
    Context context;
    CakeImageCallback callback;
    /**
     * Keeps the given list by reference, so item count and binding follow whatever that list
     * holds; after changing it the caller has to call the adapter's notify methods for the
     * RecyclerView to refresh.
     */
    public AppListAdapter(ArrayList<mVideo> categoryArrayList, Context context, CakeImageCallback callback) {
        this.context = context;
        this.list = categoryArrayList;
        this.callback = callback;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_list, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AppListAdapter.MyViewHolder holder, final int position) {
        mVideo userData = list.get(position);

        Glide.with(context).load(userData.getImage()).into(holder.img);

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured when this row was bound, not a fresh lookup.
                callback.onItemClicked(position);

            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        CardView cardMain;

        public MyViewHolder(final View view) {
            super(view);
            img = view.findViewById(R.id.btncallapp);

        }
    }

    public interface CakeImageCallback {
        void onItemClicked(int position);
    }
}
