/*
 * Shows a list of attachment file paths as rows, plus one trailing "add" row while fewer than
 * three files are listed. Each file row shows the file name without its directory or extension and
 * a delete icon; the add row shows a placeholder text and an add icon. Taps on the icons report
 * the row position to an AttachmentListener. addAttachment and removeAttachment change only the
 * list, and the adapter itself sends no change notifications.
 */
package com.zalravo.innisfree_school.qna.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.common.util.DebugLog;

import java.util.LinkedList;

public class AttachmentViewAdapter extends RecyclerView.Adapter<AttachmentViewAdapter.AttachmentViewHolder> {

    public AttachmentViewAdapter(Context context) {

    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_path) TextView tvPath;
        @BindView(R.id.iv_add) ImageView ivAdd;
        @BindView(R.id.iv_del) ImageView ivDel;

        public AttachmentViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives the delete and add taps and must be set through setListener before any icon is
     * tapped.
     */
    AttachmentListener listener;
    /**
     * Paths in the order added; a row's position is its index here.
     */
    LinkedList<String> attachments = new LinkedList<>();

    public void addAttachment(String path) {
        attachments.add(path);
    }

    public void removeAttachment(int index) {
        // Removes by index, so the int overload of LinkedList.remove is used, not removal by
        // value.
        attachments.remove(index);
    }

    public String getAttachment(int index) {
        return attachments.get(index);
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_attachment, viewGroup, false);
        return new AttachmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder viewHolder, int position) {
        // One-based row number. With two files, positions 0 and 1 give 1 and 2, which are file
        // rows; position 2 gives 3, which is greater than 2, so it is the add row.
        int curPos = position + 1;
        try {

            String name = "";

            // The row after the last attachment is the "add" row
            if(curPos > attachments.size()) {
                viewHolder.ivAdd.setVisibility(View.VISIBLE);
                viewHolder.ivDel.setVisibility(View.GONE);

                viewHolder.tvPath.setText("파일을 선택해주세요");
            } else {

                viewHolder.ivAdd.setVisibility(View.GONE);
                viewHolder.ivDel.setVisibility(View.VISIBLE);

                // For "/dir/a.b.jpg" the name is "a.b.jpg" and then "a.b". A path with no "/"
                // keeps its whole text, and a name such as ".x" keeps its dot because indexOf
                // returns 0.
                String fileName = attachments.get(position);
                name = fileName.substring(fileName.lastIndexOf("/")+1);
                if (name.indexOf(".") > 0) {
                    name = name.substring(0, name.lastIndexOf("."));
                }

                viewHolder.tvPath.setText(name);
            }



            // Both listeners are set on every row, even though only one icon is visible, and each
            // reports the position captured at bind time.
            viewHolder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDelete(position);
                }
            });


            viewHolder.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdd(position);
                }
            });

        } catch (Exception ex) {
            // Any failure is only logged, so the row may be left partly bound.
            DebugLog.logErrorTagged("AttachmentViewHolder", "error : " + ex);
        }
    }

    @Override
    public int getItemCount() {

        // One extra "add" row until three files are attached
        int count = attachments.size();
        // Three files give three rows and no add row; two files give three rows, the last being
        // the add row.
        if(count == 3) {
            return count;
        }
        count = count + 1;
        return count;
    }


    /**
     * Counts only files, unlike getItemCount, which may include the add row.
     */
    public int getAttachmentCount() {
        return attachments.size();
    }

    public void setListener(AttachmentListener listener) {
        this.listener = listener;
    }



    /**
     * Both methods receive the adapter position of the tapped row.
     */
    public interface AttachmentListener {
        void onDelete(Integer idx);
        void onAdd(Integer idx);
    }

}
