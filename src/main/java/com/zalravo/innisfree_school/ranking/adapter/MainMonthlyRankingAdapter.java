/*
 * RecyclerView adapter for ranking rows: each row shows a zero-padded rank, the member's name and
 * store name, comma-grouped points and a circular profile image loaded with Glide. The rank list
 * is handed in through setRankList after construction, and itemLimit chooses between showing every
 * entry and capping at three rows. Row taps are forwarded to the supplied listener with the bound
 * position. MainMonthlyRankingHolder carries the five views, filled by ButterKnife when each
 * holder is created.
 */
package com.zalravo.innisfree_school.ranking.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.listener.AdapterListener;
import com.zalravo.innisfree_school.common.network.model.Rank;
import com.zalravo.innisfree_school.ranking.model.RankListData;
import com.zalravo.innisfree_school.common.util.DebugLog;
import com.zalravo.innisfree_school.common.util.DisplayUtil;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

public class MainMonthlyRankingAdapter extends RecyclerView.Adapter<MainMonthlyRankingAdapter.MainMonthlyRankingHolder> {

    /**
     * Null until setRankList is called. getItemCount and onBindViewHolder both read it, so it must
     * be set before the adapter is attached.
     */
    private RankListData rankList;
    private Context context;

    AdapterListener.IOnClickAdapter listener;
    /**
     * -1 means the full list; any other value means at most three rows.
     */
    private int itemLimit = 0;


    public MainMonthlyRankingAdapter(Context context, AdapterListener.IOnClickAdapter listener, int itemLimit){
        this.context = context;
        this.listener = listener;
        this.itemLimit = itemLimit;
    }

    @Override
    public void onBindViewHolder(@NonNull MainMonthlyRankingHolder holder, int position) {

        try {

            final Rank rank = rankList.getContent().get(position);
            // Pads to at least two digits: rank 7 becomes 07, while rank 123 keeps all three
            // digits as 123.
            String idx = String.format("%02d",rank.getRank());
            // Groups thousands with the locale's separator: 1234567 points become 1,234,567, shown
            // as 1,234,567P, and 950 stays 950P.
            DecimalFormat myFormatter = new DecimalFormat("#,###,###");
            String formattedPoint = myFormatter.format(rank.getPoint());
            String point = formattedPoint + "P";
            String name = rank.getMember().getName();
            String brandName = rank.getMember().getStoreName();

            holder.tvIdx.setText(idx);
            holder.tvPoint.setText(point);
            holder.tvName.setText(name);
            holder.tvBrandName.setText(brandName);

            String imgUrl = rank.getMember().getProfile().getResourceUri();
            DrawableTypeRequest glideRequest = Glide.with(context).load(imgUrl);
            glideRequest.placeholder(R.drawable.profile_medium);
            // Profile images skip the disk cache, so each load outside the memory cache fetches
            // the image again.
            glideRequest.diskCacheStrategy(DiskCacheStrategy.NONE);
            // Both callbacks return false, so Glide goes on with its default handling and applies
            // the loaded image, or the failure, to the target as usual.
            glideRequest.listener(new RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String model, Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    return false;
                }
            });
            glideRequest.into(holder.ivProfile);

            holder.ivProfile.setBorderWidth(DisplayUtil.dpToPx(context, 2.0F));
            // The leading 66 is the alpha byte in #AARRGGBB form, so the light grey border is
            // partly transparent.
            holder.ivProfile.setBorderColor(Color.parseColor("#66d5d5d5"));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time, not one looked up at click time.
                    listener.onAdapterItemClicked(position);
                }
            });

        } catch (Exception e){

            // A failure while binding, such as a missing member or profile, is only logged. Views
            // already set above keep their new values, and the rest keep what the recycled holder
            // last showed.
            DebugLog.logErrorTagged("MainMonthlyRanking", "error : " + e);
        }

    }

    @NonNull
    @Override
    public MainMonthlyRankingHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, so the row gets RecyclerView layout
        // params and RecyclerView adds it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cv_main_monthly_ranking,viewGroup,false);
        return new MainMonthlyRankingHolder(view);
    }

    // -1 shows the whole list; any other value shows only the top three
    @Override
    public int getItemCount() {

        // With 10 entries, -1 gives 10 rows and 0, 5 or any other value gives 3. With only 2
        // entries, every value other than -1 gives 2.
        if(itemLimit == -1) {
            return rankList.getContent().size();

        } else {
            return Math.min(3, rankList.getContent().size());
        }
    }


    public class MainMonthlyRankingHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_idx) public TextView tvIdx;
        @BindView(R.id.iv_profile)
        public CircleImageView ivProfile;
        @BindView(R.id.tv_name) public TextView tvName;
        @BindView(R.id.tv_brand_name) public TextView tvBrandName;
        @BindView(R.id.tv_point) public TextView tvPoint;


        public MainMonthlyRankingHolder(View itemView) {
            super(itemView);
            // Fills the five annotated fields from this row's view through the holder's view
            // binding.
            ButterKnife.bind(this, itemView);

        }
    }

    public void setRankList(RankListData rankList) {

        // Only stores the reference and sends no change notification. The activity calls this
        // before setAdapter, so the first layout sees the data.
        this.rankList = rankList;
    }
}
