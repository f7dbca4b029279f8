/*
 * Click listener that ends the About page's hosting activity through the page it was built with.
 */
package app.about;

public final class BackClickListener implements android.view.View.OnClickListener {
    public final AboutPage owner;

    public BackClickListener(AboutPage holder) {
        this.owner = holder;
    }

    @Override
    public void onClick(android.view.View view) {
        owner.activity.finish();
    }
}
