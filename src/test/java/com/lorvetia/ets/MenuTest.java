/*
 * Exercises the menu screen reached from the main screen after a real login: its profile display,
 * the edit mode that sends five fields to the server and writes them to the local user table, the
 * support message, and the confirm dialogs behind logout and exit. FIELDS, ORIGINAL and EDITED are
 * parallel by index, so submit types EDITED.get(i) into the input of FIELDS[i], and shown and
 * stored read lists back in that same order so they can be compared whole. openMenu keeps the main
 * activity in a field, letting the logout, exit and back tests check which screens finish.
 */
package com.lorvetia.ets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvetia.ets.activity.LoginActivity;
import com.lorvetia.ets.activity.MainActivity;
import com.lorvetia.ets.activity.MenuActivity;
import com.lorvetia.ets.db.UserInfoDao;
import com.lorvetia.ets.webservice.model.AndroidUserInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The menu: the profile and its edit, support, logout, exit and back. The update is in UpdateTest. */
public class MenuTest extends ServerTest {

	/** The five editable fields: their text view and their input, in the order of ORIGINAL. */
	private static final int[][] FIELDS = { { R.id.tv_loginname, R.id.et_loginname },
			{ R.id.tv_nickname, R.id.et_nickname }, { R.id.tv_certificates, R.id.et_certificates },
			{ R.id.tv_tel, R.id.et_tel }, { R.id.tv_mail, R.id.et_mail } };
	/**
	 * The profile the server returns for teacher01 at login, in the order of FIELDS; the
	 * kept-profile checks compare both the screen and the local row against it.
	 */
	private static final List<String> ORIGINAL = List.of("张伟", "张老师", "110101198001011234", "13800000001",
			"zhangwei@school.example");
	/**
	 * Every value differs from ORIGINAL, so any field that is not sent, stored or shown shows up
	 * as a mismatch.
	 */
	private static final List<String> EDITED = List.of("张伟民", "老张", "110101198001019999", "13800000009",
			"lao.zhang@school.example");

	/**
	 * Set by openMenu; the menu is started from it, so closing the menu alone must leave it
	 * running.
	 */
	private MainActivity main;

	private MenuActivity openMenu() throws Exception {
		main = Support.loginToMain();
		return Support.openMenu(main);
	}

	/** Checks that the editable fields show as texts (reading) or as inputs (editing), and which icons show. */
	private static void assertEditing(MenuActivity menu, boolean editing) {
		// While editing, the inputs and the submit and cancel icons are VISIBLE and the texts and
		// edit icon GONE; reading swaps the two, so one pair of values checks both states.
		int shown = editing ? View.VISIBLE : View.GONE;
		int hidden = editing ? View.GONE : View.VISIBLE;
		for (int[] field : FIELDS) {
			assertEquals(hidden, menu.findViewById(field[0]).getVisibility());
			assertEquals(shown, menu.findViewById(field[1]).getVisibility());
		}
		assertEquals(hidden, menu.findViewById(R.id.iv_edit).getVisibility());
		assertEquals(shown, menu.findViewById(R.id.iv_sub).getVisibility());
		assertEquals(shown, menu.findViewById(R.id.iv_cancle).getVisibility());
	}

	/** Opens the edit mode, types the values into the five inputs and submits them; returns the new toast. */
	private static String submit(MenuActivity menu, List<String> values) throws Exception {
		// Enters edit mode first, as a user would, so the submit icon is on screen when it is
		// clicked.
		menu.findViewById(R.id.iv_edit).performClick();
		for (int i = 0; i < FIELDS.length; i++) {
			((EditText) menu.findViewById(FIELDS[i][1])).setText(values.get(i));
		}
		// Support.toastAfter clicks the icon and returns the toast that follows, which names the
		// outcome of the send.
		return Support.toastAfter(menu.findViewById(R.id.iv_sub));
	}

	/** The texts the five editable fields show. */
	private static List<String> shown(MenuActivity menu) {
		// Reads the reading-mode texts, not the inputs, so it gives what the screen displays once
		// edit mode has closed.
		return Arrays.stream(FIELDS).map(f -> ((TextView) menu.findViewById(f[0])).getText().toString()).toList();
	}

	/** The five editable fields of the teacher's local SQLite row. */
	private static List<String> stored() {
		// Reads the row fresh on each call, so every comparison sees what was last written.
		AndroidUserInfo u = new UserInfoDao(RuntimeEnvironment.getApplication()).findByMemberNo("teacher01");
		return List.of(u.getMember_mc(), u.getGrzh_nc(), u.getMember_zjno(), u.getMember_phone(), u.getMember_email());
	}

