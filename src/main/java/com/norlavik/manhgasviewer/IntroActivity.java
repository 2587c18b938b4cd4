/*
 * Runs a six-slide onboarding that leads to MainActivity. onCreate first checks a stored flag and,
 * if it is set, starts MainActivity and finishes; the slides are still added in that call.
 * Pressing Done stores the flag and leaves, so later launches skip straight through. Skip is
 * hidden, and its handler leaves without storing the flag.
 */
package com.norlavik.manhgasviewer;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.norlavik.manhgasviewer.base.MangaReaderApp;
import com.norlavik.manhgasviewer.common.SharedPreferncesManager;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;
import com.github.paolorotolo.appintro.model.SliderPage;

public class IntroActivity extends AppIntro {

    /**
     * Read during construction, so the application singleton must exist before this activity is
     * created.
     */
    private SharedPreferncesManager prefs = MangaReaderApp.getInstance().getSharedPreferncesManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish() does not return from onCreate, so the slide setup below still runs even when
        // the intro is skipped.
        resolveStartIntro();

        addCustomSimpleSlide(getString(R.string.app_name), getString(R.string.intro_app_logo), R.drawable.icon_notify);
        addCustomSimpleSlide("Автозакладки", getString(R.string.intro_bookmark), R.drawable.bookmark);
        addCustomSimpleSlide("\"Где я остановился?\"", getString(R.string.intro_where_last), R.drawable.tap_);
        addCustomSimpleSlide("Всегда и везде!", getString(R.string.intro_download), R.drawable.download_);
        addCustomSimpleSlide("Не пропусти новое", getString(R.string.intro_new_chapter), R.drawable.notify);
        addCustomSimpleSlide("День/ночь", getString(R.string.intro_day_night), R.drawable.moon_intro);

        // With skip hidden, Done on the last slide is the only button that stores the flag.
        showSkipButton(false);
        setProgressButtonEnabled(true);
    }

    //проверяем, нужно ли нам показывать интро
    private void resolveStartIntro(){
        if (prefs.getIntroShown()){
           startMainActivity();
        }
    }

    private void addCustomSimpleSlide(String title, String description, int drawId){
        SliderPage sliderPage = new SliderPage();
        sliderPage.setTitle(title);
        sliderPage.setDescription(description);
        sliderPage.setImageDrawable(drawId);
        addSlide(AppIntroFragment.newInstance(sliderPage));
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        startMainActivity();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Stored before leaving, so the next launch goes straight to the main screen.
        prefs.setIntroIsShown();
        startMainActivity();
    }

    private void startMainActivity(){
        startActivity(new Intent(IntroActivity.this, MainActivity.class));
        // Finishing removes the intro from the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
