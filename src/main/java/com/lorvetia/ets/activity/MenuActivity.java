/*
 * Menu screen showing the user's stored profile, with an inline edit mode and buttons for support
 * info, update check, logout, exit and back. The profile is read from UserInfoDao by the id in
 * TokenStore, and saveUserInfo writes edits back under the same id. Each control is wired to a
 * listener holding this activity, and package-private fields such as progressDialog, screenWidth
 * and app are read and set from those listeners and their async tasks.
 */
package com.lorvetia.ets.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lorvetia.ets.R;
import com.lorvetia.ets.app.EtsApplication;
import com.lorvetia.ets.db.UserInfoDao;
import com.lorvetia.ets.prefs.TokenStore;
import com.lorvetia.ets.view.RoundImageView;
import com.lorvetia.ets.webservice.model.AndroidUserInfo;

/**
 * 菜单
 * 
 */
public class MenuActivity extends BaseActivity {

	/**
	 * Application object cast in onCreate; CheckVersionTask stores version info on it and
	 * showUpdateDialog reads it back.
	 */
	EtsApplication app;

	@ViewInject(R.id.tv_title)
	private TextView titleView;

	@ViewInject(R.id.ib_return)
	private RelativeLayout backButton; // 返回按钮

	@ViewInject(R.id.tv_name)
	private TextView nameView;
	@ViewInject(R.id.iv_head)
	private RoundImageView headImage; // 头像

	/**
	 * In read mode only the edit icon of these three is visible, as set by showReadMode and
	 * saveUserInfo.
	 */
	@ViewInject(R.id.iv_edit)
	ImageView editIcon; // 编辑图标
	@ViewInject(R.id.iv_sub)
	ImageView subIcon; // 提交图标
	@ViewInject(R.id.iv_cancle)
	ImageView cancelIcon; // 取消图标

	/**
	 * Each edit field mirrors one of the read-only text views below, and both start with the same
	 * stored value.
	 */
	@ViewInject(R.id.et_loginname)
	EditText loginNameEdit; // 登录名(edit)
	@ViewInject(R.id.et_nickname)
	EditText nicknameEdit; // 昵称(edit)
	@ViewInject(R.id.et_certificates)
	EditText certificatesEdit; // 证件号码(edit)
	@ViewInject(R.id.et_tel)
	EditText telEdit; // 联系电话(edit)
	@ViewInject(R.id.et_mail)
	EditText mailEdit; // 邮箱(edit)

	@ViewInject(R.id.tv_loginname)
	TextView loginNameView; // 登录名
	@ViewInject(R.id.tv_nickname)
	TextView nicknameView; // 昵称
	@ViewInject(R.id.tv_memberno)
	private TextView memberNoView; // 会员号
	@ViewInject(R.id.tv_member)
	private TextView memberView; // 会员名

	@ViewInject(R.id.tv_certificates)
	TextView certificatesView; // 证件号码
	@ViewInject(R.id.tv_address)
	private TextView addressView; // 会员所属企业
	@ViewInject(R.id.tv_tel)
	TextView telView; // 联系电话
	@ViewInject(R.id.tv_mail)
	TextView mailView; // 邮箱

	@ViewInject(R.id.bt_support)
	private Button supportButton; // 支持
	@ViewInject(R.id.bt_update)
	private Button updateButton; // 更新
	@ViewInject(R.id.bt_logout)
	private Button logoutButton; // 注销
	@ViewInject(R.id.bt_exit)
	private Button exitButton; // 退出

	/**
	 * Set in onPreExecute of CheckVersionTask and SupportInfoTask and dismissed in their
	 * onPostExecute; a second task overwrites the reference.
	 */
	ProgressDialog progressDialog; // 加载进度框

