/*
 * Binds each entry of a ListChunk of SNS posts to a reused row view for a ListView. getView parses
 * the post's JSON-string fields (contents, auditor, register, tags) through Function helpers. It
 * then fills the row's header, text, tags, link, media block and counters, showing or hiding parts
 * by post type and by whether the writer is unregistered. Child views are looked up once per
 * inflated row and kept in a ViewHolder stored as the row's tag, so a recycled row still carries
 * the previous post's visibility and text until this bind sets them. Tapping the heart sends a
 * like toggle through Function.goNetwork and writes the new state back into the post object so a
 * later rebind matches.
 */
package com.zalravo.innisfree_school.sns;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.DownloadBitmapMp4;
import com.zalravo.innisfree_school.common.DynamicValueObject;
import com.zalravo.innisfree_school.common.Function;
import com.zalravo.innisfree_school.common.ListChunk;
import com.zalravo.innisfree_school.common.Util;
import com.zalravo.innisfree_school.common.util.DebugLog;

import com.bumptech.glide.Glide;

/**
 * sns 리스트 어댑터
 */
public class SnsListAdapter extends BaseAdapter {
    /** 변수 선언(전역) */
    Context context;                // context
    /**
     * Holds the posts; getCount and getItem read straight from it, so the list shows whatever this
     * object holds when it redraws.
     */
    ListChunk chunk;                // 데이터 객체
    LayoutInflater inflater;

