package app.profile.edit;

/**
 * A tile of the edit-profile media grid that knows the adapter it belongs to.
 */
public interface EditProfileHost {
    MediaGridAdapter getHost();
}
