/*
 * Shows three tabbed child fragments for teachers, or an alternative layout otherwise.
 * onCreateView reads the teacher flag from TokenStore. For "true" it binds the radio buttons and
 * indicator and adds the homework fragment, after which MissionTabListener reacts to tab changes
 * by calling switchFragment and moveIndicator. The three child fragments are created once with
 * this fragment and are hidden and shown rather than replaced, so each keeps its state across tab
 * changes.
 */
package com.lorvetia.ets.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorvetia.ets.R;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.util.DensityUtil;

public class MissionFragment extends Fragment {

    private RadioGroup tabGroup;

    private FragmentTransaction transaction;

    RadioButton firstTab;

    RadioButton secondTab;

    RadioButton thirdTab;

    private View indicator;

    /**
     * Tab index the indicator currently sits under, 0 to 2; moveIndicator uses it as the animation
     * start.
     */
    private int currentIndex = 0;

    Fragment currentFragment;

    HomeworkFragment homeworkFragment = new HomeworkFragment();

    CheckExamFragment examFragment = new CheckExamFragment();

    PostHomeworkFragment postHomeworkFragment = new PostHomeworkFragment();

    private void initTabs() {

        transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame, homeworkFragment);
        transaction.commit();
        firstTab.setTextColor(getResources().getColor(R.color.text_blue));
        currentFragment = homeworkFragment;

        tabGroup.setOnCheckedChangeListener(new MissionTabListener(this));
    }

    void moveIndicator(int index) {

        int tabWidth = DensityUtil.getScreenWidth(getActivity()) / 3;

        // Each tab is a third of the screen: at width 1080, tabWidth is 360, and moving from tab 0
        // to tab 2 animates x from 0 to 720.
        Animation animation = new TranslateAnimation(currentIndex * tabWidth, index * tabWidth, 0, 0);
        currentIndex = index;
        animation.setDuration(300);
        // Keeps the indicator at the end position once the animation finishes, which is why the
        // next move starts from currentIndex * tabWidth.
        animation.setFillAfter(true);
        indicator.startAnimation(animation);
    }

    void switchFragment(Fragment from, Fragment to) {

        // Choosing the tab already shown does nothing; otherwise the old fragment is hidden and
        // the new one is added on first use or shown after that.
        if (currentFragment != to) {
            currentFragment = to;
            transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                transaction.hide(from).add(R.id.frame, to).commit();
            }
            else {
                transaction.hide(from).show(to).commit();
            }
        }
    }

    private void bindViews(View view) {

        tabGroup = (RadioGroup) view.findViewById(R.id.rg_mission);
        firstTab = (RadioButton) view.findViewById(R.id.rb1);
        secondTab = (RadioButton) view.findViewById(R.id.rb2);
        thirdTab = (RadioButton) view.findViewById(R.id.rb3);
        indicator = view.findViewById(R.id.underview);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(DensityUtil.getScreenWidth(getActivity()) / 3, DensityUtil.dp2px(
                getActivity(), 2.0F));
        indicator.setLayoutParams(para);
    }

    private String isTeacher;

    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        isTeacher = TokenStore.getIsTeacher();

        if (isTeacher.equals("false")) {
            rootView = inflater.inflate(R.layout.fragment_mission_error, container, false);

        }

        // Any value other than "true" or "false" inflates nothing, so rootView keeps its previous
        // value, null on first creation.
        if (isTeacher.equals("true")) {
            rootView = inflater.inflate(R.layout.fragment_mission, container, false);
            bindViews(rootView);
            initTabs();
        }

        return rootView;
    }

}
