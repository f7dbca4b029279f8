/*
 * Inflates or wraps fragment_call_main_layout and exposes its root LinearLayout, tab bar and
 * ViewPager. Both inflate overloads end in bind, which looks up each required child by id and
 * throws if one is absent.
 */
package com.ixrorex.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixrorex.chat.R;

/**
 * View binding of fragment_call_main_layout: the call log tabs above their pager.
 */
public final class FragmentCallMainLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TabLayout titleTab;
    @NonNull
    public final ViewPager vp;

    public FragmentCallMainLayoutBinding(@NonNull LinearLayout root, @NonNull TabLayout titleTab, @NonNull ViewPager vp) {
        this.root = root;
        this.titleTab = titleTab;
        this.vp = vp;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentCallMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCallMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root the parent's layout
        // params and returns the root itself, which is the view bind expects.
        View root = inflater.inflate(R.layout.fragment_call_main_layout, parent, false);
        if (attachToParent) {
            // attachToParent set with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the id when the layout lacks one of the views.
     */
    @NonNull
    public static FragmentCallMainLayoutBinding bind(@NonNull View root) {
        // id is reassigned before each lookup, so the exception names the missing view, for
        // example R.id.vp when the tabs are found but the pager is not.
        int id = R.id.title_tab;
        TabLayout titleTab = ViewBindings.findChildViewById(root, id);
        if (titleTab != null) {
            id = R.id.vp;
            ViewPager vp = ViewBindings.findChildViewById(root, id);
            if (vp != null) {
                // The cast requires the layout's root to be a LinearLayout.
                return new FragmentCallMainLayoutBinding((LinearLayout) root, titleTab, vp);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
