/*
 * Builds the pages of a ViewPager, one per image URL, each showing its image loaded with Glide.
 * After an image has loaded, it becomes pinch-zoomable. The caller must pass the URL array through
 * setImageUrls before the pager asks for a count, because the array starts null and getCount reads
 * its length. A tap on a zoomable image reports index 0 to the listener given to setListener. A
 * click listener must be set before any image can be tapped.
 */
package com.zalravo.innisfree_school.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.listener.AdapterListener;

public class ImageSlideAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setImageUrls. Each page index is used directly as an index into this array.
     */
    private String[] imageUrls;

    AdapterListener.IOnClickAdapter listener;


    public ImageSlideAdapter(Context context){
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int i) {


        // The inflater is fetched again from the context for every page and overwrites the field.
        // Nothing else reads the field.
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent. The page is attached to the container further down, at index 0.
        View v = inflater.inflate(R.layout.pager_image_slide, null);
        final ImageView imageView = (ImageView) v.findViewById(R.id.iv_image);

        com.bumptech.glide.DrawableTypeRequest thumbnail = com.bumptech.glide.Glide.with(context).load(imageUrls[i]);
        // SOURCE keeps the original downloaded data in Glide's disk cache, so revisiting a page
        // skips the network.
        thumbnail.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE);
        thumbnail.listener(new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable>() {
            com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> self = this;
            // Each page's request listener keeps its own attacher. It is created on the first
            // successful load and only refreshed on later loads.
            uk.co.senab.photoview.PhotoViewAttacher attacher = null;
            @Override
            public boolean onException(Exception e, String s, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide's default path for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, String s, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.drawable.GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                // attach the zoom handler on the first load, refresh it on later loads
                if(attacher != null) attacher.update();
                else {
                    attacher = new uk.co.senab.photoview.PhotoViewAttacher(imageView);
                    attacher.setOnViewTapListener(new uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener() {
                        @Override
                        public void onViewTap(View view, float x, float y) {
                            // Reports 0 whatever the page index i is, so the listener cannot tell
                            // which page was tapped.
                            listener.onAdapterItemClicked(0);
                        }
                    });
                }
                // Returning false lets Glide still set the drawable on the ImageView itself.
                return false;
            }

        });
        thumbnail.into(imageView);


        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ((ViewPager) container).addView(v, 0);
        return v;
    }

    /**
     * The object passed in is the page view returned by instantiateItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    // forces every page to be recreated on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, so identity comparison is enough.
        return view == object;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setListener(AdapterListener.IOnClickAdapter listener){
        this.listener = listener;
    }

}
