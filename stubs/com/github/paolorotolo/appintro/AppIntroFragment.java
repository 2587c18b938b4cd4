/*
 * Stand-in for AppIntro (com.github.paolorotolo.appintro; not served here in an androidx version):
 * a small working replacement with only the members the app calls: slides in a pager, Skip, Next
 * and Done, and the activity callbacks for Skip and Done.
 */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.model.SliderPage;

public class AppIntroFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_DRAWABLE = "drawable";

    /**
     * Only the title, description and image are copied. The library's SliderPage also carries
     * background and text colours that its fragment applies, and this stub lacks them.
     */
    public static AppIntroFragment newInstance(SliderPage sliderPage) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, sliderPage.title);
        args.putString(ARG_DESCRIPTION, sliderPage.description);
        args.putInt(ARG_DRAWABLE, sliderPage.imageDrawable);
        AppIntroFragment fragment = new AppIntroFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(getContext());
        title.setText(args.getString(ARG_TITLE));
        title.setTextSize(24);
        title.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        image.setImageResource(args.getInt(ARG_DRAWABLE));
        TextView description = new TextView(getContext());
        description.setText(args.getString(ARG_DESCRIPTION));
        description.setGravity(Gravity.CENTER);
        layout.addView(title);
        layout.addView(image);
        layout.addView(description);
        return layout;
    }
}
