/*
 * Orders homework items ascending by comparing their getYiFaBu values with compareTo. The raw
 * Comparator casts both arguments, so any other element type throws.
 */
package com.lorvetia.ets.ui;

import com.lorvetia.ets.webservice.model.AndroidTkTz;

import java.util.Comparator;

class TzDateComparator implements Comparator {

	final LoadPostHomeworkTask task;

	TzDateComparator(LoadPostHomeworkTask task) {
		this.task = task;
	}

	public int compareByPublishTime(AndroidTkTz p1, AndroidTkTz p2) {
		return p1.getYiFaBu().compareTo(p2.getYiFaBu());
	}

	@Override
	public int compare(Object p1, Object p2) {
		return compareByPublishTime((AndroidTkTz) p1,
				(AndroidTkTz) p2);
	}
}