    public SnsListAdapter(Context context, ListChunk chunk) {
        this.context = context;
        this.chunk = chunk;

        // The inflater is fetched once here and reused for every new row in getView.
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public DynamicValueObject getItem(int position) {
        return chunk.getDVO(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public int getCount() {
        return chunk.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means there is no row to recycle, so the layout is inflated and each
        // child view is looked up once and cached in a new ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_view_adapter_sns, parent, false);

            holder = new ViewHolder();
            // 프로필 사진
            holder.photo = (ImageView) convertView.findViewById(R.id.ivPhoto);
            // 매장명
            holder.storeName = (TextView) convertView.findViewById(R.id.tvStoreName);
            // 뷰티스쿨 헤드 | 팀원
            holder.headName = (TextView) convertView.findViewById(R.id.tvHeadName);
            // 사용자 이름
            holder.userName = (TextView) convertView.findViewById(R.id.tvUserName);
            // 날짜
            holder.date = (TextView) convertView.findViewById(R.id.tvDtm);
            // 내용
            holder.content = (TextView) convertView.findViewById(R.id.tvContent);
            // 태그
            holder.tags = (TextView) convertView.findViewById(R.id.tvTag);

            // 이미지 1개일 때 뷰
            holder.contentImage01 = (ImageView) convertView.findViewById(R.id.contentImg01);

            // 이미지 2개 이상일 때 뷰
            holder.contentImage02Layout = (LinearLayout) convertView.findViewById(R.id.linContentImg02);
            // The pair view has room for only the first two images; any further images are
            // represented by the imageCount badge.
            holder.contentImage02First = (ImageView) convertView.findViewById(R.id.contentImg02_1);
            holder.contentImage02Second = (ImageView) convertView.findViewById(R.id.contentImg02_2);
            holder.imageCount = (TextView) convertView.findViewById(R.id.tvCount);

            // 비디오 뷰
            holder.video = (JzvdStd) convertView.findViewById(R.id.videoView);

            // 뷰 수
            holder.viewCount = (TextView) convertView.findViewById(R.id.tvViewCnt);
            // 좋아요
            holder.heart = (TextView) convertView.findViewById(R.id.tvHeart);
            // 댓글 수
            holder.replyCount = (TextView) convertView.findViewById(R.id.tvReplyCnt);
            // 링크 레이아웃
            holder.linkLayout = (LinearLayout) convertView.findViewById(R.id.linLink);
            // 링크 타이틀
            holder.linkTitle = (TextView) convertView.findViewById(R.id.tvLinkTitle);
            // 링크 Url
            holder.linkUrl = (TextView) convertView.findViewById(R.id.tvLink);
            // 게시물 상단 고정 표시
            holder.pick = (ImageView) convertView.findViewById(R.id.pick);

            // Storing the holder as the row's tag lets the else branch recover the cached views
            // without repeating findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 게시물 정보
        final DynamicValueObject dataObj = this.chunk.getDVO(position);
        // id is captured as final so the heart's click listener can send it for this post.
        final String id = dataObj.getString("id");
        // contents arrives as a JSON string and is parsed into its own object; type, images,
        // video, body and link fields are all read from it.
        final DynamicValueObject contents = Function.DynamicValueObjectJson(dataObj.getString("contents"));
        DynamicValueObject type = null;

        // A missing type, or a parse failure caught below, leaves type null, which later hides all
        // media views for this row.
        try {
            type = Util.chkNull(contents.getString("type")) ? null : Function.DynamicValueObjectJson(contents.getString("type"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 작성자
        DynamicValueObject auditor = Function.DynamicValueObjectJson(dataObj.getString("auditor"));

        // 사용자 정보
        DynamicValueObject registorInfo = Function.DynamicValueObjectJson(auditor.getString("register"));
        final String profileUrl = Function.DynamicValueObjectJson(registorInfo.getString("profile")).getString("resourceUri");
        // A writer whose name is the literal text "null" counts as unregistered: name and body are
        // replaced with fixed strings, link and media are hidden, and the counters and date are
        // hidden at the end.
        final boolean isUnRegister = registorInfo.getString("name").equals("null");

        // 상단 고정 여부
        if ("1".equals(dataObj.getString("fix"))) {
            // Only a fix value of exactly "1" shows the pin icon; any other value, including a
            // missing one, hides it.
            holder.pick.setVisibility(View.VISIBLE);
        } else {
            holder.pick.setVisibility(View.GONE);
        }

        // 프로필사진 이미지 처리
        com.bumptech.glide.DrawableTypeRequest requestBuilder = null;
        // With a profile URL the image is loaded and center-cropped; otherwise the bundled default
        // profile image is loaded. Either request goes into the same ImageView, so a recycled row
        // gets a new image in both cases.
        if (!Util.chkNull(profileUrl)) {
            requestBuilder = Glide.with(context).load(profileUrl);
            requestBuilder.centerCrop();
        } else {
            requestBuilder = Glide.with(context).load(R.drawable.profile_img);
        }
        requestBuilder.into(holder.photo);

        // 매장명
        if (Util.chkNull(registorInfo.getString("storeName"))) {
            holder.storeName.setText("");
        } else {
            // The " | " separator is added only when there is a store name, so an empty field
            // leaves no stray bar; headName below follows the same rule.
            holder.storeName.setText(" | " + registorInfo.getString("storeName"));
        }

        // 뷰티스쿨 헤드 | 팀원
        if (Util.chkNull(registorInfo.getString("responsibilityName"))) {
            holder.headName.setText("");
        } else {
            holder.headName.setText(" | " + registorInfo.getString("responsibilityName"));
        }

        // 사용자 이름 및 내용
        if (isUnRegister) {
            holder.userName.setText(this.context.getString(R.string.unRegisterUser));
            holder.content.setText(this.context.getString(R.string.unRegisterMsg));
        } else {
            holder.userName.setText(registorInfo.getString("name"));
            holder.content.setText(contents.getString("body"));
        }


        // 날짜
        try {
            // time is parsed as a long and formatted by Util.LongChagneDate with the pattern
            // yyyy.MM.dd; a non-numeric value makes parseLong throw, and the catch leaves the date
            // text as the recycled row had it.
            String dtm = Util.LongChagneDate(Long.parseLong(registorInfo.getString("time")), "yyyy.MM.dd");
            holder.date.setText(dtm);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 태그
        ListChunk chunk = Function.ListChunkJson(dataObj.getString("tags"));
        // Builds the tag line from the tags array, which this local chunk holds, shadowing the
        // adapter's post list. Null entries are skipped and a space goes only between tags, so
        // names a and b give "#a #b".
        String tag = "";
        for (int i=0; i<chunk.size(); i++) {
            DynamicValueObject dvo = chunk.getDVO(i);
            if (dvo != null) {
                if (!tag.equals("")) {
                    tag += " ";
                }

                tag += "#" + dvo.getString("name");
            }
        }

        // An empty result hides the tag view; the other branch sets it visible again because a
        // recycled row may have hidden it.
        if (tag.equals("")) {
            holder.tags.setVisibility(View.GONE);
        } else {
            holder.tags.setVisibility(View.VISIBLE);
            holder.tags.setText(tag);
        }

        final String linkName = contents.getString("linkName");
        final String linkUrl = contents.getString("linkUrl");

        // 링크 정보
        if (Util.chkNull(linkName) || Util.chkNull(linkUrl) || isUnRegister) {
            // The link block needs both a name and a URL and a registered writer; if any of these
            // fails it is hidden.
            holder.linkLayout.setVisibility(View.GONE);
        } else {
            holder.linkLayout.setVisibility(View.VISIBLE);
            holder.linkTitle.setText(linkName);
            holder.linkUrl.setText(linkUrl);
            // The URL is kept on the view's tag and read back from v in the listener, so a tap
            // opens the URL set by the latest bind of this row.
            holder.linkLayout.setTag(linkUrl);

            holder.linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW with the parsed URI lets the system choose an app to open it;
                    // startActivity is called on the adapter's context.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(v.getTag() + ""));
                    context.startActivity(intent);
                }
            });
        }

        // Media views are chosen per type: IMAGE with one image shows the single view, IMAGE with
        // two or more shows the pair, VIDEO with a URL shows the player. TEXT, any other value, a
        // null type or an unregistered writer hides all three.
        if (type == null || isUnRegister) {
            // 이미지 1개일 때 뷰
            holder.contentImage01.setVisibility(View.GONE);

            // 이미지 2개 이상일 때 뷰
            holder.contentImage02Layout.setVisibility(View.GONE);

            // 비디오 뷰
            holder.video.setVisibility(View.GONE);
        } else {
            // 이미지
            if ("IMAGE".equals(type.getString("value"))) {
                ListChunk images = Function.ListChunkJson(contents.getString("images"));

                if (images.size() == 1) {
                    holder.contentImage01.setVisibility(View.VISIBLE);
                    // 이미지 2개 이상일 때 뷰
                    holder.contentImage02Layout.setVisibility(View.GONE);

                    // 비디오 뷰
                    holder.video.setVisibility(View.GONE);

                    DynamicValueObject obj = images.getDVO(0);
                    // The empty-string prefix turns a null resourceUri into the text "null"
                    // instead of passing null to Glide.
                    com.bumptech.glide.DrawableTypeRequest request = Glide.with(context).load("" + obj.getString("resourceUri"));
                    request.into(holder.contentImage01);
                } else if (images.size() > 1) {
                    // 이미지 1개일 때 뷰
                    holder.contentImage01.setVisibility(View.GONE);

                    // 이미지 2개 이상일 때 뷰
                    holder.contentImage02Layout.setVisibility(View.VISIBLE);

                    // 비디오 뷰
                    holder.video.setVisibility(View.GONE);

                    DynamicValueObject obj = images.getDVO(0);
                    com.bumptech.glide.DrawableTypeRequest request = Glide.with(context).load("" + obj.getString("resourceUri"));
                    request.into(holder.contentImage02First);

                    obj = images.getDVO(1);
                    request = Glide.with(context).load("" + obj.getString("resourceUri"));
                    request.into(holder.contentImage02Second);

                    // The badge counts the images after the first, so three images show "+2" while
                    // two are displayed.
                    holder.imageCount.setText("+" + (images.size()-1));
                }
            } else if ("VIDEO".equals(type.getString("value"))) {
                // 비디오
                DynamicValueObject videoObj = Function.DynamicValueObjectJson(contents.getString("video"));
                String videoUrl = videoObj.getString("resourceUri");

                if (!Util.chkNull(videoUrl + "")) {
                    // 이미지 1개일 때 뷰
                    holder.contentImage01.setVisibility(View.GONE);

                    // 이미지 2개 이상일 때 뷰
                    holder.contentImage02Layout.setVisibility(View.GONE);

                    // 비디오 뷰
                    holder.video.setVisibility(View.VISIBLE);

                    DebugLog.logDebugTagged("비디오 url", videoUrl.replaceAll("\\\\", ""));
                    holder.video.setUp(videoUrl.replaceAll("\\\\", ""), "", 0);
                    // 썸네일이 없으면 영상에서 추출, 있으면 저장된 비트맵 사용
                    if (holder.video.getTag() == null) {
                        // When the player view has no tag, a DownloadBitmapMp4 task is started for
                        // resourceUri; when it has one, the tag is cast to Bitmap and shown as the
                        // thumbnail.
                        DownloadBitmapMp4 downloadBitmap = new DownloadBitmapMp4(holder.video);
                        downloadBitmap.execute(videoObj.getString("resourceUri"));
                    } else {
                        holder.video.thumbImageView.setImageBitmap((Bitmap) holder.video.getTag());
                    }
                }
            } else if ("TEXT".equals(type.getString("value"))) {
                // 이미지 1개일 때 뷰
                holder.contentImage01.setVisibility(View.GONE);

                // 이미지 2개 이상일 때 뷰
                holder.contentImage02Layout.setVisibility(View.GONE);

                // 비디오 뷰
                holder.video.setVisibility(View.GONE);
            } else {
                // 이미지 1개일 때 뷰
                holder.contentImage01.setVisibility(View.GONE);

                // 이미지 2개 이상일 때 뷰
                holder.contentImage02Layout.setVisibility(View.GONE);

                // 비디오 뷰
                holder.video.setVisibility(View.GONE);
            }
        }

        // 좋아요
        // 내가 좋아요 눌렀는지 여부
        final boolean like = Boolean.parseBoolean(dataObj.getString("like"));

        // The heart icon follows like from the post data: heart_icon when liked, heart_icon_2
        // otherwise.
        Drawable drawable = null;
        if (like) {
            drawable = context.getResources().getDrawable(R.drawable.heart_icon);
            holder.heart.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.heart_icon_2);
            holder.heart.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        // The current state lives on the heart's tag so each tap flips the state the view now
        // shows, not the one captured at bind time.
        holder.heart.setTag(like);
        final ViewHolder finalHolder = holder;
        holder.heart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing like field parses as false at bind time, so the first tap sends true.
                boolean isLike = !(Boolean)v.getTag();

                DynamicValueObject pDvo = new DynamicValueObject();
                pDvo.addValue("id", id);
                pDvo.addValue("like", isLike);

                // The toggle is sent with the post id and the new state under request code 134;
                // the icon and count below are changed right after, in this same handler.
                Function.goNetwork(Function.makeParam(pDvo), Function.getToken(context), 134, context);

                TextView tvHeart = (TextView) v;
                Drawable drawable = null;

                Resources resources = context.getResources();

                if (isLike) {
                    drawable = resources.getDrawable(R.drawable.heart_icon);
                    finalHolder.heart.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    // The count is read from the heart's own text, so a tap that likes a heart
                    // showing 5 makes it 6; the text must hold a plain integer or parseInt throws.
                    int count = Integer.parseInt(tvHeart.getText() + "");
                    tvHeart.setText(++count + "");
                } else {
                    drawable = resources.getDrawable(R.drawable.heart_icon_2);
                    finalHolder.heart.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                    int count = Integer.parseInt(tvHeart.getText() + "");
                    tvHeart.setText(--count + "");
                }

                v.setTag(isLike);
                // The row's data keeps the new state, so a rebind shows it.
                dataObj.addValue("like", isLike);
                // Writing like and likesCount back into the post object makes the next bind of
                // this position show the tapped state and count.
                dataObj.addValue("likesCount", tvHeart.getText());
            }
        });

        // 조회수
        holder.viewCount.setText(String.format(context.getString(R.string.cnt), dataObj.getIntValue("viewCount")));
        // 좋아요 수
        holder.heart.setText(dataObj.getIntValue("likesCount") + "");
        // 댓글 수
        holder.replyCount.setText(dataObj.getIntValue("commentCount") + "");
        // 게스트 유저는 좋아요 및 아래 항목 숨김
        int visibility = isUnRegister ? View.GONE : View.VISIBLE;
        // Unregistered writers lose the heart, reply count, view count and date; other rows set
        // them visible again because rows are reused.
        holder.heart.setVisibility(visibility);
        holder.replyCount.setVisibility(visibility);
        holder.viewCount.setVisibility(visibility);
        holder.date.setVisibility(visibility);

        return convertView;
    }

    /**
     * Caches one row's child views; created once per inflated row and reused each time that row is
     * recycled.
     */
    private class ViewHolder {
        ImageView photo;                        // 프로필 사진
        TextView storeName;                     // 스토어
        TextView headName;                      // 뷰티스쿨 헤드
        TextView userName;                      // 사용자 이름
        TextView date;                          // 작성일자
        TextView content;                       // 내용
        TextView tags;                          // 태그

        // 이미지 1개일 때 뷰
        ImageView contentImage01;

        // 이미지 2개 이상일 때 뷰
        LinearLayout contentImage02Layout;
        ImageView contentImage02First;
        ImageView contentImage02Second;
        TextView imageCount;

        // 비디오 뷰
        JzvdStd video;

        TextView viewCount;                     // 조회수
        TextView heart;                         // 좋아요
        TextView replyCount;                    // 댓글 수

        // 링크
        LinearLayout linkLayout;
        TextView linkTitle;
        TextView linkUrl;

        ImageView pick;                         // 고정 이미지
    }
}
