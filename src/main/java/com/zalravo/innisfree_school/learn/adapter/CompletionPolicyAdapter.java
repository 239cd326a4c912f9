package com.zalravo.innisfree_school.learn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalravo.innisfree_school.R;
import com.zalravo.innisfree_school.learn.holder.CompletionPolicyHolder;
import com.zalravo.innisfree_school.learn.model.CompletionPolicyModel;

import java.util.ArrayList;

/**
 * Shows one icon, label and value row per completion criterion.
 */
public class CompletionPolicyAdapter extends RecyclerView.Adapter<CompletionPolicyHolder> {
    ArrayList<CompletionPolicyModel> policies;

    /**
     * The context is not kept.
     */
    public CompletionPolicyAdapter(Context context) {
        super();
    }

    @Override
    public void onBindViewHolder(CompletionPolicyHolder holder, int position) {
        CompletionPolicyModel policy = policies.get(position);
        // A null image leaves the row without an icon.
        if (policy.image != null) {
            holder.ivIcon.setImageResource(policy.image);
        } else {
            holder.ivIcon.setImageDrawable(null);
        }
        holder.tvText.setText(policy.text);
        holder.tvValue.setText(policy.value);
    }

    @Override
    public CompletionPolicyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_icon_text_value, parent, false);
        return new CompletionPolicyHolder(view);
    }

    /**
     * Keeps the caller's list itself. It must be set before the count is read.
     */
    public void setPolicies(ArrayList<CompletionPolicyModel> policies) {
        this.policies = policies;
    }

    @Override
    public int getItemCount() {
        return policies.size();
    }
}
