package com.lorvetia.ets;

import static com.lorvetia.ets.Lists.fails;
import static com.lorvetia.ets.Lists.rows;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvetia.ets.activity.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The "时光轴" tab: the user's own results, newest first. */
public class TimelineTest extends ServerTest {

	/** Logs in, opens the timeline tab and returns the timeline page. */
	private static View timeline(String user) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class, Support.login(user, "123456")).setup().get();
		main.findViewById(R.id.tab_timeline).performClick();
		assertEquals("时光轴", ((TextView) main.findViewById(R.id.main_title)).getText().toString());
		// Two levels up from the list is the page, which also holds the error view that Lists and
		// the reload clicks use.
		return (View) main.findViewById(R.id.lv_timeline).getParent().getParent();
	}

	@Test
	public void studentSeesOwnResultsByDate() throws Exception {
		ListView list = rows(timeline("student01"), 2);
		assertEquals(Arrays.asList("2015", "03", "20", "初一期中", "阶段考试", "118分"), Support.texts(list.getChildAt(0)));
		assertEquals(Arrays.asList("2015", "03", "09", "一元一次方程", "课后作业", "92分"), Support.texts(list.getChildAt(1)));
	}

	@Test
	public void pagingFailuresAndTheEmptyList() throws Exception {
		View page = timeline("student01");
		rows(page, 2);
		// One page of 30: nothing more; the header pull reloads page one.
		Lists.pullWithNoMorePages(page);
		Lists.pullAndLoad(page, true);
		rows(page, 2);

		// A fresh server no longer knows the session's token; one that does not answer offers a
		// reload, which brings the rows back once logged in again.
		server.stop();
		// A new server starts with no tokens, so it refuses the session's token with the expired
		// message.
		server = Support.startServer();
		Lists.pullAndFail(page, true, "登录已失效，请重新登录！");
		server.stop();
		// With no server answering, the reload fails and offers the reload again.
		page.findViewById(R.id.error).performClick();
		fails(page, "获取数据失败！", "点击重新加载");
		server = Support.startServer();
		// Logging in again gives the app a token that the new server knows.
		Support.login("student01", "123456");
		page.findViewById(R.id.error).performClick();
		Support.waitFor(() -> Lists.error(page).isEmpty());
		rows(page, 2);

		// The teacher has no results of their own, so only the empty-list message is shown.
		fails(timeline("teacher01"), "您还没有学习轨迹，赶紧去练习一下吧！");
	}
}
