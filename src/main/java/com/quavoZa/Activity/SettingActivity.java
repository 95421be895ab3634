/*
 * Settings screen where the user edits nickname, country, sound and vibration. onCreate loads the
 * current values from UserManager into the nickname field, the country wheel and two toggles.
 * okButton either saves the toggles locally when the profile is unchanged and a user id exists, or
 * sends the nickname and country to the server on a background thread and stores the returned user
 * id with the new profile; the toggles are stored only on these paths. cancelButton closes without
 * saving them, though soundButton has already started or stopped background music as the user
 * toggled. onKeyDown moves the music volume one step per volume key.
 */
package com.quavoZa.Activity;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.quavoZa.Activity.Abstract.AbstractActivity;
import com.quavoZa.Activity.Component.CountryWheelAdapter;
import com.quavoZa.Activity.Component.WidgetEditTextFormatted;
import com.quavoZa.Manager.EffectManager;
import com.quavoZa.Manager.UserManager;
import com.quavoZa.Network.STNetwork;

import java.util.ArrayList;

import kankan.wheel.widget.WheelView;

import org.cocos2d.utils.PlistParser;

public class SettingActivity extends AbstractActivity {
	private WidgetEditTextFormatted mEditTextNickname;
	private CountryWheelAdapter mAdpater;
	private WheelView mWheelView;
	private ToggleButton mSoundButton;
	private ToggleButton mVibrationButton;
	/**
	 * Kept from onCreate and sent to the server so it can tell an existing user from a new one.
	 */
	private int mUserId;
	private boolean mPreibousVibrationOnOff;
	private boolean mPreviousSoundOnOff;
	private AudioManager mAudioManager;

	@Override
	public void onCreate(Bundle savedStateInstance) {
		mClassName = "RankActivity";
		super.onCreate(savedStateInstance);

		setContentView(R.layout.setting);

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		String nickname = UserManager.sharedMaanger().nickname();
		String countryCode = UserManager.sharedMaanger().countryCode();
		mUserId = UserManager.sharedMaanger().userId();
		mPreviousSoundOnOff = UserManager.sharedMaanger().isOnSound();
		mPreibousVibrationOnOff = UserManager.sharedMaanger().isOnVibration();

		mEditTextNickname = (WidgetEditTextFormatted) findViewById(R.id.setting_editText_nickname);
		mEditTextNickname
				.setFormat(WidgetEditTextFormatted.FORMAT_AZ09);
		 mEditTextNickname.setPrivateImeOptions("defaultInputmode=english;");
		mEditTextNickname.setText(nickname);

		@SuppressWarnings("unchecked")
		ArrayList<Object> countrys = (ArrayList<Object>) PlistParser.parseArray("plist/countries.plist");
		mWheelView = (WheelView) findViewById(R.id.setting_wheelView_countrys);
		mAdpater = new CountryWheelAdapter(countrys, getLayoutInflater());
		// The wheel starts on the row the adapter finds for the saved country code.
		int countryIndex = mAdpater.getCountryIndex(countryCode);
		mWheelView.setViewAdapter(mAdpater);
		mWheelView.setCurrentItem(countryIndex);

		mSoundButton = (ToggleButton) findViewById(R.id.setting_toggleButton_sound);
		mSoundButton.setChecked(mPreviousSoundOnOff);

		mVibrationButton = (ToggleButton) findViewById(R.id.setting_toggleButton_vibration);
		mVibrationButton.setChecked(mPreibousVibrationOnOff);
		
		EffectManager.sharedManager().conditionBackgroundPlay();
	}

	public void okButton(View button) {
		log("okButton");

		final String newNickname = mEditTextNickname.getText().toString();

		// An empty nickname is refused before any comparison or network call.
		if (newNickname.length() == 0)
			showToast(R.string.toast_check_nickname);
		else {

			final String newCountryCode = mAdpater.getCountryCode(mWheelView
					.getCurrentItem());
			String saveNickname = UserManager.sharedMaanger().nickname();
			String saveCountryCode = UserManager.sharedMaanger().countryCode();

			// Case is ignored, so saved "abc" with a typed "ABC" and the same country counts as
			// unchanged and skips the server.
			if (saveNickname.equalsIgnoreCase(newNickname)
					&& saveCountryCode.equalsIgnoreCase(newCountryCode)
					&& mUserId != UserManager.NO_USER_ID) {
				// Only the toggles change here; nickname and country stay as saved.
				UserManager.sharedMaanger().setSoundVibration(
						mSoundButton.isChecked(),
						mVibrationButton.isChecked());

				finish();
			} else {
				if (isActiveInternet()) {
					// The server call runs on its own thread, so the UI never waits for the network.
					// Its returned id replaces mUserId in UserManager together with the new profile
					// and toggles; a registration that got no id saves nothing and the screen stays.
					new Thread(new Runnable() {
						public void run() {
							final int newUserId = STNetwork.setUser(newNickname,
									newCountryCode, mUserId);
							runOnUiThread(new Runnable() {
								public void run() {
									if (newUserId == UserManager.NO_USER_ID) {
										showToast(R.string.toast_transmission_failure);
										return;
									}
									UserManager.sharedMaanger().setUser(newUserId,
											newCountryCode, newNickname,
											mSoundButton.isChecked(),
											mVibrationButton.isChecked());
									finish();
								}
							});
						}
					}).start();
				} else {
					// With no connection nothing is saved, including the toggles, and the screen
					// stays open.
					showToast(R.string.toast_need_internet);
				}
			}

		}
	}

	public void cancelButton(View button) {
		log("cancelButton");
		
		EffectManager.sharedManager().conditionBackgroundPlay();
		finish();
	}

	public void soundButton(View button) {
		// The choice is heard at once, but it is stored only when okButton saves.
		if (mSoundButton.isChecked()) {
			EffectManager.sharedManager().playBackground();
		} else {
			EffectManager.sharedManager().stopBackground();
		}
	}

	private boolean isActiveInternet() {
		ConnectivityManager cManager;
		NetworkInfo mobile;
		NetworkInfo wifi;

		cManager = (ConnectivityManager) super
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Checks only wifi and mobile; any other connection type counts as offline here.
		wifi = cManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		mobile = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// a device may lack one of the network types, in which case its info is null
		if ((wifi != null && wifi.isConnected())
				|| (mobile != null && mobile.isConnected()))
			return true;
		else
			return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = true;

		// Volume keys are handled here and always consumed by returning true; other keys go to the
		// default handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
			int currentVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC) + 1;
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					currentVolume, AudioManager.FLAG_SHOW_UI);
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
			int currentVolume = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC) - 1;
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					currentVolume, AudioManager.FLAG_SHOW_UI);
		} else {
			returnValue = super.onKeyDown(keyCode, event);
		}

		return returnValue;
	}
}
