/*
 * Runs the entry screen where the player picks how to play: a social login, a guest name, offline
 * play or practice mode, each opening a different activity. onCreate shows a short spinner dialog,
 * builds a LoginView and, two seconds later, wires the language spinner and swaps the button
 * images to match the stored language index. Clicks go to onClick, which routes by view id; the
 * login path chains onLoginListener to onProfileListener, which writes name, picture, email and
 * the first-login bonus before opening HomeScreen. mSimpleFacebook is fetched in onResume, so
 * click handling relies on that having run.
 */
package com.zenlador.baccarat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;
import com.zenlador.baccarat.popups.LoginBonusActivity;
import com.zenlador.baccarat.util.Utilities;
import com.zenlador.baccarat.view.LoginView;

import io.fabric.sdk.android.Fabric;

import java.util.Random;

public class LoginScreen extends BaseActivity implements
		View.OnClickListener, GoogleApiClient.ConnectionCallbacks {
	private LoginView mainLayout;
	/**
	 * These values serve as view ids: initLanguageText finds its buttons by them and onClick's
	 * switch routes on them, so they must match the ids the views carry.
	 */
	public static final int ID_LOGINWITHFB = 1;
	public static final int ID_LOGINWITHGM = 2;
	public static final int ID_LOGINASGUEST = 3;
	public static final int ID_LOGINOFFLINE = 5;

	public static final int ID_LANGUAGE = 8;

	public static final int ID_PRACTICE = 7;

	public SimpleFacebook mSimpleFacebook;
	private SharedPreferences.Editor prefEditor;
	private SharedPreferences prefs;
	private Spinner spnr;
	private ProgressDialog progress;

	/**
	 * The four image tables are indexed by the stored languagesel value, so their entries must
	 * stay in the same language order; each holds six drawables, giving valid indices 0 to 5.
	 */
	private int[] languagelogin = { R.drawable.b_login_page_fb,
			R.drawable.b_login_page_fb_chinease,
			R.drawable.b_login_page_fb_spanish,
			R.drawable.b_login_page_fb_russian,
			R.drawable.b_login_page_fb_japnease,
			R.drawable.b_login_page_fb_french, };

	private int[] languageGuest = { R.drawable.b_login_page_as_guest,
			R.drawable.b_login_page_as_guest_chinease,
			R.drawable.b_login_page_as_guest_spanice,
			R.drawable.b_login_page_as_guest_russian,
			R.drawable.b_login_page_as_guest_japenease,
			R.drawable.b_login_page_as_guest_french, };

	private int[] languageoffline = { R.drawable.b_login_page_offline,
			R.drawable.b_login_page_offline_chinease,
			R.drawable.b_login_page_offline_spanice,
			R.drawable.b_login_page_offline_rusian,
			R.drawable.b_login_page_offline_japenease,
			R.drawable.b_login_page_offline_freanch, };

	private int[] languagepractice = { R.drawable.practisemode_but,
			R.drawable.b_login_page_practicemode_chinease,
			R.drawable.b_login_page_practicemode_spanice,
			R.drawable.b_login_page_practicemode_russian,
			R.drawable.b_login_page_practicemode_japnease,
			R.drawable.b_login_page_practicemode_french, };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		// prefs and its editor receive the login results, while language, launch count and balance
		// are read through apppref.
		prefs = getSharedPreferences("pref", MODE_PRIVATE);
		prefEditor = prefs.edit();

		showProgressBar();
		mainLayout = new LoginView(this);
		// set up the views after a short delay
		mainLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mainLayout.initViews();
				init();
				initLanguageText();
			}
		}, 2000);
		setContentView(mainLayout);

		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
				.setAppId("YOUR_FACEBOOK_APP_ID")
				.setNamespace("sunbeachbaccarat").setPermissions(permissions)
				.build();
		SimpleFacebook.setConfiguration(configuration);
		// The bonus popup opens only while Firstfblogin is missing or true and launch_count is a
		// multiple of three: counts 0, 3 and 6 open it, 4 does not, and a missing count reads as 0
		// and opens it.
		if (apppref.getBoolean("Firstfblogin", true)) {
			if (apppref.getLong("launch_count", 0) % 3 == 0) {
				
				startActivity(new Intent(LoginScreen.this, LoginBonusActivity.class));
			}
		}

	}

	private void init() {
		// Spinner positions double as indices into the image tables, so the language array
		// resource must line up with them.
		spnr = (Spinner) findViewById(LoginScreen.ID_LANGUAGE);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.language,
				android.R.layout.simple_spinner_item);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spnr.setAdapter(adapter);
		// Restores the saved choice; a missing value falls back to position 0, the first entry of
		// each table.
		spnr.setSelection(apppref.getInt("languagesel", 0));

		spnr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// commit writes synchronously, so the new position is stored before the button
				// images are reloaded.
				prefEditor.putInt("languagesel", position);
				prefEditor.commit();
				initLanguageText();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void initLanguageText() {

		// Each button image is picked by the stored index, e.g. languagesel 2 selects the third
		// drawable of every table; an index above 5 would throw ArrayIndexOutOfBoundsException.
		ImageView login = (ImageView) mainLayout.findViewById(ID_LOGINWITHFB);
		login.setImageResource(languagelogin[apppref.getInt("languagesel", 0)]);

		ImageView guest = (ImageView) mainLayout.findViewById(ID_LOGINASGUEST);
		guest.setImageResource(languageGuest[apppref.getInt("languagesel", 0)]);

		ImageView offline = (ImageView) mainLayout
				.findViewById(ID_LOGINOFFLINE);
		offline.setImageResource(languageoffline[apppref
				.getInt("languagesel", 0)]);

		ImageView practice = (ImageView) mainLayout.findViewById(ID_PRACTICE);
		practice.setImageResource(languagepractice[apppref.getInt("languagesel",
				0)]);

	}

	@Override
	public void onClick(final View v) {
		// Routes by the clicked view's id; ids without a case fall through and nothing happens.
		switch (v.getId()) {
		case ID_LOGINWITHFB:
			// Login needs a connection; an existing session skips straight to HomeScreen,
			// otherwise the outcome arrives in onLoginListener while the spinner dialog shows.
			if (Utilities.isOnline(this)) {
				if (mSimpleFacebook.isLogin()) {
					startActivity(new Intent(LoginScreen.this,
							HomeScreen.class));
				} else {
					mSimpleFacebook.login(onLoginListener);
					showProgressBar();
				}
			} else
				showToast("No Internet Available");
			break;

		case ID_LOGINASGUEST:
			// Ends any social session first, so a later login click goes through a fresh login
			// instead of the isLogin shortcut.
			mSimpleFacebook.logout(onLogoutListener);

			// Username with GUEST random number;
			Random rndm = new Random();
			// nextInt(10000) yields 0 to 9999, so names run from Guest0 to Guest9999, e.g.
			// Guest4821; two guests can draw the same name.
			String userNick = "Guest" + rndm.nextInt(10000);
			
			prefEditor.putString("USERNAME", userNick);
			// An empty IMGURL and guest true mark the player as having no profile picture or
			// account.
			prefEditor.putString("IMGURL", "");
			prefEditor.putBoolean("guest", true);
			prefEditor.commit();
			startActivity(new Intent(LoginScreen.this, HomeScreen.class));
			break;

		case ID_LOGINOFFLINE:

			// Unlike guest mode, offline mode keeps the previous USERNAME and only resets the
			// picture and guest flag before opening GameScreenOffline.
			mSimpleFacebook.logout(onLogoutListener);

			prefEditor.putString("IMGURL", "");
			prefEditor.putBoolean("guest", true);
			prefEditor.commit();
			startActivity(new Intent(LoginScreen.this, GameScreenOffline.class));
			
			break;

		case ID_PRACTICE:
			
			mSimpleFacebook.logout(onLogoutListener);
			startActivity(new Intent(LoginScreen.this, PracticeMode.class));
			break;
		}
	}

	/**
	 * Each call makes a new non-cancelable dialog and dismisses whatever progress holds after 1000
	 * ms, so the spinner shows for about a second whether or not the login has finished.
	 */
	private void showProgressBar() {
		progress = new ProgressDialog(this);
		progress.setCancelable(false);
		progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				progress.dismiss();
			}
		}, 1000);
		progress.show();
	}

	@Override
	public void onConnected(Bundle arg0) {

	}

	@Override
	public void onConnectionSuspended(int arg0) {

	}

	OnLoginListener onLoginListener = new OnLoginListener() {
		@Override
		public void onLogin() {
			// Requests a 200 by 200 square picture plus name, first name and email, the fields
			// onProfileListener reads.
			PictureAttributes pictureAttributes = Attributes
					.createPictureAttributes();
			pictureAttributes.setHeight(200);
			pictureAttributes.setWidth(200);
			pictureAttributes.setType(PictureAttributes.PictureType.SQUARE);

			Profile.Properties properties = new Profile.Properties.Builder().add(
					"name")
					.add("first_name")
					.add("email")
					.add("picture", pictureAttributes).build();

			// Marked signed in before the profile arrives. Either onFail below resets it to false.
			prefEditor.putBoolean("signedin", true);
			prefEditor.commit();
			// The profile arrives asynchronously in onProfileListener, which stores it and opens
			// HomeScreen.
			mSimpleFacebook.getProfile(properties, onProfileListener);

		}

		// Permission
		@Override
		public void onNotAcceptingPermissions(
				Permission.Type type) {
			Log.v("log share",
					String.format("You didn't accept %s permissions",
							type.name()));
		}

		@Override
		public void onThinking() {
			Log.v("log share", "thinking");
		}

		@Override
		public void onException(Throwable throwable) {
			throwable.printStackTrace();
		}

		@Override
		public void onFail(String reason) {
			Log.v("log fail", reason + "");
			prefEditor.putBoolean("signedin", false);
			prefEditor.commit();
		}
	};

	OnProfileListener onProfileListener = new OnProfileListener() {
		@Override
		public void onComplete(Profile profile) {
			Log.v("username", profile.getName());
			Log.v("img", profile.getPicture());

			// A first name equal to the text NULL, in any letter case, falls back to the full name
			// for USERNAME.
			if (!profile.getFirstName().equalsIgnoreCase("NULL")) {
				prefEditor.putString("USERNAME", profile.getFirstName());
			} else {
				prefEditor.putString("USERNAME", profile.getName());
			}

			prefEditor.putString("IMGURL", profile.getPicture());
			prefEditor.putString("EMAIL", profile.getEmail());
			prefEditor.commit();
			prefEditor.putBoolean("guest", false);
			prefEditor.commit();
			// The 50000 bonus is granted once because Firstfblogin is cleared in the same commit:
			// a stored balance of 1000 becomes 51000 only on the first successful login.
			if (prefs.getBoolean("Firstfblogin", true)) {

				prefEditor.putBoolean("Firstfblogin", false);
				prefEditor.putLong("balance",
						apppref.getLong("balance", 0) + 50000);
				prefEditor.commit();
			}
			startActivity(new Intent(LoginScreen.this, HomeScreen.class));

		}

		@Override
		public void onException(Throwable throwable) {
			throwable.printStackTrace();
		}

		@Override
		public void onFail(String reason) {
			prefEditor.putBoolean("signedin", false);
			prefEditor.commit();
			// Besides resetting signedin, tells the player the profile step failed; no activity is
			// opened.
			showToast("Login failed");
		}
	};

	OnLogoutListener onLogoutListener = new OnLogoutListener() {
		@Override
		public void onLogout() {
			Log.v("login screen", "logout true");
		}

		@Override
		public void onThinking() {
		}

		@Override
		public void onException(Throwable throwable) {

		}

		@Override
		public void onFail(String reason) {

		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the returning activity result to SimpleFacebook so it can deliver the login
		// outcome to onLoginListener.
		mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetched on every resume, so onClick depends on the activity having resumed before a
		// click arrives.
		mSimpleFacebook = SimpleFacebook.getInstance(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The analytics session starts in onStart and ends in onStop, keeping the two calls paired
		// for each visible period.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
}
