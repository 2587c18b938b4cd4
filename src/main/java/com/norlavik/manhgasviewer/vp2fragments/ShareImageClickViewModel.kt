/*
 * Shares manga info across page fragments and turns image taps into a LiveData event.
 */
package com.norlavik.manhgasviewer.vp2fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo

class ShareImageClickViewModel: ViewModel() {

    lateinit var mangaShortInfo: MangaShortInfo

    private val mutableImageClick = MutableLiveData<Boolean>()
    val liveDataImageClick: LiveData<Boolean>
        get() = mutableImageClick

    /**
     * This always emits true, so observers receive each tap as a new emission.
     */
    fun performImageClick(){
        mutableImageClick.value = true
    }


}
