package com.bravolio.mail.mail;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bravolio.mail.model.FolderCounters;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pager over a list of items identified by their revision. The page ids are the
 * revisions, so a page keeps its fragment when the list changes around it; it also remembers the
 * fragment of the page currently shown.
 */
public abstract class BaseFragmentPagerAdapter<T extends FolderCounters> extends FragmentPagerAdapter {

    private List<T> items = new ArrayList<>();
    private Fragment currentFragment;

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Index of the first item whose revision is id, or -1 when there is none (or no list).
     */
    protected int indexOfId(long id, List<? extends FolderCounters> list) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            Long revision = list.get(i).getRevision();
            if (revision != null && revision == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Keeps the items the pages are built from; a null list counts as empty.
     */
    protected void applyItems(List<T> newItems) {
        this.items = newItems == null ? new ArrayList<T>() : newItems;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * The fragment of the page shown last, or null before the first page is shown.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = object instanceof Fragment ? (Fragment) object : null;
    }
}
