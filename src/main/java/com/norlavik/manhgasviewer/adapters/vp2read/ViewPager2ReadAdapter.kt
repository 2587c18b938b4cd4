/*
 * Feeds a ViewPager2 with one ReadFragment per page, passing each page's uri, size and storage
 * flag as fragment arguments, and fetches a page's file through Glide for sharing or saving.
 * setNewImages replaces the whole page set and bumps a generation counter, which getItemId and
 * containsItem fold into every item id so that fragments from an earlier set are dropped instead
 * of reused. Results of shareOrDownloadImage go to onItemDownloadOrShare, which must be assigned
 * before that call or the lateinit access throws.
 */
package com.norlavik.manhgasviewer.adapters.vp2read

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norlavik.manhgasviewer.adapters.ViewPagerReadAdapter
import com.norlavik.manhgasviewer.common.GlideApp
import com.norlavik.manhgasviewer.parse.ReadPageInfo
import com.norlavik.manhgasviewer.vp2fragments.ReadFragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File

class ViewPager2ReadAdapter(private val activity: FragmentActivity, private var imgUrls: MutableList<ReadPageInfo>, val context: Context) : FragmentStateAdapter(activity) {

    private var isPagesLoadFromStorage: Boolean = false //передаётся каждому фрагменту страницы как "on_storage"
    /**
     * Counts page-set replacements; it forms the upper 32 bits of every item id.
     */
    private var pageSetGeneration: Long = 0L
    lateinit var onItemTouchListener: ViewPagerReadAdapter.OnItemTouchListener
    lateinit var onItemDownloadOrShare: ViewPagerReadAdapter.OnItemDownloadOrShare


    fun getUriAtPosition(position: Int): ReadPageInfo{
        return imgUrls[position]
    }

    /**
     * Clears and refills the list passed to the constructor in place, so the caller's list changes
     * too.
     */
    fun setNewImages(images: List<ReadPageInfo>, isFromStorage: Boolean){
        this.isPagesLoadFromStorage = isFromStorage
        pageSetGeneration++
        imgUrls.clear()
        imgUrls.addAll(images)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return imgUrls.size
    }

    override fun getItemId(position: Int): Long {
        // Generation goes in the upper half and position in the lower: generation 2, position 3
        // gives 2 * 2^32 + 3 = 8589934595.
        return (pageSetGeneration shl 32) + position
    }

    override fun containsItem(itemId: Long): Boolean {
        // An id is kept only if its generation is current and its position still fits the list, so
        // 8589934595 is dropped once the generation becomes 3.
        return (itemId ushr 32) == pageSetGeneration && (itemId and 0xFFFFFFFFL) < imgUrls.size
    }

    override fun createFragment(position: Int): Fragment {

        return ReadFragment().apply {
            arguments = bundleOf(
                "position" to position,
                "image" to imgUrls[position].uri,
                "on_storage" to isPagesLoadFromStorage,
                "height" to this@ViewPager2ReadAdapter.imgUrls[position].height,
                "width" to this@ViewPager2ReadAdapter.imgUrls[position].width
            )
        }
    }

    /**
     * Both branches fetch the page into Glide's cache as a File; only the callback and the error
     * text differ.
     */
    fun shareOrDownloadImage(pos: Int, share: Boolean){
        if (share){
            GlideApp.with(context).download(imgUrls[pos].uri).into(object : CustomTarget<File>(){
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    onItemDownloadOrShare.onItemShare(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onItemDownloadOrShare.onErrorLoad(Exception("Не удалось получить доступ к кешу"))
                }
            })
        }
        else{
            GlideApp.with(context).download(imgUrls[pos].uri).into(object : CustomTarget<File>(){
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    onItemDownloadOrShare.onItemDownload(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onItemDownloadOrShare.onErrorLoad(Exception("Не удалось сохранить файл"))
                }
            })
        }
    }


}