	// 用户信息
	private AndroidUserInfo userInfo;
	private UserInfoDao userStore;
	/**
	 * Display width in pixels, recorded in fillUserInfo; dialogs take four fifths of it, and it is
	 * 0 until then.
	 */
	int screenWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		ViewUtils.inject(this); // 在onContent后注入视图
		// The cast requires the manifest to declare EtsApplication as the application class.
		app = (EtsApplication) getApplicationContext();
		// fillUserInfo also records screenWidth, so it must run before any dialog is opened.
		fillUserInfo();
		bindListeners();
	}

	/*** 填充用户的资料 ***/
	private void fillUserInfo() {
		titleView.setText("功能");
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		// 读取用户信息
		userStore = new UserInfoDao(MenuActivity.this);
		// A null result leaves every field blank, and saveUserInfo then has no stored profile to
		// update.
		userInfo = userStore.findByMemberNo(TokenStore.getUserId());
		if (userInfo != null) {
			nameView.setText(userInfo.getGrzh_nc());
			// The head image is always the bundled default rather than anything from the profile.
			headImage.setImageResource(R.drawable.userbg);
			loginNameView.setText(userInfo.getMember_mc());
			nicknameView.setText(userInfo.getGrzh_nc());
			// Member number, member name and company have no edit field, so saveUserInfo never
			// changes them.
			memberNoView.setText(userInfo.getHyjb_no());
			memberView.setText(userInfo.getHyjb_mc());

			certificatesView.setText(userInfo.getMember_zjno());
			addressView.setText(userInfo.getStruct_pathqymc());
			telView.setText(userInfo.getMember_phone());
			mailView.setText(userInfo.getMember_email());

			loginNameEdit.setText(userInfo.getMember_mc());
			nicknameEdit.setText(userInfo.getGrzh_nc());
			certificatesEdit.setText(userInfo.getMember_zjno());
			telEdit.setText(userInfo.getMember_phone());
			mailEdit.setText(userInfo.getMember_email());
		}
	}

	/** 显示只读模式的控件 */
	final void showReadMode() {
		// Only visibility changes here: edited text stays in the fields, and the read-only views
		// keep their old values.
		editIcon.setVisibility(View.VISIBLE);
		subIcon.setVisibility(View.GONE);
		cancelIcon.setVisibility(View.GONE);

		loginNameView.setVisibility(View.VISIBLE);
		nicknameView.setVisibility(View.VISIBLE);
		certificatesView.setVisibility(View.VISIBLE);
		telView.setVisibility(View.VISIBLE);
		mailView.setVisibility(View.VISIBLE);

		loginNameEdit.setVisibility(View.GONE);
		nicknameEdit.setVisibility(View.GONE);
		certificatesEdit.setVisibility(View.GONE);
		telEdit.setVisibility(View.GONE);
		mailEdit.setVisibility(View.GONE);
	}

	/** 保存并显示用户资料 */
	final void saveUserInfo() {
		// 显示控件
		editIcon.setVisibility(View.VISIBLE);
		subIcon.setVisibility(View.GONE);
		cancelIcon.setVisibility(View.GONE);

		loginNameView.setVisibility(View.VISIBLE);
		nicknameView.setVisibility(View.VISIBLE);
		certificatesView.setVisibility(View.VISIBLE);
		telView.setVisibility(View.VISIBLE);
		mailView.setVisibility(View.VISIBLE);

		loginNameEdit.setVisibility(View.GONE);
		nicknameEdit.setVisibility(View.GONE);
		certificatesEdit.setVisibility(View.GONE);
		telEdit.setVisibility(View.GONE);
		mailEdit.setVisibility(View.GONE);

		// Views are refreshed from the fields even when there is no stored profile, so the screen
		// can show edits that are not persisted.
		nameView.setText(nicknameEdit.getText());
		loginNameView.setText(loginNameEdit.getText());
		nicknameView.setText(nicknameEdit.getText());
		certificatesView.setText(certificatesEdit.getText());
		telView.setText(telEdit.getText());
		mailView.setText(mailEdit.getText());

		// Without a stored profile there is no row to update.
		if (userInfo == null) {
			return;
		}
		// Only these five fields are copied back, and the row is updated by the same TokenStore
		// user id used to load it.
		userInfo.setMember_mc(loginNameEdit.getText().toString());
		userInfo.setGrzh_nc(nicknameEdit.getText().toString());
		userInfo.setMember_zjno(certificatesEdit.getText().toString());
		userInfo.setMember_phone(telEdit.getText().toString());
		userInfo.setMember_email(mailEdit.getText().toString());
		// 保存用户信息
		userStore.update(userInfo, TokenStore.getUserId());
	}

	private void bindListeners() {
		// 切换到编辑状态
		editIcon.setOnClickListener(new MenuModeClickListener(this));
		// 提交修改资料
		subIcon.setOnClickListener(new UpdateProfileClickListener(this));
		// 取消修改
		cancelIcon.setOnClickListener(new MenuButtonClickListener(this));

		// 更新
		updateButton.setOnClickListener(new MenuLoadClickListener(this));
		// 支持
		supportButton.setOnClickListener(new SupportClickListener(this));
		// 注销
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		// 退出
		exitButton.setOnClickListener(new ExitConfirmClickListener(this));
		// 返回
		backButton.setOnClickListener(new MenuBackClickListener(this));

	}

	/** 更新 */
	@SuppressLint("InflateParams")
	final void showUpdateDialog() {
		// Shown by CheckVersionTask when the server version is newer; it reads the version string
		// that task stored on app.
		final Dialog dialog = new Dialog(MenuActivity.this,
				R.style.AlertDialog_style);
		final Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog);
		// Four fifths of screenWidth: for example, 720 px gives 144 * 4 = 576 px.
		window.setLayout(screenWidth / 5 * 4, WindowManager.LayoutParams.WRAP_CONTENT);

		TextView titleText = (TextView) window.findViewById(R.id.tv_title);
		TextView contentText = (TextView) window.findViewById(R.id.tv_content);
		Button cancelButton = (Button) window.findViewById(R.id.cancel);
		Button submitButton = (Button) window.findViewById(R.id.submit);

		titleText.setText("更新提示");
		contentText.setText("发现新版本:v" + app.getVersionInfo().getVersion()
				+ "，是否更新新版本？");

		cancelButton.setOnClickListener(new MenuDialogDismissListener(this,
				dialog));
		submitButton.setOnClickListener(new UpdateServiceClickListener(this,
				dialog));

		dialog.show();

	}

	/** 获取当前版本号 */
	final int getVersionCode() {
		// Returns the installed versionCode, or -1 when the package lookup fails; CheckVersionTask
		// skips the comparison on -1.
		PackageManager pm = getPackageManager();
		int versionCode = -1;
		try {
			versionCode = pm.getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
