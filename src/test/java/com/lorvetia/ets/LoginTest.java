/*
 * Drives the login screen through its real views against the server that ServerTest starts fresh
 * for each test, and checks what a login leaves behind: the token and flags in TokenStore, the
 * profile row in the local UserInfoDao table, the remembered password in the "ets" shared
 * preferences, and the toasts shown on refusals. tryLogin builds a new LoginActivity, fills its
 * fields, clicks the button and returns at once, so each test then polls with Support.waitFor for
 * the screen finishing or for the expected toast. Tests that need no server answer stop it and
 * null the field, so the @After hook does not stop it a second time.
 */
package com.lorvetia.ets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorvetia.ets.activity.LoginActivity;
import com.lorvetia.ets.activity.MainActivity;
import com.lorvetia.ets.db.UserInfoDao;
import com.lorvetia.ets.prefs.TokenStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

/** Logging in against the server replacement. */
public class LoginTest extends ServerTest {

	/**
	 * Returns right after the click, before any answer arrives; the caller decides what to wait
	 * for.
	 */
	private LoginActivity tryLogin(String user, String password, boolean remember) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_user)).setText(user);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		((CheckBox) login.findViewById(R.id.checkbox)).setChecked(remember);
		login.findViewById(R.id.bt_login).performClick();
		return login;
	}

	@Test
	public void goodLoginStoresTheSessionAndProfileAndOpensTheMainScreen() throws Exception {
		final LoginActivity login = tryLogin("teacher01", "123456", false);
		// The screen finishes only after a successful answer, so this waits out the request before
		// the stored session is read.
		Support.waitFor(() -> login.isFinishing());
		assertEquals(MainActivity.class.getName(),
				org.robolectric.Shadows.shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("teacher01", TokenStore.getUserId());
		assertEquals("true", TokenStore.getIsTeacher());
		// Only the token's length is fixed here; its value is compared after the second login
		// below.
		assertEquals(32, TokenStore.getUserToken().length());
		Context context = RuntimeEnvironment.getApplication();
		// The profile is read back by member number from the app's local database, showing that
		// the login saved the server's profile and not only the token.
		assertEquals("张老师", new UserInfoDao(context).findByMemberNo("teacher01").getGrzh_nc());

		// A second login updates the stored row rather than adding one, and gets a new token.
		String firstToken = TokenStore.getUserToken();
		Support.login("teacher01", "123456");
		assertNotEquals(firstToken, TokenStore.getUserToken());
		assertEquals("张老师", new UserInfoDao(context).findByMemberNo("teacher01").getGrzh_nc());
		// The lookups above, with and without a stored row, left no cursor open.
		assertTrue(ShadowCloseGuard.getErrors().stream().noneMatch(e -> e.getMessage().contains("AbstractCursor")));
	}

	@Test
	public void emptyFieldsAreRefusedWithoutAsking() throws Exception {
		// With the server stopped, any request would fail, so getting the input toasts proves the
		// empty fields are caught before asking; nulling the field keeps stopServer from stopping
		// it again.
		server.stop();
		server = null;
		tryLogin("", "123456", false);
		assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
		LoginActivity login = tryLogin("teacher01", "", false);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		// A refused input leaves the login screen open.
		assertFalse(login.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndNoServerShowsFailure() throws Exception {
		tryLogin("teacher01", "wrong", false);
		// A wrong password shows the server's own message as the toast and stores no token.
		Support.waitFor(() -> "用户名或密码错误！".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(TokenStore.getUserToken());

		// Without a server the request fails outright, and the generic failure toast shows
		// instead.
		server.stop();
		server = null;
		final LoginActivity login = tryLogin("teacher01", "123456", false);
		Support.waitFor(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void rememberedPasswordIsStoredEncryptedAndFillsTheNextStart() throws Exception {
		final LoginActivity login = tryLogin("teacher01", "123456", true);
		Support.waitFor(() -> login.isFinishing());
		// Reads the preferences file directly, to check the password as stored rather than as the
		// screen shows it.
		String stored = RuntimeEnvironment.getApplication().getSharedPreferences("ets", Context.MODE_PRIVATE)
				.getString("user_password", null);
		assertFalse(stored.isEmpty());
		// The stored value must not hold the plain password.
		assertFalse(stored.contains("123456"));

		// A new login screen reads the remembered values back, putting the decrypted password into
		// its field and checking the box.
		LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertTrue(((CheckBox) next.findViewById(R.id.checkbox)).isChecked());
		assertEquals("teacher01", ((EditText) next.findViewById(R.id.et_user)).getText().toString());
		assertEquals("123456", ((EditText) next.findViewById(R.id.et_password)).getText().toString());
	}
}
