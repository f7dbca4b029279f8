/*
 * Builds the About screen's view tree for a given activity. It inflates the layout and fills the
 * toolbar title and back icon from the resource manager. It keeps references to the back button
 * and the version text, and wires the back button to close the activity.
 */
package app.about;

import viewstyle.ViewStyler;

public final class AboutPage {
    public com.miritix.base.view.BaseAty activity;
    public android.view.View rootView;

    public androidx.appcompat.widget.AppCompatTextView versionView;

    public android.widget.FrameLayout backButton;

    public AboutPage(com.miritix.base.view.BaseAty activity) {
        this.activity = activity;
        // The layout is inflated with no parent and is not attached, so the caller must add
        // rootView to a container itself.
        this.rootView = android.view.LayoutInflater.from(activity).inflate(
            com.ixrorex.chat.R.layout.activity_abt,
            (android.view.ViewGroup) null,
            false);

        android.view.View container = this.rootView;
        this.backButton = (android.widget.FrameLayout) container.findViewById(com.ixrorex.chat.R.id.toolbar_back);
        this.versionView = (androidx.appcompat.widget.AppCompatTextView) container.findViewById(com.ixrorex.chat.R.id.current_version_name);

        container.findViewById(com.ixrorex.chat.R.id.user_id);
        android.widget.TextView titleView = (android.widget.TextView) container.findViewById(com.ixrorex.chat.R.id.toolbar_title);
        app.loader.ResourceManager resManager = app.loader.ResourceManager.INSTANCE;
        // The title comes from the resource manager by string key rather than from the layout.
        String titleText = resManager.getString("user_center_about");
        titleView.setText(titleText);

        androidx.appcompat.widget.AppCompatImageView backIcon = (androidx.appcompat.widget.AppCompatImageView) container.findViewById(com.ixrorex.chat.R.id.iv_back);
        android.graphics.drawable.Drawable iconDrawable = resManager.loadImage(this.activity, "iyh_ic_back_3.png");
        backIcon.setImageDrawable(iconDrawable);

        // This runs after the drawable is set, so it acts on the icon that was just loaded.
        ViewStyler.applyIconDirection(backIcon);
        // The listener keeps this page and finishes its activity when tapped.
        this.backButton.setOnClickListener(new app.about.BackClickListener(this));
    }
}
