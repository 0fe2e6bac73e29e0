/*
 * Runs the app's main screen: four bottom tabs, each a fragment in one container, switched by
 * hiding and showing fragments inside a single transaction whenever the RadioGroup selection
 * changes. On create it sets the layout, which also wires the tabs and picks the first one, then
 * asks for location permission, registers for EventBus, and starts three network requests: IP
 * location (which leads to a user-info request when a token is stored), the H5 URL, and the update
 * check. A newer server version opens an update dialog, and download progress feeds both a
 * notification and that dialog. State shared with other screens lives in the CacheManager
 * singleton: IP, location, responses, the clicked-tab marker and the update-in-progress flag.
 */
package com;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.base.dto.DtoCallback;
import com.base.dto.DtoSerializable;
import com.base.dto.request.AppUpdateRequest;
import com.base.dto.request.H5UrlRequest;
import com.base.dto.request.UserInfoRequest;
import com.base.dto.response.AppUpdateResponse;
import com.base.dto.response.H5UrlResponse;
import com.base.dto.response.UserInfoResponse;
import com.bean.entity.EntityIpLocation;
import com.dialogs.AppUpdateDialog;
import com.event.LoginEvent;
import com.event.RefreshHomeEvent;
import com.event.RefreshLoginStatusEvent;
import com.event.ShowLoginEvent;
import com.event.ShowTabEvent;
import com.net.CacheManager;
import com.net.IPLocationController;
import com.net.OkHttpUtils;
import com.net.db.DBPreferences;
import com.network.OkHttpUtil;
import com.fenledor.R;
import com.fenledor.activities.web.implpage.BaseWebActivity;
import com.fenledor.fragments.HomeTabAFragment;
import com.fenledor.fragments.HomeTabBFragment;
import com.fenledor.fragments.HomeTabCFragment;
import com.fenledor.fragments.HomeTabDFragment;
import com.fenledor.service.LocationResultTimer;
import com.fenledor.utils.CommonUtils;
import com.fenledor.utils.DownloadUtil;
import com.fenledor.utils.FontManager;
import com.fenledor.utils.InstallApkUtils;
import com.fenledor.utils.NotificationShowUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseWebActivity
{
	/**
	 * The replace methods look tab fragments up by these tags to decide between showing an
	 * existing fragment and adding a new one, so each tag must be distinct.
	 */
	public static final String TAG_HOME_TABA = "TAG_HOME_TABA";
	public static final String TAG_HOME_TABB = "TAG_HOME_TABB";
	public static final String TAG_HOME_TABC = "TAG_HOME_TABC";
	public static final String TAG_HOME_TABD = "TAG_HOME_TABD";

	/**
	 * Asks the server for update info and shows a dialog only when the server version is newer
	 * than the installed one. If isForceUpdate is "Y", dismissing the dialog finishes every
	 * activity. Otherwise dismissing does nothing and the user stays on this screen.
	 */
	private void appUpdate()
	{
		OkHttpUtil.appUpdate(this, new AppUpdateRequest(), new DtoCallback()
		{

			@Override
			public void onResponse(final boolean isSuccess, final DtoSerializable dto)
			{
				// Response callbacks can arrive after the screen is closing, so all UI work is
				// skipped once the activity is finishing.
				if (HomeActivity.this.isFinishing())
					return;
				HomeActivity.this.runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						if (isSuccess)
						{
							final AppUpdateResponse updateResponse = dto.getSuccessData(AppUpdateResponse.class);
							if (updateResponse != null)
							{
								final boolean newer = isNewerVersion(updateResponse.verNum);
								// The forced branch returns so the optional prompt below is not
								// shown as well.
								if ("Y".equals(updateResponse.isForceUpdate) && newer)
								{
									// 强制更新
									HomeActivity.this.runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											appUpdateDialog = new AppUpdateDialog(HomeActivity.this, new AppUpdateDialog.OnClickListener()
											{
												@Override
												public void dismiss()
												{
													getMyApp().finishAllActivity();
												}

												@Override
												public void showDown()
												{
													downApokUrl(updateResponse.downUrl);
												}

												@Override
												public boolean isCancel()
												{
													return true;
												}
											});
											appUpdateDialog.show();
											// The forced dialog passes false as the last argument.
											// The optional prompt passes true, which, with its
											// empty dismiss, is its only difference.
											appUpdateDialog.setUpdateMsg(updateResponse.noticeTitle, updateResponse.noticeContent, false);
										}
									});
									return;
								}
								if (newer)
								{
									// 提示更新
									HomeActivity.this.runOnUiThread(new Runnable()
									{
										@Override
										public void run()
										{
											appUpdateDialog = new AppUpdateDialog(HomeActivity.this, new AppUpdateDialog.OnClickListener()
											{
												@Override
												public void dismiss()
												{
												}

												@Override
												public void showDown()
												{
													downApokUrl(updateResponse.downUrl);
												}

												@Override
												public boolean isCancel()
												{
													return true;
												}
											});
											appUpdateDialog.show();
											appUpdateDialog.setUpdateMsg(updateResponse.noticeTitle, updateResponse.noticeContent, true);
										}
									});
								}
							}
						}
					}
				});
			}
		});
	}

	// 服务端版本与已安装版本按 "." 分段逐段比较数字, 缺的段算 0
	private boolean isNewerVersion(String verNum)
	{
		String[] ver = verNum.split("\\."), old;
		try
		{
			old = getPackageManager().getPackageInfo(getPackageName(), 0).versionName.split("\\.");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// If the installed package info cannot be read, the server version is treated as not
			// newer, so no update dialog appears.
			return false;
		}
		// Example: server "1.10" against installed "1.9" gives [1,10] and [1,9]. Segment 0 is
		// equal, and 10 > 9 at segment 1, so the result is true. "2.0" against "2" compares 0 with
		// the padded 0, ends the loop and returns false.
		for (int i = 0; i < Math.max(ver.length, old.length); i++)
		{
			int n = i < ver.length ? Integer.parseInt(ver[i]) : 0, o = i < old.length ? Integer.parseInt(old[i]) : 0;
			if (n != o) return n > o;
		}
		return false;
	}

	/**
	 * Set each time an update dialog is built, and read by showNotifi to show download progress.
	 */
	AppUpdateDialog appUpdateDialog;

	final void downApokUrl(final String url)
	{
		// This class only reads the CacheManager isUpdate flag. While it is set, a second tap on
		// download only shows a toast and starts nothing.
		if (CacheManager.me().isUpdate)
		{
			CommonUtils.toast(this, "正在下载...");
			return;
		}
		NotificationShowUtils.init().initNotify(this);

		// Download callbacks are not assumed to run on the UI thread, so toasts are posted through
		// runOnUiThread. On success the progress notification is cancelled before installation
		// starts.
		DownloadUtil.get().download(url, InstallApkUtils.apkPath, new DownloadUtil.OnDownloadListener()
		{

			@Override
			public void onDownloading(final long total, final long done)
			{
				showNotifi(total, done);
			}

			@Override
			public void onDownloadSuccess()
			{
				NotificationShowUtils.init().cancel();
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						CommonUtils.toast(HomeActivity.this, "下载完成");
					}
				});

				// Installation is started straight from the success callback, after the "download
				// complete" toast has been queued.
				InstallApkUtils.installApk(HomeActivity.this);
			}

			@Override
			public void onDownloadFailed()
			{
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						CommonUtils.toast(HomeActivity.this, "下载失败");
					}
				});
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request and result 10001 selects the second tab. Request 100 with result 101 posts
		// LoginEvent(1) for subscribers.
		if (requestCode == 10001 && resultCode == 10001) switch2SecondTab();
		else if (requestCode == 100 && resultCode == 101) EventBus.getDefault().post(new LoginEvent(1));
	}

	@Override
	public void onAttachFragment(Fragment fragment)
	{
		super.onAttachFragment(fragment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The overridden setContentView also runs initTabs, so the tabs and the first fragment
		// exist before the requests below start.
		setContentView(R.layout.activity_v5_menu);
		FontManager.resetFonts(this);

		LocationResultTimer.requestLbsPermission(this);

		// This registration is what lets the two @Subscribe handlers receive events. onDestroy
		// undoes it.
		EventBus.getDefault().register(this);
		geIpLocation();
		getH5Url();
		appUpdate();
	}

	private void geIpLocation()
	{
		IPLocationController.requestIPLocaion(new IPLocationController.IControllerDelegate()
		{

			@Override
			public void onResult(EntityIpLocation location)
			{
				// IP and location are cached before getUserInfo runs. User info is requested only
				// when a non-empty "token" is stored.
				CacheManager.me().setIp(location.getIP());
				CacheManager.me().setLocation(location.getLocationLatLon());
				if (!TextUtils.isEmpty(DBPreferences.readString(HomeActivity.this, "token")))
				{
					getUserInfo();
				}
			}
		});
	}

	private void getH5Url()
	{
		OkHttpUtil.getH5Url(this, new H5UrlRequest(), new DtoCallback()
		{
			@Override
			public void onResponse(final boolean isSuccess, final DtoSerializable dto)
			{
				if (HomeActivity.this.isFinishing())
					return;
				HomeActivity.this.runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						if (isSuccess)
						{
							final H5UrlResponse h5UrlResponse = dto.getSuccessData(H5UrlResponse.class);
							// The parsed H5 URL response is cached only on success. A failure
							// leaves the earlier cached value unchanged.
							CacheManager.me().setH5UrlResponse(h5UrlResponse);
						}
					}
				});
			}
		});
	}

	private void getUserInfo()
	{
		OkHttpUtil.getUnserInfo(this, new UserInfoRequest(), new DtoCallback()
		{

			@Override
			public void onResponse(final boolean isSuccess, final DtoSerializable dto)
			{
				if (HomeActivity.this.isFinishing())
					return;
				HomeActivity.this.runOnUiThread(new Runnable()
				{

					@Override
					public void run()
					{
						if (isSuccess)
						{
							final UserInfoResponse userInfoResponse = dto.getSuccessData(UserInfoResponse.class);
							// After the user info is cached, RefreshLoginStatusEvent(1) tells
							// subscribers to refresh their login state.
							CacheManager.me().setUserInfoResponse(userInfoResponse);
							EventBus.getDefault().post(new RefreshLoginStatusEvent(1));
						}
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		// The logout request is sent before unregistering from EventBus and before the base class
		// tears down.
		OkHttpUtils.doHttpGetLogout(this);
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventFreshHome(RefreshHomeEvent event)
	{
		// Only refresh == 1 switches to the first tab. Other values are ignored.
		if (event.refresh == 1)
		{
			switch2FirstTab();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is handled by the base class's doubleClickBackdown, and its result decides
		// whether the key is consumed.
		return doubleClickBackdown(keyCode, event);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refeshTab(ShowTabEvent event)
	{
		// Only tabIndex 1 acts. It selects the first tab and resets the clicked-tab marker to 0,
		// which stops replaceTabSecond from posting ShowLoginEvent until rb2 is tapped again.
		if (event.tabIndex == 1)
		{
			switch2FirstTab();
			CacheManager.me().setClickTab(0);
		}
	}

	/**
	 * Hides the other three tabs and shows tab D, creating and adding it under its tag on first
	 * use, all in one committed transaction. Hiding rather than replacing keeps each fragment and
	 * its state alive across tab switches.
	 */
	private void replaceMenuFourth()
	{
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		Fragment tabA = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABA);
		Fragment tabB = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABB);
		Fragment tabC = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABC);
		Fragment tabD = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABD);
		if (tabA != null) trans.hide(tabA);
		if (tabB != null) trans.hide(tabB);
		if (tabC != null) trans.hide(tabC);
		if (tabD != null) trans.show(tabD);
		else
		{
			HomeTabDFragment fragment4 = new HomeTabDFragment();
			trans.add(R.id.vcontent, fragment4, TAG_HOME_TABD);
		}
		trans.commit();
	}

	private void replaceMenuThree()
	{
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		Fragment tabA = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABA);
		Fragment tabB = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABB);
		Fragment tabC = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABC);
		Fragment tabD = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABD);
		if (tabA != null) trans.hide(tabA);
		if (tabB != null) trans.hide(tabB);
		if (tabD != null) trans.hide(tabD);
		if (tabC != null) trans.show(tabC);
		else
		{
			HomeTabCFragment fragment3 = new HomeTabCFragment();
			trans.add(R.id.vcontent, fragment3, TAG_HOME_TABC);
		}
		trans.commit();
	}

	private void replaceTabFirst()
	{
		// The first tab is the only one that returns early when no fragment manager is available.
		if (getSupportFragmentManager() == null)
		{
			return;
		}
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		Fragment tabA = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABA);
		Fragment tabB = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABB);
		Fragment tabC = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABC);
		Fragment tabD = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABD);
		if (tabB != null) trans.hide(tabB);
		if (tabC != null) trans.hide(tabC);
		if (tabD != null) trans.hide(tabD);
		if (tabA != null) trans.show(tabA);
		else
		{
			HomeTabAFragment fragment1 = new HomeTabAFragment();
			trans.add(R.id.vcontent, fragment1, TAG_HOME_TABA);
		}

		trans.commit();
	}
	public void replaceTabSecond() {
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		Fragment tabA = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABA);
		Fragment tabB = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABB);
		Fragment tabC = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABC);
		Fragment tabD = getSupportFragmentManager().findFragmentByTag(TAG_HOME_TABD);
		if (tabA != null) trans.hide(tabA);
		if (tabC != null) trans.hide(tabC);
		if (tabD != null) trans.hide(tabD);
		if (tabB != null) trans.show(tabB);
		else {
			HomeTabBFragment fragment2 = new HomeTabBFragment();
			trans.add(R.id.vcontent, fragment2, TAG_HOME_TABB);
		}
		trans.commit();
		// ShowLoginEvent is posted only when CacheManager's clicked tab is 1. The rb2 listener
		// sets it just before calling this method, but other paths to this tab may carry a
		// different value.
		if(CacheManager.me().getClickTab()==1){
			EventBus.getDefault().post(new ShowLoginEvent(true));
		}
	}

	@Override
	protected void initHeaderView()
	{
		super.initHeaderView();

	}

	FrameLayout vcontent;

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		initTabs();
	}

	private RadioGroup rg;

	/**
	 * Binds the container and the four radio buttons, installs the listener that maps each button
	 * id to its tab-swap method, resizes the icons, and then checks the starting button. Checking
	 * the button fires the listener, which adds the first fragment.
	 */
	private void initTabs()
	{
		vcontent = findViewById(R.id.vcontent);
		rg = findViewById(R.id.main_bottom);
		final RadioButton rb1 = findViewById(R.id.rb1);
		final RadioButton rb2 = findViewById(R.id.rb2);
		final RadioButton rb3 = findViewById(R.id.rb3);
		final RadioButton rb4 = findViewById(R.id.rb4);

		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				if (checkedId == R.id.rb1)
				{
					replaceTabFirst();
				}
				else if (checkedId == R.id.rb2)
				{
					CacheManager.me().setClickTab(1);
					replaceTabSecond();
				}
				else if (checkedId == R.id.rb3)
				{
					replaceMenuThree();
				}
				else if (checkedId == R.id.rb4)
				{
					replaceMenuFourth();
				}

			}
		});
		{
			// Shrink each tab's top icon to two thirds of its size
			RadioButton[] tbs = new RadioButton[] { rb1, rb2, rb3, rb4 };
			for (int x = 0; x < tbs.length; x++)
			{
				RadioButton tb = tbs[x];
				Drawable[] drawables = tb.getCompoundDrawables();
				// Index 1 is the top compound drawable, so every tab button needs a top icon.
				// Example: a minimum size of 90x60 gets bounds of 60x40. Integer division
				// truncates, so 100 becomes 66.
				Rect rect = new Rect(0, 0, drawables[1].getMinimumWidth() * 2 / 3, drawables[1].getMinimumHeight() * 2 / 3);
				drawables[1].setBounds(rect);
				tb.setCompoundDrawables(null, drawables[1], null, null);
			}
		}

		Runnable runnable = new Runnable()
		{
			public void run()
			{
				rb1.setChecked(true);

			}
		};

		// When the launch intent's KEY_FROM_SCREEN extra is "TO_TAB_SEARCH", rb2 is checked
		// instead. Its listener then marks clicked tab 1, and the early return skips selecting
		// rb1.
		Intent intent = getIntent();
		if (intent != null)
		{
			if (intent.hasExtra(KEY_FROM_SCREEN))
			{
				String selectType = intent.getStringExtra(KEY_FROM_SCREEN);
				if ("TO_TAB_SEARCH".equals(selectType))
				{
					rb2.setChecked(true);
					return;
				}
			}

		}

		runnable.run();

	}

	/**
	 * Each switch method only checks a radio button and lets the RadioGroup listener do the
	 * fragment swap. Checking a button that is already checked changes nothing, so no swap runs.
	 */
	public void switch2SecondTab()
	{
		RadioButton rb2 = findViewById(R.id.rb2);
		rb2.setChecked(true);
	}
	public void switch2TabC() {
		RadioButton rb3 = findViewById(R.id.rb3);
		rb3.setChecked(true);
	}
	public void switch2FirstTab()
	{
		RadioButton rb1 = findViewById(R.id.rb1);
		rb1.setChecked(true);
	}

	private void showNotifi(final long total, final long num)
	{
		// The percentage uses long arithmetic before the int cast, so large byte counts do not
		// overflow. Example: 512 bytes done of 2048 gives 25.
		final int per = (int) (100 * num / total);
		NotificationShowUtils.init().progress(per);
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Progress goes to whichever update dialog was built last, the one whose download
				// button started this download.
				appUpdateDialog.setProgress(total, num);
			}
		});
	}
}
