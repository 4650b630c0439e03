/*
 * Orders xtgg notices by the compareTo of their getXtgg_fbsj() values. Order 1 sorts ascending,
 * order 2 descending, and any other order treats all pairs as equal, so a stable sort leaves them
 * as given.
 */
package com.lorvetia.ets.ui;

import com.lorvetia.ets.webservice.model.xtgg;

import java.util.Comparator;

class NoticeTimeComparator implements Comparator {

    final HomeFragment fragment;

    private final int order;

    NoticeTimeComparator(HomeFragment fragment, int order) {
        this.fragment = fragment;
        this.order = order;
    }

    public int compareByTime(xtgg o1, xtgg o2) {
        if (order == 1) {
            return o1.getXtgg_fbsj().compareTo(o2.getXtgg_fbsj());
        }
        else if (order == 2) {
            return o2.getXtgg_fbsj().compareTo(o1.getXtgg_fbsj());
        }
        else {
            return 0;
        }
    }

    /**
     * Both arguments are cast to xtgg, so any other element type throws ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        return compareByTime((xtgg) o1, (xtgg) o2);
    }
}
