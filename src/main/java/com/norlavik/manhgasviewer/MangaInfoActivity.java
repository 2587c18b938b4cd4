/*
 * Builds the screen from a MangaShortInfo taken from the intent. It then wires two view models
 * scoped to this activity: ShareDataViewModel carries the fetched page, app-bar and button
 * commands, and WebView URLs, while MangaImagesViewModel supplies the header images. In onCreate,
 * the page fetch is started only after both view models and their observers are set up. For three
 * sources the images are taken from that fetched page; for the others they are loaded from the
 * title alone. When the WebView finishes a page, its HTML is read back through a JavaScript bridge
 * and handed to ShareDataViewModel.
 */
package com.norlavik.manhgasviewer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norlavik.manhgasviewer.adapters.ViewPagerAdapter;
import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.GlideApp;
import com.norlavik.manhgasviewer.common.MyJavaScriptInterface;
import com.norlavik.manhgasviewer.common.OnPageLoadedCallback;
import com.norlavik.manhgasviewer.mvp.models.MangaShortInfo;
import com.norlavik.manhgasviewer.mvp.viewmodels.MangaImagesViewModel;
import com.norlavik.manhgasviewer.mvp.viewmodels.ShareDataViewModel;
import com.norlavik.manhgasviewer.parse.ParseExtendedSearch;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A title's screen: its images in the collapsing header, and the description and chapters tabs.
 * It hosts ShareDataViewModel for the two fragments, and the hidden WebView that loads pages
 * which need a browser (mangalib).
 */
public class MangaInfoActivity extends AppCompatActivity implements MangaDescriptionFragment.OnFragmentSendMessage {

