/*
 * Orders QzInfo items by qz_mc with String.compareTo, a UTF-16 code-unit order rather than locale
 * rules; compare casts each argument to QzInfo.
 */
package com.lorvetia.ets.activity;

import com.lorvetia.ets.model.QzInfo;

import java.util.Comparator;

class QzItemNameComparator implements Comparator<Object> {
	final PostHomeworkLoadTask task;

	QzItemNameComparator(PostHomeworkLoadTask task) {
		this.task = task;
	}

	public int compareNames(QzInfo o1, QzInfo o2) {
		return o1.getQz_mc().compareTo(o2.getQz_mc());
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareNames((QzInfo) o1, (QzInfo) o2);
	}
}
