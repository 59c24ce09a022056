/*
 * Keeps a fixed list of fragments in one container and shows one at a time. The constructor adds
 * them all hidden. selectTab shows the chosen one, hides the rest and records its position for
 * getCurrentFragment.
 */
package app.ui.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * 选项卡--fragment切换
 */
public class FragmentSwitcher {

    private FragmentManager fragmentManager;
    private int containerId;
    private ArrayList<Fragment> fragments;
    private int currentIndex;

    public FragmentSwitcher(FragmentManager fragmentManager,
                            int containerId,
                            ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;
        initFragments();
    }

    /**
     * 初始化添加fragment到容器中
     */
    private void initFragments() {
        // Each fragment gets its own transaction; commit schedules the work rather than running it
        // at once.
        for (Fragment fragment : fragments) {
            fragmentManager.beginTransaction()
                    .add(containerId, fragment)
                    .hide(fragment)
                    .commit();
        }
        selectTab(0);
    }

    /**
     * 获取当前选中的fragment
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public int getCurrentIndex() {
        return this.currentIndex;
    }

    /**
     * index is not checked. An out-of-range value hides every fragment but is still stored, and
     * getCurrentFragment then throws. An empty list makes the constructor's selectTab(0) reach
     * that state.
     */
    public void selectTab(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            //是当前要显示的tab就show，否则就hide
            if (i == index) {
                beginTransaction.show(fragment);
            } else {
                beginTransaction.hide(fragment);
            }
            beginTransaction.commit();
        }
        currentIndex = index;
    }

}
