/*
 * Binds the VIP privilege page's layout to typed fields. It either inflates the layout or takes an
 * existing root, then looks up the list and the title inside it. It stops with an exception that
 * names the first view it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrorex.chat.R;

/**
 * View binding of new_subs_fragment: the VIP privilege title and the privilege grid.
 */
public final class NewSubsFragmentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final RecyclerView rcv;
    @NonNull
    public final TextView tvTitle;

    public NewSubsFragmentBinding(@NonNull LinearLayout root, @NonNull RecyclerView rcv, @NonNull TextView tvTitle) {
        this.root = root;
        this.rcv = rcv;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static NewSubsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSubsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and the root is then added by hand only when
        // asked. This way the returned binding's root is the layout's own LinearLayout, never the
        // parent. If attachToParent is true and parent is null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.new_subs_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the id when the layout lacks one of the views.
     */
    @NonNull
    public static NewSubsFragmentBinding bind(@NonNull View root) {
        // id is reassigned before each lookup, so the exception names the view that failed. For
        // example, if rcv is found but tv_title is not, the message names tv_title.
        int id = R.id.rcv;
        RecyclerView rcv = ViewBindings.findChildViewById(root, id);
        if (rcv != null) {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle != null) {
                // The root must really be a LinearLayout, otherwise this cast throws
                // ClassCastException.
                return new NewSubsFragmentBinding((LinearLayout) root, rcv, tvTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
