/*
 * Message screen made of a horizontal tab strip above a ViewPager with three child pages. The list
 * of `fragments` and the list of `titles` are parallel, so the same index names a page and its
 * tab. A tab click (through MessageTabListener) and a page swipe (through `pageChangeListener`)
 * both update `selectedPosition` on the TabAdapter and the pager's current item. Hiding or showing
 * this fragment is passed on to the current page. The listener is removed when the view is
 * destroyed.
 */
package ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseFragment;
import app.base.WallPagerAdapter;
import app.cache.ConversationFragment2;
import app.home.callbacks.CallMainFragment;
import app.loader.ResourceManager;
import app.recycler.GridSpacingDecoration;
import app.ui.StatusBarUtils;

import com.miritix.base.App;
import com.miritix.biz.business.home.message.contacts.ContactsFgm;
import com.ixrorex.chat.R;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment {
    /**
     * Index of the page last selected, kept in step with the pager by `pageChangeListener` so
     * visibility changes reach the right child.
     */
    public int currentPosition = 0;

    public ViewPager viewPager;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Raw list of tab title strings, indexed the same as `fragments`; TabAdapter and
     * MessageTabListener read this same list.
     */
    public final ArrayList titles = new ArrayList<>();;
    public TabAdapter tabAdapter;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try{
            // Any exception, including a bad index or a child that is not a BaseFragment, is
            // caught and ignored, so the visibility change is then simply not passed on.
            BaseFragment fm = (BaseFragment) fragments.get(currentPosition);
            if(fm == null) return;
            if (hidden) {
                fm.callFgmVisible2Invisible();
            }else{
                fm.callFgmInvisible2Visible();
            }
        }catch (Exception e){}

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.new_fgm_mese, null);
        // Top padding equal to the status bar height keeps the content below the status bar.
        v.setPadding(0, StatusBarUtils.getStatusBarHeight(App.instance),0,0);
        // Pages and titles are created only once per fragment instance, so a re-created view
        // reuses them and the title list gets no duplicates.
        if (fragments.isEmpty()) {
            fragments.add(new ConversationFragment2());
            fragments.add(new CallMainFragment());
            fragments.add(new ContactsFgm());
            titles.add(ResourceManager.INSTANCE.getString("message"));
            titles.add(ResourceManager.INSTANCE.getString("calls"));
            titles.add(ResourceManager.INSTANCE.getString("followed"));
        }

        viewPager = v.findViewById(R.id.view_pager);
        RecyclerView rv = v.findViewById(R.id.title_rc);
        if(getActivity() != null){
            viewPager.setAdapter(new WallPagerAdapter(getChildFragmentManager(), fragments));
            // A limit of 3 covers the neighbours of any of the three pages, so every page stays
            // alive while switching.
            viewPager.setOffscreenPageLimit(3);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tabAdapter = new TabAdapter(getContext(),titles, linearLayoutManager);
            rv.setLayoutManager(linearLayoutManager);
            rv.addItemDecoration(new GridSpacingDecoration(3));
            rv.setAdapter(tabAdapter);
            // Shows the first page at start, which matches the adapter's default
            // `selectedPosition` of 0.
            selectTab((String) titles.get(0));
        }

        viewPager.addOnPageChangeListener(pageChangeListener);
        // The tab adapter reports clicks to MessageTabListener, which switches pages through
        // `selectTab`.
        tabAdapter.itemClickCallback = new MessageTabListener(this);
        return v;
    }


    public final void selectTab(String tab){
        // An empty title is ignored. Otherwise the page index is found by title, so titles must be
        // unique.
        if(tab.isEmpty()) return;
        viewPager.setCurrentItem(titles.indexOf(tab));
    }


    public final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Calls `setCurrentItem` with the page that is already current, then re-highlights the
            // tab strip to match the swipe.
            selectTab((String) titles.get(position));
            currentPosition = position;
            tabAdapter.selectedPosition = position;
            tabAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public String getPageName() {
        return "MessageFgm";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(viewPager != null) {
            // Detaching the listener stops a destroyed view's pager from calling into this
            // fragment.
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
    }
}
