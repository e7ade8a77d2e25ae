/*
 * Supplies a ViewPager with fragments and tab titles, held in two lists that addFragment fills
 * together. The pager brackets each update with startUpdate and finishUpdate. Between them,
 * instantiateItem, destroyItem and setPrimaryItem queue add, attach, remove and lifecycle-cap
 * steps into one shared FragmentTransaction, which finishUpdate commits at once. Fragments are
 * tagged from the container id and position, so an existing one is reattached rather than added
 * again. With behavior 1, which the constructor sets, only the primary page may reach RESUMED and
 * the others stop at STARTED.
 */
package app.colorlist;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final int behavior;
    
    /**
     * fragments and titles share indices: addFragment appends to both, and getCount reads only
     * fragments.
     */
    private final ArrayList fragments;
    private final ArrayList titles;
    
    /**
     * One transaction is started on demand, shared by the steps below, and dropped again only by
     * finishUpdate.
     */
    private FragmentTransaction transaction = (FragmentTransaction)null;
    
    private Fragment currentPrimary = null;
    
    /**
     * This is set while a commit runs, so finishUpdate does not commit again from inside it. A
     * call made then skips the commit but still drops the transaction.
     */
    private boolean inTransaction;
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      Fragment fragment = (Fragment)object;
      if(transaction == null) {
        transaction = fragmentManager.beginTransaction();
      }
      
      transaction.remove(fragment);
      // Clearing the primary makes setPrimaryItem treat the next fragment passed to it as a change.
      if(fragment.equals(currentPrimary)) {
        currentPrimary = ((Fragment)null);
      }
    }
    
    @Override
    public void finishUpdate(ViewGroup container) {
      FragmentTransaction transaction = this.transaction;
      if(transaction != null) {
        if(!inTransaction) {
          try {
            inTransaction = true;
            // commitNowAllowingStateLoss runs the queued steps at once, and does not throw when
            // the activity's state has already been saved.
            transaction.commitNowAllowingStateLoss();
          } finally {
            inTransaction = false;
          }
        }
        this.transaction = ((FragmentTransaction)null);
      }
    }
    
    @Override
    public int getCount() {
      return fragments.size();
    }
    
    @Override
    public CharSequence getPageTitle(int i) {
      return (CharSequence)titles.get(i);
    }
    
    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
      FragmentTransaction transaction = this.transaction;
      FragmentManager fragmentManager = this.fragmentManager;
      if(transaction == null) {
        this.transaction = fragmentManager.beginTransaction();
      }
      
      long itemId = (long)position;
      // Example: container id 7 and position 2 give the tag android:switcher:7:2. A fragment
      // removed by destroyItem is no longer found by its tag, so it is added again from the list.
      Fragment fragment = fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ':' + itemId);
      if(fragment != null) {
        this.transaction.attach(fragment);
      } else {
        fragment = (Fragment)fragments.get(position);
        this.transaction.add(container.getId(), fragment, "android:switcher:" + container.getId() + ':' + itemId); //Текст для тега фрагмента в контейнер контроллера, и присоединение фрагмента.
      }
      
      // Every page except the current primary starts hidden from the menu and capped at STARTED;
      // setPrimaryItem later lifts the chosen page to RESUMED.
      if(fragment != currentPrimary) {
        fragment.setMenuVisibility(false);
        if(behavior == 1) {
          this.transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        } else {
          fragment.setUserVisibleHint(false);
        }
      }
      return fragment;
    }
    
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      Fragment fragment = (Fragment)object;
      if(fragment != currentPrimary) {
        FragmentManager fragmentManager = this.fragmentManager;
        int behavior = this.behavior;
        if(currentPrimary != null) {
          currentPrimary.setMenuVisibility(false);
          if(behavior == 1) {
            if(transaction == null) {
              transaction = fragmentManager.beginTransaction();
            }
            
            transaction.setMaxLifecycle(currentPrimary, Lifecycle.State.STARTED);
          } else {
            currentPrimary.setUserVisibleHint(false);
          }
        }
        
        fragment.setMenuVisibility(true);
        if(behavior == 1) {
          if(transaction == null) {
            transaction = fragmentManager.beginTransaction();
          }
          
          transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        } else {
          fragment.setUserVisibleHint(true); //Уведомление, когда фрагмент становится видимым.
        }
        
        currentPrimary = fragment;
      }
    }
    
    @Override
    public void startUpdate(ViewGroup container) {
      // Every fragment tag includes the container id, so a container without one is rejected
      // before any transaction starts.
      if(container.getId() == View.NO_ID) {
        throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
      }
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
      return ((Fragment)object).getView() == view;
    }
    
    public final void addFragment(Fragment fragment, String title) {
      fragments.add(fragment);
      titles.add(title);
    }
    
    public TabPagerAdapter(FragmentManager fragmentManager) {
      this.fragmentManager = fragmentManager;
      
      this.behavior = 1;
      this.fragments = new ArrayList();
      this.titles = new ArrayList();
    }
  }
