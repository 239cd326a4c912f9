/*
 * Binds each reply of a board post to a recycled row in the reply list of SNSDetailActivity,
 * reading author, text, images and like state from a ListChunk of DynamicValueObject items whose
 * nested author data arrives as JSON strings. getView inflates a row only when none is recycled,
 * caches its child views in a ReplyViewHolder kept as the view's tag, then resets every text,
 * image, visibility and click listener on each bind so reused rows carry no stale content. Click
 * handlers send requests through Function.goNetwork with the board index and reply id, open the
 * edit or photo screens, or call back into the activity to reload replies or show the reply form.
 */
package com.zalravo.innisfree_school.sns;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.DynamicValueObject;
import com.zalravo.innisfree_school.common.Function;
import com.zalravo.innisfree_school.common.ListChunk;
import com.zalravo.innisfree_school.common.PhotoViewer;
import com.zalravo.innisfree_school.common.Preference;
import com.zalravo.innisfree_school.common.Util;
import com.zalravo.innisfree_school.common.ui.dialog.BaseDialog;
import com.zalravo.innisfree_school.common.ui.dialog.PublicDialog;

import com.bumptech.glide.Glide;

public class SNSReplyListAdapter extends BaseAdapter {
    /**
     * Board index included in every request and passed to the edit screen along with each reply
     * id.
     */
    String boardIdx;
    /**
     * Owning screen: it supplies resources, the auth token, the context for starting activities,
     * and the loadReplies and showReplyForm callbacks used from row clicks.
     */
    SNSDetailActivity activity;
    LayoutInflater inflater;
    /**
     * Backing data: row i in the list view shows item i here, and getCount reports its size.
     */
    ListChunk list;

    /**
     * Cache of one row's child views, created only when a row is inflated and then reached through
     * the row's tag, so findViewById runs once per inflated row rather than on every bind.
     */
    private class ReplyViewHolder {
        ImageView photo;
        TextView storeName;
        TextView headName;
        TextView userName;
        TextView date;
        TextView content;
        HorizontalScrollView photoScroll;
        LinearLayout photoContainer;
        ImageView moreButton;
        TextView likeCount;
        TextView replyButton;
        LinearLayout replyLayout;
    }