    @BindView(R.id.htab_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.htab_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.htab_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.htab_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.viewPagerImages)
    ViewPager2 viewPager2;
    @BindView(R.id.htab_collapse_toolbar)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.fabOpenChooseChapterNumber)
    FloatingActionButton fabOpenChooseChapterNumber;
    @BindView(R.id.webViewInfo)
    WebView webView;

    private MangaShortInfo manga;
    private ShareDataViewModel shareDataViewModel;
    private MangaImagesViewModel mangaImagesViewModel;
    private final ImagesAdapter imagesAdapter = new ImagesAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manga_info);
        ButterKnife.bind(this);

        manga = getIntent().getParcelableExtra(MangaShortInfo.class.getCanonicalName());
        // If the Parcelable extra is missing, any of the three strings may also be null, and the
        // title is still built from them.
        if (manga == null) {
            // A home-screen shortcut (Utils.createShortcut) passes the title as three strings.
            manga = new MangaShortInfo(getIntent().getStringExtra("manga_name"),
                    getIntent().getStringExtra("manga_image"), getIntent().getStringExtra("manga_url"));
        }

        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mCollapsingToolbarLayout.setTitle(manga.getTitleName());

        // Both tabs get the same MangaShortInfo; only the visible tab is resumed.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.addFragment(MangaDescriptionFragment.newInstance(manga), "Описание");
        adapter.addFragment(ChaptersFragment.newInstance(manga), "Главы");
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The adapter starts with an empty list, so the header shows no image until a list
        // arrives.
        viewPager2.setAdapter(imagesAdapter);

        // setupShareData must run first, because setupImages reads shareDataViewModel for three
        // sources; in another order that read would throw NullPointerException.
        setupShareData();
        setupImages();
        setupWebView();

        // Started only after the observers above exist, so they are in place to receive the page.
        shareDataViewModel.getHtmlDocumentWithMangaInfo(manga.getMangaUrl());
        // The banner of the description waits for this; the ads service answers with no ad.
        shareDataViewModel.setUnityAdsInitialized(!MangaReaderApp.getInstance().getSharedPreferncesManager().getAdsRemoved());
    }

    private void setupShareData() {
        shareDataViewModel = new ViewModelProvider(this).get(ShareDataViewModel.class);
        // true collapses the app bar and false expands it, animated either way.
        shareDataViewModel.getCollapseAppBarLiveData().observe(this, collapse -> mAppBarLayout.setExpanded(!collapse, true));
        shareDataViewModel.getActivateFloatingButtonLiveData().observe(this, show -> {
            if (show) {
                fabOpenChooseChapterNumber.show();
            } else {
                fabOpenChooseChapterNumber.hide();
            }
        });
        // The button does no work itself; it only forwards the tap through the view model.
        fabOpenChooseChapterNumber.setOnClickListener(v -> shareDataViewModel.notifyOpenDialogGoToChapter());
        // Each URL posted to the view model is loaded in the hidden WebView, whose client then
        // returns the page's HTML (see setupWebView).
        shareDataViewModel.getLoadUrlWebViewLiveData().observe(this, url -> webView.loadUrl(url));
    }

    private void setupImages() {
        mangaImagesViewModel = new ViewModelProvider(this).get(MangaImagesViewModel.class);
        // Each new list replaces the adapter's list as a whole.
        mangaImagesViewModel.getListImages().observe(this, imagesAdapter::setImages);
        // Each emission moves the header one page forward, wrapping at the end, and the emitted
        // value itself is ignored. With 3 images the page goes 0 to 1, 1 to 2, then 2 back to 0,
        // since (2+1)%3 is 0. With 0 or 1 image, nothing moves.
        mangaImagesViewModel.getCurrentImgSrc().observe(this, next -> {
            if (imagesAdapter.getItemCount() > 1) {
                viewPager2.setCurrentItem((viewPager2.getCurrentItem() + 1) % imagesAdapter.getItemCount());
            }
        });
        // The source is chosen from the title's URL.
        ParseExtendedSearch.MangaProvider provider = Utils.getMangaProviderByUrl(manga.getMangaUrl());
        // READ, MINT and MANGALIB take their images from the page that onCreate asked
        // ShareDataViewModel to fetch.
        if (provider == ParseExtendedSearch.MangaProvider.READ || provider == ParseExtendedSearch.MangaProvider.MINT
                || provider == ParseExtendedSearch.MangaProvider.MANGALIB) {
            // The site's page comes once, through ShareDataViewModel.
            shareDataViewModel.getHtmlDocumentLiveData().observe(this, document -> {
                // A null document loads nothing, and the header keeps its current list.
                if (document != null) {
                    mangaImagesViewModel.loadImages(manga, document);
                }
            });
        } else {
            // Every other source loads its images from the title alone.
            mangaImagesViewModel.loadImages(manga);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void setupWebView() {
        // JavaScript must be enabled for both the javascript: URL in onPageFinished and the
        // HtmlViewer bridge to run.
        webView.getSettings().setJavaScriptEnabled(true);
        // The bridge is registered under the name HtmlViewer, the same name the script below
        // calls; its callback passes the page HTML to ShareDataViewModel.
        webView.addJavascriptInterface(new MyJavaScriptInterface(this, new Handler(Looper.getMainLooper()),
                new OnPageLoadedCallback() {
                    @Override
                    public void onPageLoaded(@NonNull String html) {
                        shareDataViewModel.mangaLibHtmlReady(html);
                    }
                }), "HtmlViewer");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // After each finished load, runs a script that wraps the content of the document's
                // html element in html tags and sends it to HtmlViewer.showHTML. What is sent is
                // the DOM as it stands at that moment, not the raw response.
                webView.loadUrl("javascript:window.HtmlViewer.showHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
            }
        });
    }

    @Override
    public void onDataSent(Object data) {
        // Data from MangaDescriptionFragment is passed to ShareDataViewModel unchanged.
        shareDataViewModel.sendData(data);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes after the shared-element return transition rather than at once, so the
            // shared views animate back.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The title's images, one a page of the header pager. */
    private static class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts empty, so getItemCount is 0 before the first list arrives.
         */
        private List<String> images = new ArrayList<>();

        void setImages(List<String> images) {
            // Keeps the caller's list itself, not a copy; notifyDataSetChanged then redraws every
            // page, since no diff is computed.
            this.images = images;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a plain ImageView that fills the pager and is cropped to fill. The
            // holder is an anonymous subclass because RecyclerView.ViewHolder is abstract.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The load is tied to the item view, so a recycled view's earlier request is replaced
            // by the new one.
            GlideApp.with(holder.itemView).load(images.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