	@Test
	public void profileIsShownAndItsEditIsSentStoredAndShown() throws Exception {
		MenuActivity menu = openMenu();
		// Every text of the menu in layout order; the nickname appears twice, once in the header
		// and once among the profile fields.
		assertEquals(List.of("返回", "功能", "张老师", "张伟", "张老师", "T01", "教师", "110101198001011234",
				"实验中学/初中部/数学组", "13800000001", "zhangwei@school.example", "支持", "更新", "注销", "退出"),
				Support.texts(menu));
		assertEquals(R.drawable.userbg,
				shadowOf(((ImageView) menu.findViewById(R.id.iv_head)).getDrawable()).getCreatedFromResId());
		// Opening edit fills the inputs with the current values, and cancel closes edit mode
		// without sending anything.
		menu.findViewById(R.id.iv_edit).performClick();
		assertEditing(menu, true);
		assertEquals("张老师", ((EditText) menu.findViewById(R.id.et_nickname)).getText().toString());
		menu.findViewById(R.id.iv_cancle).performClick();
		assertEditing(menu, false);

		// A successful send leaves edit mode, updates the shown fields and the header name, and
		// writes the local row.
		assertEquals("更新成功！", submit(menu, EDITED));
		assertEditing(menu, false);
		assertEquals(EDITED, shown(menu));
		// The header name follows the nickname, the second of the five fields.
		assertEquals("老张", ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
		assertEquals(EDITED, stored());
		// The next login stores the server's profile again: it holds the sent values.
		Support.login("teacher01", "123456");
		assertEquals(EDITED, stored());
	}

	@Test
	public void aRefusedOrUnansweredEditShowsWhyAndKeepsTheProfile() throws Exception {
		MenuActivity menu = openMenu();
		// A restarted server knows no session, so it refuses the token.
		server.stop();
		server = Support.startServer();
		// The refused send keeps everything as it was: the screen and the local row still hold
		// ORIGINAL.
		assertEquals("登录已失效，请重新登录！", submit(menu, EDITED));
		assertKept(menu);
		// With no server at all the send fails, and the kept state is the same.
		server.stop();
		server = null;
		assertEquals("更新失败！", submit(menu, EDITED));
		assertKept(menu);
	}

	/**
	 * Checks that edit mode closed and that neither the screen nor the local row took the refused
	 * values.
	 */
	private static void assertKept(MenuActivity menu) {
		assertEditing(menu, false);
		assertEquals(ORIGINAL, shown(menu));
		assertEquals(ORIGINAL, stored());
	}

	@Test
	public void supportShowsTheServersTextOneClausePerLine() throws Exception {
		MenuActivity menu = openMenu();
		// A successful load shows a dialog instead of a toast, hence the null toast.
		assertNull(Support.toastAfter(menu.findViewById(R.id.bt_support)));
		Dialog message = ShadowDialog.getLatestDialog();
		// The dialog's message puts each clause of the server's text on its own line.
		assertEquals(List.of("支持信息", "技术支持：实验中学信息中心\n客服电话：400-800-1234\n服务时间：工作日8:30-17:30\n"
				+ "邮箱：support@school.example\n版权所有：实验中学", "确定"), Support.texts(message.getWindow().getDecorView()));
		message.findViewById(R.id.commit).performClick();
		assertFalse(message.isShowing());
	}

	@Test
	public void supportWithoutTextOrAnswerShowsFailure() throws Exception {
		MenuActivity menu = openMenu();
		// Restarts the server with an empty support text, which the screen treats like a failed
		// request.
		server = Support.restartServer(server, data -> data.addProperty("support", ""));
		assertEquals("获取支持信息失败", Support.toastAfter(menu.findViewById(R.id.bt_support)));
		server.stop();
		server = null;
		// Without a server the same failure toast shows.
		assertEquals("获取支持信息失败", Support.toastAfter(menu.findViewById(R.id.bt_support)));
	}

	/** Clicks a menu button, cancels its question (nothing closes), then asks again and confirms. */
	private void answerYes(MenuActivity menu, int button, String question) {
		menu.findViewById(button).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(Support.texts(ask.getWindow().getDecorView()).contains(question));
		// Cancelling must close the question and leave both the menu and the main screen open; the
		// second click opens a new dialog, fetched again from ShadowDialog, whose submit button
		// confirms.
		ask.findViewById(R.id.cancel).performClick();
		assertFalse(ask.isShowing() || menu.isFinishing() || main.isFinishing());
		menu.findViewById(button).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
	}

	@Test
	public void logoutAfterConfirmingClosesEveryScreenAndOpensLogin() throws Exception {
		MenuActivity menu = openMenu();
		answerYes(menu, R.id.bt_logout, "确定注销当前帐号?");
		// Logout finishes both screens and starts the login screen from the menu.
		assertTrue(menu.isFinishing() && main.isFinishing());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitAfterConfirmingClosesEveryScreen() throws Exception {
		MenuActivity menu = openMenu();
		answerYes(menu, R.id.bt_exit, "确定退出程序?");
		assertTrue(menu.isFinishing() && main.isFinishing());
		// Exit finishes both screens and starts nothing else.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void backClosesOnlyTheMenu() throws Exception {
		MenuActivity menu = openMenu();
		// The return button finishes the menu only; the main screen it was opened from stays.
		menu.findViewById(R.id.ib_return).performClick();
		assertTrue(menu.isFinishing());
		assertFalse(main.isFinishing());
	}
}
