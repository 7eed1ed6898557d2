/*
 * Supplies RecyclerView rows for a list of ContentItem objects, keeping the caller's list by
 * reference. Each row is the listview layout with a title and a Picasso-loaded image. Tapping a
 * row's card opens the details activity with the item's fields as intent extras. It also
 * increments MainActivity.adCounter, which details compares with 4 to decide whether to show an
 * interstitial.
 */
package com.valsanor.slime;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {
    List<ContentItem> items;
    int spanCount = 0;
    int visibleCount = 4;
    private Activity activity;

    public ItemAdapter(Activity act, List<ContentItem> itemList) {
        this.items = itemList;
        activity = act;
    }

    public ItemAdapter.ItemViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; attaching here
        // would add it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listview, parent, false);
        return new ItemAdapter.ItemViewHolder(view);
    }

    /**
     * A recycled holder first drops the previous item's title, image and pending image load. Only
     * items with a title are bound. An image loads only when the URL is non-null and not just
     * spaces. Any exception from starting the load is swallowed, leaving the image empty.
     */
    public void bindItem(ItemAdapter.ItemViewHolder h, int position) {
        ContentItem c = items.get(position);
        h.titleView.setText(null);
        // Without cancelling, an image request started for the holder's previous item could finish
        // later and overwrite this row.
        Picasso.with(activity).cancelRequest(h.imageView);
        h.imageView.setImageDrawable(null);
        if (c.getTitle() != null) {
            h.titleView.setText(c.getTitle());
            if (c.getImageUrl() != null)
                try {
                    if (!c.getImageUrl().replace(" ", "").isEmpty()) {
                        Picasso.with(activity).load(c.getImageUrl()).into(h.imageView);
                    }
                } catch (Exception ignored) {
                }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        bindItem((ItemAdapter.ItemViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The view type is passed along but inflateViewHolder ignores it, so every row uses the
        // same layout.
        return inflateViewHolder(viewGroup, i);
    }

    /**
     * A non-static inner class, so the click handler can read the adapter's items and activity
     * directly.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CardView cardView;
        private TextView titleView;
        private ImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view1);
            titleView = itemView.findViewById(R.id.title1);
            imageView = itemView.findViewById(R.id.image1);
            // Only the card listens for clicks, so onClick's card_view1 check matches for every
            // click it receives.
            cardView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The adapter position is looked up at click time rather than stored at bind time,
            // because recycling changes which item a holder shows.
            final int position = getAdapterPosition();
            final ContentItem d = items.get(position);
            int viewId = v.getId();
            if (R.id.card_view1 == viewId) {
                Intent intent = new Intent(activity, details.class);
                // A null title becomes "NoTitle", so details always receives a non-null title for
                // its title view and action bar.
                if (d.getTitle() != null)
                    intent.putExtra("titlez1", d.getTitle());
                else intent.putExtra("titlez1", "NoTitle");
                // Content, image and video may be null; details checks each for null before using
                // it.
                intent.putExtra("contentz1", d.getContent());
                intent.putExtra("imagez1", d.getImageUrl());
                intent.putExtra("videoz1", d.getVideoUrl());
                // The counter is bumped before the new screen starts, so details' onCreate already
                // sees the new value.
                MainActivity.adCounter++;
                activity.startActivity(intent);
            }

        }
    }

}
