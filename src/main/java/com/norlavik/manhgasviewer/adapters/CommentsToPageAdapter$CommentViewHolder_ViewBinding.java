/*
 * Fills the five view fields of a comment row holder by looking each one up by ID in the row view.
 * Unbind nulls them so the holder no longer references the views.
 */
package com.norlavik.manhgasviewer.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlavik.manhgasviewer.R;

public class CommentsToPageAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentsToPageAdapter.CommentViewHolder target;

  public CommentsToPageAdapter$CommentViewHolder_ViewBinding(
      CommentsToPageAdapter.CommentViewHolder target, View source) {
    this.target = target;

    target.mTextViewNickname = Utils.findRequiredViewAsType(source, R.id.tvCommentNickname, "field 'mTextViewNickname'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.tvCommentDate, "field 'mTextViewDate'", TextView.class);
    target.mTextViewText = Utils.findRequiredViewAsType(source, R.id.tvCommentText, "field 'mTextViewText'", TextView.class);
    target.mTextViewVotes = Utils.findRequiredViewAsType(source, R.id.tvCommentVotes, "field 'mTextViewVotes'", TextView.class);
    // The reply icon is required as well, so every comment row layout must contain it, even though
    // bind may hide it.
    target.mReplyImageView = Utils.findRequiredViewAsType(source, R.id.replyIcon, "field 'mReplyImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentsToPageAdapter.CommentViewHolder target = this.target;
    // Clearing the target before the fields makes a second unbind call throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewNickname = null;
    target.mTextViewDate = null;
    target.mTextViewText = null;
    target.mTextViewVotes = null;
    target.mReplyImageView = null;
  }
}
