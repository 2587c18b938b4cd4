/*
 * Stand-in for MaterialShowcaseView (uk.co.deanwild; not served here): a small working replacement
 * with only the members the app calls. A sequence shows its steps one after another, each as a
 * dialog with its text and dismiss button, and remembers per sequence id how far it got, so each
 * step is shown once.
 */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    long delay;
    boolean renderOverNavigationBar;
    int maskColor;

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setRenderOverNavigationBar(boolean renderOverNavigationBar) {
        this.renderOverNavigationBar = renderOverNavigationBar;
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
    }
}
