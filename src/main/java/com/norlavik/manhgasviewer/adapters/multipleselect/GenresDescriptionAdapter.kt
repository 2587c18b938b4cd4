/*
 * Displays genre names in a RecyclerView, one text row per entry, with each row inflated from
 * item_text_genre and read through view binding. Callers fill or replace listGenres directly. The
 * adapter reads its size and items only when the RecyclerView asks for them, so the rows change
 * only after the caller notifies the adapter.
 */
package com.norlavik.manhgasviewer.adapters.multipleselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.manhgasviewer.R
import com.norlavik.manhgasviewer.databinding.ItemTextGenreBinding

class GenresDescriptionAdapter: RecyclerView.Adapter<GenresDescriptionAdapter.GenreViewHolder>() {
    /**
     * Public and mutable. The adapter never calls a notify method itself when this list is edited
     * or replaced.
     */
    var listGenres: MutableList<String> = ArrayList()

    class GenreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private var binding: ItemTextGenreBinding
        private val textGenreName: TextView

        init {
            binding = ItemTextGenreBinding.bind(itemView)
            textGenreName = binding.tvGenreName
        }

        fun bind(genreName: String) {
            // Trimming drops leading and trailing whitespace, e.g. " Action " is shown as
            // "Action".
            textGenreName.text = genreName.trim()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_text_genre, parent, false)
        return GenreViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listGenres.size
    }

    override fun onBindViewHolder(holder: GenreViewHolder, position: Int) {
        holder.bind(listGenres[position])
    }

}
