/*
 * A FrameLayout that tracks a tab list, a current index and whether it is attached. Tab holds no
 * data, so the switching methods do real work only for an empty list. showCurrentTab and
 * setCurrentTabByTag throw NullPointerException once the list has any entry and otherwise return
 * null or nothing. getCurrentTab and getCurrentTabFragment always return null. SavedState parcels
 * a current-tab string across state restore.
 */
package com.miritix.biz.widget.packb;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 标签页容器
 */
public class IyhFragmentTabContainer extends FrameLayout {
    public final ArrayList<Tab> tabs = new ArrayList<Tab>();
    public boolean attached;
    /**
     * -1 means no tab is selected.
     */
    public int currentTabIndex = -1;
    public static final class Tab {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The result is discarded. showCurrentTab runs both before and after attached is set, and
        // with an empty list both calls return null.
        getCurrentTab();
        showCurrentTab();
        attached = true;
        showCurrentTab();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
    }

    public void setCurrentTabByTag(String tag) {
        if (tabs.size() > 0) {
            // Tab 不含任何数据，无法切换
            throw new NullPointerException();
        }
    }

    public void setCurrentTabIndex(int index) {
        if (index >= 0 && index < tabs.size()) {
            // An index is in range only when tabs is non-empty. Re-selecting the current index
            // throws. A new index is stored, and if the view is attached, showCurrentTab then
            // throws, so only a detached view keeps the new index. Out-of-range values are
            // ignored.
            if (index == currentTabIndex) {
                // Tab 不含任何数据，无法重新显示
                throw new NullPointerException();
            }
            currentTabIndex = index;
            if (this.attached) {
                showCurrentTab();
            }
        }
    }

    public String getCurrentTab() {
        // Tab 不保存标签名
        return null;
    }

    public Fragment getCurrentTabFragment() {
        // Tab 不保存 Fragment
        return null;
    }

    public int getCurrentTabIndex() {
        return this.currentTabIndex;
    }

    public IyhFragmentTabContainer(@NonNull Context context) {
        super(context);
    }

    public IyhFragmentTabContainer(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 切换显示标签
     */
    public final FragmentTransaction showCurrentTab() {
        if (tabs.size() > 0) {
            // Tab 不含任何数据，无法切换
            throw new NullPointerException();
        }
        return null;
    }

    public interface OnTabChangeListener {
        void onTabChanged();
    }

    /**
     * 实现了 Parcelable接口保存标签容器的当前标签信息
     */
    public static class SavedState extends View.BaseSavedState {
        public String curTab;

        /**
         * Reads the string after the superclass state, matching the order in writeToParcel.
         */
        public SavedState(Parcel parcel) {
            super(parcel);
            curTab = parcel.readString();
        }

        @Override
        public final void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(curTab);
        }

        @Override
        public final String toString() {
            return "FragmentTabContainer.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " curTab=" + curTab + '}';
        }

        public static final Parcelable.Creator<IyhFragmentTabContainer.SavedState> CREATOR;

        static {
            CREATOR = new Parcelable.Creator<SavedState>() {
                @Override
                public final SavedState createFromParcel(Parcel in) {
                    return new IyhFragmentTabContainer.SavedState(in);
                }

                @Override
                public final SavedState[] newArray(int size) {
                    return new IyhFragmentTabContainer.SavedState[size];
                }
            };
        }
    }
}