    /**
     * The LayoutInflater is fetched from the activity once here so every row inflation reuses it.
     */
    public SNSReplyListAdapter(SNSDetailActivity activity, ListChunk mlist, String boardIdx) {
        this.activity = activity;
        this.list = mlist;
        this.boardIdx = boardIdx;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Creates a fresh thumbnail for the photo strip: an 80dp square with a 5dp right margin,
     * converted to pixels with the screen density, so at density 2.0 it is 160 by 160 px with a 10
     * px gap. LinearLayout params are used because the view is added to the LinearLayout
     * photoContainer.
     */
    private ImageView makeThumbnailView() {
        ImageView temp = new ImageView(activity);
        final int photoWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                80, activity.getResources().getDisplayMetrics());
        final int photoHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                80, activity.getResources().getDisplayMetrics());

        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(photoWidth, photoHeight);
        int marginRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, activity.getResources().getDisplayMetrics());
        lay.rightMargin = marginRight;
        temp.setLayoutParams(lay);

        return temp;
    }

    @Override
    public DynamicValueObject getItem(int position) {
        return list.getDVO(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Every position reports id 0, so rows cannot be told apart by id.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ReplyViewHolder holder = null;
        View lc = convertView;

        // With no recycled view, the row is inflated, its children are looked up once and the
        // holder is stored on the view's tag; otherwise the holder stored there is reused.
        if (convertView == null) {

            lc = inflater.inflate(R.layout.list_view_adapter_reply, parent, false);
            holder = new ReplyViewHolder();

            holder.photo = (ImageView) lc.findViewById(R.id.ivPhotoRow);
            holder.storeName = (TextView) lc.findViewById(R.id.tvStoreNameRow);
            holder.headName = (TextView) lc.findViewById(R.id.tvHeadNameRow);
            holder.userName = (TextView) lc.findViewById(R.id.tvUserNameRow);
            holder.date = (TextView) lc.findViewById(R.id.tvDtmRow);
            holder.content = (TextView) lc.findViewById(R.id.tvContentRow);
            holder.photoScroll = (HorizontalScrollView) lc.findViewById(R.id.scrollPhoto);
            holder.photoContainer = (LinearLayout) lc.findViewById(R.id.photos);
            holder.moreButton = (ImageView) lc.findViewById(R.id.btnMore);
            lc.findViewById(R.id.line01);
            holder.replyLayout = (LinearLayout) lc.findViewById(R.id.linRePly);
            holder.likeCount = (TextView) lc.findViewById(R.id.tvHeartReply);
            holder.replyButton = (TextView) lc.findViewById(R.id.btnReplyRe);

            lc.setTag(holder);
        } else {
            holder = (ReplyViewHolder) lc.getTag();
        }

        // The author record is nested JSON: the item's auditor string is parsed, its register
        // string is parsed again, and the profile string inside that is parsed a third time for
        // the avatar.
        final DynamicValueObject item = list.getDVO(position);
        String id = item.getString("id");
        final String contents = item.getString("contents");
        final ListChunk images = Function.ListChunkJson(item.getString("images"));
        final DynamicValueObject auditor = Function.DynamicValueObjectJson(Function.DynamicValueObjectJson(item.getString("auditor")).getString("register"));
        final DynamicValueObject profile = Function.DynamicValueObjectJson(auditor.getString("profile"));
        // An author whose name is the literal text null counts as unregistered; this flag later
        // swaps in a placeholder name and message and hides the row's actions.
        boolean isUnRegister = auditor.getString("name").equals("null") ? true : false;

        // Util.chkNull on the avatar URL chooses between the bundled default profile image and the
        // remote URL; either way Glide loads into the same ImageView, replacing whatever a
        // recycled row showed.
        String photoUrl = profile.getString("resourceUri");
        (Util.chkNull(photoUrl) ?
                Glide.with(activity).load(R.drawable.profile_img) : Glide.with(activity).load(photoUrl))
                .into(holder.photo);

        // Store and responsibility names get a leading separator only when present; the empty
        // setText clears text left over from a recycled row.
        if (Util.chkNull(auditor.getString("storeName")))
            holder.storeName.setText("");
        else
            holder.storeName.setText(" | " + auditor.getString("storeName"));

        if (Util.chkNull(auditor.getString("responsibilityName")))
            holder.headName.setText("");
        else
            holder.headName.setText(" | " + auditor.getString("responsibilityName"));
        if (isUnRegister) {
            holder.userName.setText(activity.getString(R.string.unRegisterUser));
            holder.content.setText(activity.getString(R.string.unRegisterMsg));
        } else {
            holder.userName.setText(auditor.getString("name"));
            holder.content.setText(contents);
        }

        // The author's time field is parsed as a long and formatted with the pattern yyyy.MM.dd
        // HH:mm; a non-numeric value makes Long.parseLong throw NumberFormatException during
        // binding.
        String date = Util.LongChagneDate(Long.parseLong(auditor.getString("time")), "yyyy.MM.dd HH:mm");
        holder.date.setText(date);

        // Thumbnails are rebuilt on every bind, and the container is emptied first so a recycled
        // row does not keep the previous reply's photos. With no images the strip is hidden
        // instead, which also hides any old thumbnails still inside it.
        if (images.size() > 0) {

            final int imagesSize = images.size();
            holder.photoContainer.removeAllViews();
            holder.photoScroll.setVisibility(View.VISIBLE);

            for (int index = 0; index < imagesSize; index++) {
                ImageView photoView = makeThumbnailView();
                final DynamicValueObject photo = images.getDVO(index);

                // Appending an empty string yields a String even if getString returns null, in
                // which case Glide receives the text null.
                com.bumptech.glide.DrawableTypeRequest img = Glide.with(activity).load(photo.getString("resourceUri") + "");
                img.centerCrop();
                img.into(photoView);

                // Each listener captures its own photo record, so tapping a thumbnail opens
                // PhotoViewer with that image's URL.
                photoView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, PhotoViewer.class);
                        intent.putExtra("url", photo.getString("resourceUri") + "");
                        activity.startActivity(intent);
                    }
                });
                holder.photoContainer.addView(photoView);
            }
        } else {
            holder.photoScroll.setVisibility(View.GONE);
        }
        // The reply id rides on the button's tag and is read back as _id in the click handler; it
        // is reset on each bind, so the popup acts on the reply currently shown.
        holder.moreButton.setTag(id);
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String _id = v.getTag() + "";
                String[] itemsarr;

                // The menu depends on ownership: the signed-in user's own replies offer update and
                // delete, while anyone else's offer only report. Click positions follow this
                // array, so position 1 only exists for owners.
                if (auditor.getString("userId").equals(Preference.INSTANCE.getUserId(activity)))
                    itemsarr = new String[]{activity.getResources().getString(R.string.update), activity.getResources().getString(R.string.delete2)};
                else
                    itemsarr = new String[]{activity.getResources().getString(R.string.report)};

                final AlertDialog.Builder popDialog = new AlertDialog.Builder(activity);

                View popLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_list, null);
                popDialog.setView(popLayout);

                ListView popList = (ListView) popLayout.findViewById(R.id.listView1);
                ArrayAdapter<String> popAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, itemsarr);
                popList.setAdapter(popAdapter);

                final AlertDialog dd = popDialog.show();
                popList.setOnItemClickListener(

                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                dd.dismiss();

                                // Position 0 means update for owners and report for others, so
                                // ownership is checked again here rather than trusting the
                                // position alone.
                                switch (position) {
                                    case 0:
                                        if (auditor.getString("userId").equals(Preference.INSTANCE.getUserId(activity))) {

                                            Intent replyEdit = new Intent(activity, SNSReplyEditActivity.class);
                                            replyEdit.putExtra("contents", contents);
                                            replyEdit.putExtra("images", item.getString("images"));
                                            replyEdit.putExtra("boardIdx", boardIdx);
                                            // A reply deeper than level 1 is edited as a child:
                                            // its parentId goes as commentId and its own id as
                                            // childId, while a top-level reply sends its own id as
                                            // commentId. Request code 1010 routes the result back
                                            // to the activity's onActivityResult.
                                            if (item.getIntValue("depth") > 1) {
                                                replyEdit.putExtra("commentId", item.getString("parentId"));
                                                replyEdit.putExtra("childId", _id);
                                            } else {
                                                replyEdit.putExtra("commentId", _id);
                                            }


                                            activity.startActivityForResult(replyEdit, 1010);
                                        } else {

                                            // Reporting waits for a yes/no confirmation; the toast
                                            // follows the goNetwork call directly, with no check
                                            // of its result here.
                                            Util.yesno(activity, activity.getResources().getString(R.string.reportComment),
                                                    new PublicDialog.OnDialogPositiveListener() {

                                                        @Override
                                                        public void onClickPositive(BaseDialog dlg) {

                                                            DynamicValueObject jsonParam = new DynamicValueObject();
                                                            jsonParam.addValue("boardIdx", boardIdx);
                                                            jsonParam.addValue("id", _id);
                                                            String param = Function.makeParam(jsonParam);
                                                            // 133: report reply request
                                                            Function.goNetwork(param, activity.token, 133, activity);
                                                            Toast.makeText(activity, activity.getResources().getString(R.string.reportCommentDone), Toast.LENGTH_LONG).show();
                                                            dlg.dismiss();
                                                        }
                                                    }
                                                    , null);
                                        }

                                        break;
                                    case 1:

                                        // Delete also asks for confirmation, then sends the
                                        // request and calls loadReplies so the activity refreshes
                                        // the list.
                                        Util.yesno(activity, activity.getResources().getString(R.string.deleteComment),
                                                new PublicDialog.OnDialogPositiveListener() {

                                                    @Override
                                                    public void onClickPositive(BaseDialog dlg) {

                                                        DynamicValueObject jsonParam = new DynamicValueObject();
                                                        jsonParam.addValue("boardIdx", boardIdx);
                                                        jsonParam.addValue("id", _id);
                                                        String param = Function.makeParam(jsonParam);
                                                        // 132: delete reply request
                                                        Function.goNetwork(param, activity.token, 132, activity);

                                                        activity.loadReplies();
                                                        dlg.dismiss();
                                                    }
                                                }
                                                , null);

                                        break;
                                }
                            }
                        });
            }

        });

        // The likes field is text; Boolean.parseBoolean gives true only for the word true ignoring
        // case, so a missing or other value shows as not liked.
        boolean isLike = Boolean.parseBoolean(item.getString("likes"));
        int likesCount = item.getIntValue("likesCount");
        Drawable like = null;
        holder.likeCount.setText(likesCount + "");

        if (isLike) {
            like = activity.getResources().getDrawable(R.drawable.like_small_on);
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(like, null, null, null);
        } else {
            like = activity.getResources().getDrawable(R.drawable.like_small_off);
            holder.likeCount.setCompoundDrawablesWithIntrinsicBounds(like, null, null, null);
        }

        // The view's tag holds the current like state so each click can flip it without reading
        // the item again.
        holder.likeCount.setTag(isLike);
        final ReplyViewHolder holderRef = holder;
        holder.likeCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DynamicValueObject jsonParam;
                String param;

                // The new state is sent, then the icon and count are updated locally by parsing
                // the displayed number: a shown count of 4, not yet liked, becomes liked with 5,
                // and a second click returns it to 4. Storing the new state in the tag lets the
                // next click flip it back.
                boolean _likes = !((Boolean) v.getTag());
                jsonParam = new DynamicValueObject();
                jsonParam.addValue("boardIdx", boardIdx);
                jsonParam.addValue("id", id);
                jsonParam.addValue("like", _likes);
                param = Function.makeParam(jsonParam);
                // 141: like/unlike reply request
                Function.goNetwork(param, Function.getToken(activity), 141, activity);

                TextView textView = (TextView) v;
                Resources res = activity.getResources();
                if (_likes) {
                    Drawable tempDrawable = res.getDrawable(R.drawable.like_small_on);
                    holderRef.likeCount.setCompoundDrawablesWithIntrinsicBounds(tempDrawable, null, null, null);

                    int index = Integer.parseInt(textView.getText() + "");
                    textView.setText((index + 1) + "");
                } else {
                    Drawable tempDrawable = res.getDrawable(R.drawable.like_small_off);
                    holderRef.likeCount.setCompoundDrawablesWithIntrinsicBounds(tempDrawable, null, null, null);
                    int index = Integer.parseInt(textView.getText() + "");
                    textView.setText((index - 1) + "");
                }

                v.setTag(_likes);
            }
        });

        // The author's name is captured per bind for the reply form's prompt, and the tag holds
        // this reply's id, which the form receives as the reply target.
        final String name = auditor.getString("name");
        holder.replyButton.setTag(id);
        holder.replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.showReplyForm(v.getTag() + "", "Reply to " + name);

            }
        });

        Resources res = activity.getResources();
        float factor = res.getDisplayMetrics().density;

        // Replies deeper than level 1 hide their reply button and show replyLayout instead;
        // top-level replies show the button and hide that layout.
        if (item.getIntValue("depth") > 1) {
            holder.replyButton.setVisibility(View.GONE);
            holder.replyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.replyButton.setVisibility(View.VISIBLE);
            holder.replyLayout.setVisibility(View.GONE);
        }

        View bottomReply = lc.findViewById(R.id.bottomReply);
        // The date is hidden for unregistered authors and shown for everyone else.
        if (isUnRegister) {
            bottomReply.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.GONE);
            holder.date.setVisibility(View.GONE);
        } else {
            bottomReply.setVisibility(View.VISIBLE);
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.date.setVisibility(View.VISIBLE);
        }


        return lc;
    }
}
