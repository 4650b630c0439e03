/*
 * Responds to a tab change in MissionFragment by resetting all three tab labels to black. For the
 * checked id, it then switches to the matching child fragment, colors that label blue and slides
 * the indicator to its index.
 */
package com.lorvetia.ets.ui;

import android.graphics.Color;
import android.widget.RadioGroup;

import com.lorvetia.ets.R;

class MissionTabListener implements RadioGroup.OnCheckedChangeListener {

    final MissionFragment owner;

    MissionTabListener(MissionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        owner.firstTab.setTextColor(Color.BLACK);
        owner.secondTab.setTextColor(Color.BLACK);
        owner.thirdTab.setTextColor(Color.BLACK);
        // An id other than rb1, rb2 or rb3 leaves all labels black and changes neither fragment
        // nor indicator.
        if (checkedId == R.id.rb1) {
            owner.switchFragment(owner.currentFragment, owner.homeworkFragment);
            owner.firstTab.setTextColor(owner.getResources().getColor(R.color.text_blue));
            owner.moveIndicator(0);

        }
        if (checkedId == R.id.rb2) {
            owner.switchFragment(owner.currentFragment, owner.examFragment);
            owner.secondTab.setTextColor(owner.getResources().getColor(R.color.text_blue));
            owner.moveIndicator(1);
        }
        if (checkedId == R.id.rb3) {
            owner.switchFragment(owner.currentFragment, owner.postHomeworkFragment);
            owner.thirdTab.setTextColor(owner.getResources().getColor(R.color.text_blue));
            owner.moveIndicator(2);
        }

    }
}
