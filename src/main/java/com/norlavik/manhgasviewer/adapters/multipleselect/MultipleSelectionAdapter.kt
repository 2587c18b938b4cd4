/*
 * Shows search options as tappable rows that cycle through neutral, include and exclude, and keeps
 * a saved snapshot so edits can be committed or rolled back. Row clicks change the flags on the
 * live SearchOption objects and repaint only that row. saveChanges copies the live state into the
 * snapshot and returns the marked options. undoChanges rebuilds the live list from clones of that
 * snapshot and redraws every row, and setSearchOptions sets the live list and the snapshot
 * together.
 */
package com.norlavik.manhgasviewer.adapters.multipleselect

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.norlavik.manhgasviewer.R
import com.norlavik.manhgasviewer.databinding.ItemSearchOptionBinding
import com.norlavik.manhgasviewer.mvp.models.extsearch.SearchOption

/*
    Adapter used for displaying search options for searching searchItems.
 */
class MultipleSelectionAdapter: RecyclerView.Adapter<MultipleSelectionAdapter.SearchOptionViewHolder> {
    /**
     * Live options that row clicks edit in place. After setSearchOptions this is the caller's own
     * list object, so the caller's SearchOption objects receive the clicks too.
     */
    lateinit var listSearchOptions: MutableList<SearchOption>
    /**
     * Snapshot of the last set or saved state. It is made of clones so that clicks on live items
     * do not reach it.
     */
    var copyListSearchOptions: MutableList<SearchOption> = ArrayList()

    constructor() : super() {
        listSearchOptions = ArrayList()
    }

    constructor(listGenres: MutableList<SearchOption>) : this() {
        setSearchOptions(listGenres)
    }

    fun setSearchOptions(listGenres: MutableList<SearchOption>) {
        listSearchOptions = listGenres
        copyListSearchOptions = listSearchOptions.map { searchOption -> searchOption.clone() }.toMutableList()
        // The whole list is replaced, so every row is redrawn.
        notifyDataSetChanged()
    }

    fun saveChanges() : List<SearchOption> {
        // Taking the snapshot first makes the current choices the state that undoChanges returns
        // to.
        copyListSearchOptions = listSearchOptions.map { searchOption -> searchOption.clone() }.toMutableList()
        // Returns the live objects that carry a mark, in list order. For example, options that are
        // neutral, include and exclude give a list of the last two.
        return listSearchOptions
            .filter { searchOption ->  searchOption.isInclude || searchOption.isExclude }
    }

    /**
     * The annotation declares CloneNotSupportedException for Java callers.
     */
    @Throws(CloneNotSupportedException::class)
    fun undoChanges() {
        // Logs the first element of each list, or null when that list is empty.
        Log.d("LIST GENRE", listSearchOptions.firstOrNull()?.isInclude.toString())
        Log.d("LIST GENRE COPY", copyListSearchOptions.firstOrNull()?.isInclude.toString())
        // Cloning again leaves the snapshot untouched by later clicks, so undo can be repeated.
        // From here on the live list is no longer the caller's list object.
        listSearchOptions = copyListSearchOptions.map { searchOption -> searchOption.clone() }.toMutableList()
        notifyDataSetChanged()
    }

    /*
        ViewHolder for handling searchOptions.
     */
    inner class SearchOptionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private var binding: ItemSearchOptionBinding
        private val textViewSearchOptionTitle: TextView

        init {
            binding = ItemSearchOptionBinding.bind(itemView)
            textViewSearchOptionTitle = binding.tvTitleSearchOption
        }

        /**
         * Include is checked first, so if both flags are set the row is drawn as include.
         */
        fun bind(searchOption: SearchOption) {
            textViewSearchOptionTitle.text = searchOption.name
            if (searchOption.isInclude) {
                itemView.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.search_opt_round_include)
                textViewSearchOptionTitle.setTextColor(
                    ContextCompat.getColor(itemView.context,
                        R.color.whiteText))
            }
            else if (searchOption.isExclude){
                itemView.background = ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.search_opt_round_exclude)
                textViewSearchOptionTitle.setTextColor(
                    ContextCompat.getColor(itemView.context,
                        R.color.whiteText))
            }
            else {
                itemView.background = ContextCompat.getDrawable(itemView.context,
                    R.drawable.search_opt_round_default)
                textViewSearchOptionTitle.setTextColor(
                    ContextCompat.getColor(itemView.context,
                        R.color.defaultText))
            }
            // A click moves neutral to include, include to exclude, and exclude back to neutral.
            // For example, three taps on a neutral option return it to neutral. If both flags are
            // set, no branch matches and the click only rebinds the row.
            itemView.setOnClickListener {
                if (searchOption.isInclude && !searchOption.isExclude) {
                    searchOption.isInclude = false
                    searchOption.isExclude = true
                }
                else if (!searchOption.isInclude && !searchOption.isExclude) {
                    searchOption.isInclude = true
                }
                else if (searchOption.isExclude && !searchOption.isInclude) {
                    searchOption.isInclude = false
                    searchOption.isExclude = false
                }
                // notifyItemChanged belongs to the outer adapter, which is why this holder is an
                // inner class. The rebind repaints the row for its new state.
                notifyItemChanged(adapterPosition)
            }

        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_option, parent, false)
        return SearchOptionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listSearchOptions.size
    }

    override fun onBindViewHolder(holder: SearchOptionViewHolder, position: Int) {
        holder.bind(listSearchOptions[position])
    }
}
