/*
 * Shows a list of strings in a RecyclerView, one per row, by inflating layout_textview and setting
 * its tv_show_text view. The framework callbacks delegate to createTextHolder and bindTextHolder.
 * getItemCount and binding both read the public texts list directly, so changes to that list need
 * a RecyclerView notify call before they show.
 */
package com.belmelio.leque.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmelio.leque.R;

import java.util.ArrayList;

public class TextListAdapter extends RecyclerView.Adapter {

    /**
     * Must be non-null by the time the RecyclerView asks for the count, since getItemCount calls
     * size on it.
     */
    public ArrayList<String> texts = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns TextViewHolder instances.
        bindTextHolder((TextViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTextHolder(parent, viewType);
    }

    public TextListAdapter(ArrayList<String> texts) {
        this.texts = texts;
    }


    /**
     * viewType is ignored; every row uses the same layout.
     */
    public TextViewHolder createTextHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_textview, parent, false);
        return new TextViewHolder(v);
    }

    public void bindTextHolder(TextViewHolder holder, int position) {
        holder.textView.setText(texts.get(position));
    }


    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);

            textView = (TextView) itemView.findViewById(R.id.tv_show_text);
        }
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }
}
