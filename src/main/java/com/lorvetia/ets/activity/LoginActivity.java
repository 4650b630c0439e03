/*
 * Login screen that fills the user and password fields from UserPrefs when remembering is on. It
 * then hands the remember checkbox and the login button to listener objects built with this
 * activity. login starts a LoginTask with the given credentials, and the fields and dialog are
 * package-private so classes in this package can reach them.
 */
package com.lorvetia.ets.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorvetia.ets.R;
import com.lorvetia.ets.prefs.UserPrefs;

public class LoginActivity extends BaseActivity {

	@ViewInject(R.id.et_user) EditText userEditText;
	@ViewInject(R.id.et_password) EditText passwordEditText;
	@ViewInject(R.id.checkbox) private CheckBox rememberCheckBox;
	@ViewInject(R.id.bt_login) private Button loginButton;

	boolean remembered;
	ProgressDialog progressDialog;

	private void bindListeners() {
		rememberCheckBox.setOnCheckedChangeListener(new RememberPasswordCheckListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
	}

	final void login(String username, String password) {
		new LoginTask(LoginActivity.this, username, password).execute();
	}

	private void restoreCredentials() {

		// The flag is kept in a field as well as shown on the checkbox.
		remembered = UserPrefs.isRememberUser();
		if (remembered) {
			rememberCheckBox.setChecked(true);
			String username = UserPrefs.getUserName();
			String password = UserPrefs.getUserPassword();
			// When remembering is on but no name or password is stored, that field is left as it
			// is rather than given null text.
			if (username != null) {
				userEditText.setText(username);
			}
			if (password != null) {
				passwordEditText.setText(password);
			}
		} else {
			rememberCheckBox.setChecked(false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		restoreCredentials();
		bindListeners();

	}

}
