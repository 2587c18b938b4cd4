/*
 * Stand-in for AppIntro (com.github.paolorotolo.appintro; not served here in an androidx version):
 * a small working replacement with only the members the app calls: slides in a pager, Skip, Next
 * and Done, and the activity callbacks for Skip and Done.
 */
package com.github.paolorotolo.appintro.model;

public class SliderPage {
    public String title;
    public String description;
    public int imageDrawable;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageDrawable(int imageDrawable) {
        this.imageDrawable = imageDrawable;
    }
}
