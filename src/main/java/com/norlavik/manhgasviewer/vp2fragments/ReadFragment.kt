/*
 * Shows one page image inside a pager. It reads the image Uri, position, storage flag and size
 * from the fragment arguments, then loads a bitmap with Glide into a subsampling view target. The
 * request headers depend on the manga provider, which is taken from the activity-scoped
 * ShareImageClickViewModel. The progress bar, the image and the retry button change visibility and
 * Z order according to whether the load succeeds or fails. onCreate must run before loadImage,
 * because it assigns the view model that loadImage reads.
 */
package com.norlavik.manhgasviewer.vp2fragments

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.norlavik.manhgasviewer.Utils
import com.norlavik.manhgasviewer.adapters.SubsampleImageViewTarget
import com.norlavik.manhgasviewer.common.GlideApp
import com.norlavik.manhgasviewer.databinding.FragmentReadBinding
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.transition.Transition

/**
 * These Bundle keys are used by newInstance and by the argument reads. newInstance writes only
 * position and image, so the other three keys fall back to their defaults: false for the flag and
 * 0 for the height and width.
 */
const val ARG_PARAM_POSITION = "position"
const val ARG_PARAM_IMAGE = "image"
const val ARG_PARAM_ON_STORAGE = "on_storage"
const val ARG_PARAM_HEIGHT = "height"
const val ARG_PARAM_WIDTH = "width"

/**
 * A simple [Fragment] subclass.
 * Use the [ReadFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ReadFragment : Fragment()  {


    private var paramPosition: Int? = null
    private var paramImage: Uri? = null
    private var isPagesFromStorage = false
    /**
     * onCreate overwrites this value with Bundle.getInt, which returns 0 when the key is missing,
     * so this starting value only holds before onCreate.
     */
    private var imageHeight: Int? = -999
    private var imageWidth: Int? = -999

    /**
     * The view model is scoped to the activity, so every page fragment in the same activity shares
     * one instance.
     */
    private lateinit var imageClickViewModel: ShareImageClickViewModel

    /**
     * This is assigned in onCreateView; any binding access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: FragmentReadBinding
    private val binding get() = _binding

    companion object {
        @JvmStatic
        fun newInstance(position: Int, image: Uri) =
            ReadFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PARAM_POSITION, position)
                    putParcelable(ARG_PARAM_IMAGE, image)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The double-bang operator throws if the fragment is not yet attached to an activity.
        imageClickViewModel = activity?.let { ViewModelProvider(it).get(ShareImageClickViewModel::class.java) }!!
        arguments?.let {
            paramImage = it.getParcelable(ARG_PARAM_IMAGE)
            imageHeight = it.getInt(ARG_PARAM_HEIGHT)
            imageWidth = it.getInt(ARG_PARAM_WIDTH)
            Log.d("READ FRAGMENT", "Image url -> $paramImage")
            Log.d("READ FRAGMENT", "Height url -> $imageHeight")
            Log.d("READ FRAGMENT", "Width url -> $imageWidth")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The arguments are read again here, and this time the position and the storage flag are
        // included, which onCreate skips; the load starts as soon as the view exists.
        arguments?.let {
            paramImage = it.getParcelable(ARG_PARAM_IMAGE)
            paramPosition = it.getInt(ARG_PARAM_POSITION)
            isPagesFromStorage = it.getBoolean(ARG_PARAM_ON_STORAGE)
            imageHeight = it.getInt(ARG_PARAM_HEIGHT)
            imageWidth = it.getInt(ARG_PARAM_WIDTH)

            Log.d("READ FRAGMENT", "Image url -> $paramImage")

            // getInt never returns null, so whenever arguments exist this branch runs; loadImage
            // takes its image from paramImage, not from the position.
            paramPosition?.let { pyaraPos ->
                loadImage(pyaraPos, isPagesFromStorage, imageHeight!!)
            }
        }


        // The retry button reruns the same load using the same fields.
        binding.vp2RefreshPageButton.setOnClickListener {
            paramPosition?.let { pyaraPos ->
                loadImage(pyaraPos, isPagesFromStorage, imageHeight!!)
            }
        }

        // Taps are not handled here; they are passed to the shared view model for whatever
        // observes liveDataImageClick.
        binding.vp2IvPage.setOnClickListener {
            imageClickViewModel.performImageClick()
        }

    }

    /**
     * The method shows the progress bar, builds a GlideUrl with provider-specific headers, and
     * starts a bitmap load with a 10000 ms timeout; the callbacks then hide the spinner on
     * success, or hide the image and spinner and raise the retry button on failure.
     */
    fun loadImage (position: Int, pagesFromStorage: Boolean, imageHeight: Int) {
        try {

            binding.vp2PbPage.visibility = ProgressBar.VISIBLE
            binding.vp2IvPage.visibility = ImageView.VISIBLE

            var glideUrl: GlideUrl? = null
            // mangaShortInfo is lateinit, so it must be set in the shared view model before the
            // first page loads.
            val mangaProvider = Utils.getMangaProviderByUrl(imageClickViewModel.mangaShortInfo.mangaUrl)
            when (mangaProvider){
                // These two providers get only a User-Agent header; every other provider also gets
                // a fixed referer and a Content-Type header.
                ParseExtendedSearch.MangaProvider.READ, ParseExtendedSearch.MangaProvider.MINT -> {
                    glideUrl = GlideUrl("${paramImage}", LazyHeaders.Builder()
                        .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36")
                        .build())
                }
                else -> {
                    glideUrl = GlideUrl(
                        "${paramImage}", LazyHeaders.Builder()
                            .addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36")
                            .addHeader("referer", "https://remanga.org/")
                            .addHeader("Content-Type", "application/xml")
                            .build()
                    )
                }
            }

            // Glide.with(this) ties the request to the fragment's lifecycle. Pages from storage
            // load from the raw Uri without headers.
            GlideApp.with(this)
                .asBitmap()
                .load(if(isPagesFromStorage) paramImage else glideUrl)
                .timeout(10000)
                .into(object: SubsampleImageViewTarget(binding.vp2IvPage) {

                    override fun onResourceCleared(placeholder: Drawable?) {
                        super.onResourceCleared(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)

                        binding.vp2PbPage.visibility = ProgressBar.GONE
                        binding.vp2IvPage.visibility = ImageView.GONE
                        // The button's Z value is 150 after a failure and 100 after a success, so
                        // it sits higher in the drawing order only after a failure.
                        binding.vp2RefreshPageButton.setTranslationZ(150f)

                        // With arguments from newInstance the height key is absent, so height is 0
                        // and no toast appears.
                        if(imageHeight > 6) {
                            Toast.makeText(context, "Ошибка загрузки изображения...Попробуйте использвать VPN", Toast.LENGTH_SHORT).show()
                        }
                    }


                    override fun onResourceReady(
                        resource: Bitmap, transition: Transition<in Bitmap>?
                    ) {
                        super.onResourceReady(resource, transition)

                        binding.vp2IvPage.visibility = ImageView.VISIBLE
                        binding.vp2PbPage.visibility = ProgressBar.GONE
                        binding.vp2RefreshPageButton.setTranslationZ(100f)

                    }
                })
        } catch (e: Exception){
            // Only exceptions thrown while building or starting the request reach this block;
            // network failures arrive through onLoadFailed.
            Log.d("[Load img excpetion]", e.message!!)
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
