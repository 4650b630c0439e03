/*
 * Orders yhmsg messages by their getYhmsgid() values. Order 1 sorts ascending, order 2 descending,
 * and any other value reports every pair equal, so a stable sort keeps the input order.
 */
package com.lorvetia.ets.ui;

import com.lorvetia.ets.webservice.model.yhmsg;

import java.util.Comparator;

class MessageIdComparator implements Comparator {

    final HomeFragment fragment;

    private final int order;

    MessageIdComparator(HomeFragment fragment, int order) {
        this.fragment = fragment;
        this.order = order;
    }

    public int compareById(yhmsg o1, yhmsg o2) {
        if (order == 1) {
            return o1.getYhmsgid().compareTo(o2.getYhmsgid());
        }
        else if (order == 2) {
            return o2.getYhmsgid().compareTo(o1.getYhmsgid());
        }
        else {
            return 0;
        }
    }

    /**
     * Casts both arguments, so a list holding anything other than yhmsg throws ClassCastException.
     */
    public int compare(Object o1, Object o2) {
        return compareById((yhmsg) o1, (yhmsg) o2);
    }
}
