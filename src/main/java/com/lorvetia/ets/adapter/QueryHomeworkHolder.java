/*
 * Holds one score row's views so reused rows skip findViewById.
 */
package com.lorvetia.ets.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class QueryHomeworkHolder {
	 LinearLayout yearLayout, headLayout;
	 TextView yearText, monthText, dayText;
	 TextView nameText, typeText, markText;
}
