/*
 * Shows a flat list of page comments. Each row has a nickname, date, text and vote count, plus a
 * reply icon for replies. The whole list is swapped in by setCommentsToPagesList. Each row's vote
 * text is coloured positive or negative according to the model's flag.
 */
package com.norlavik.manhgasviewer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlavik.manhgasviewer.R;
import com.norlavik.manhgasviewer.mvp.models.CommentToPage;

import java.util.ArrayList;

public class CommentsToPageAdapter extends RecyclerView.Adapter<CommentsToPageAdapter.CommentViewHolder> {

    /**
     * Starts empty, so getItemCount returns zero before any list is set.
     */
    private ArrayList<CommentToPage> commentsToPagesList;

    public CommentsToPageAdapter(){
        commentsToPagesList = new ArrayList<>();
    }

    public CommentsToPageAdapter.CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_page, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        holder.bind(commentsToPagesList.get(position));
    }

    @Override
    public int getItemCount() {
        return commentsToPagesList.size();
    }

    public void setCommentsToPagesList(ArrayList<CommentToPage> commentsToPagesList) {
        // Keeps the caller's list itself, not a copy, and calls no notify method. The owner must
        // notify the adapter before the new comments appear.
        this.commentsToPagesList = commentsToPagesList;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCommentNickname) TextView mTextViewNickname;
        @BindView(R.id.tvCommentDate) TextView mTextViewDate;
        @BindView(R.id.tvCommentText) TextView mTextViewText;
        @BindView(R.id.tvCommentVotes) TextView mTextViewVotes;
        @BindView(R.id.replyIcon) ImageView mReplyImageView;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(CommentToPage commentToPage){
            // Visibility is set in both branches because holders are recycled. Otherwise a
            // top-level comment bound into a row that last showed a reply would keep the icon.
            if(commentToPage.isChild()){
                mReplyImageView.setVisibility(View.VISIBLE);
            } else {
                mReplyImageView.setVisibility(View.GONE);
            }

            mTextViewNickname.setText(commentToPage.getNickname());
            mTextViewDate.setText(commentToPage.getDate());
            mTextViewText.setText(commentToPage.getText());
            mTextViewVotes.setText(commentToPage.getVotesStr());
            // The colour resource is resolved through the view's own context, so the adapter holds
            // no context.
            mTextViewVotes.setTextColor(ContextCompat.getColor(mTextViewVotes.getContext(), commentToPage.isPositiveVotesCount() ? R.color.colorVotesPositive : R.color.colorVotesNegative));
        }
    }
}
