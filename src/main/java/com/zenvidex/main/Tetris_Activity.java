/*
 * Hosts the libGDX game inside an Android activity and acts as its platform bridge. It builds the
 * game view into the main layout, passes lifecycle events to the Umeng analytics and Facebook
 * helpers, and answers the game's requests for toasts, exit confirmation, ads, rating, sharing and
 * language. Ad work is posted as messages to a static Handler, which reaches the activity through
 * the static instance set in onCreate, so initSdk must run before any banner or full-screen
 * request. Sharing opens or reuses a Facebook session and then shows a feed dialog whose result is
 * reported by toast.
 */
package com.zenvidex.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.zenvidex.Const.Const;
import com.zenvidex.Main.GamePlat;
import com.zenvidex.Main.dipperHandler;
import com.zenvidex.brush.AndroidTools;
import com.zenvidex.brush.BrushMain;
import com.zenvidex.naturepark.R;
import com.zenvidex.stage.AppConfig;
import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

public class Tetris_Activity extends AndroidApplication implements dipperHandler {
	/**
	 * Set in onCreate; the static handler and the dialog callbacks reach the activity through it.
	 */
	public static Tetris_Activity instance;
	/**
	 * Codes carried in the what field of handler messages.
	 */
	public final static byte Handler_Brush = 0x00;
	public final static byte Handler_INITSDK = 0x01;
	public final static byte Handler_BANNERAD = 0x02;
	public final static byte Handler_FULLAD = 0x03;
	/**
	 * Processes queued requests one at a time; for banner messages, arg1 is 1 to show and anything
	 * else hides.
	 */
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Handler_Brush:
				System.out.println("Handler_Brush");
				// BrushMain is constructed on a new thread, so the handler's thread does not wait
				// for it.
				new Thread(new Runnable() {
					public void run() {
						@SuppressWarnings("unused")
						BrushMain brush = new BrushMain();
					}
				}).start();
				break;
			case Handler_INITSDK:
				System.out.println("Handler_INITSDK");
				// Creates both ad views; adView and interstitial stay null until this runs.
				instance.InitSdk(msg.arg1);
				break;
			case Handler_BANNERAD:
				System.out.println("Handler_BANNERAD    " + msg.arg1);
				if (msg.arg1 == 1) {
					instance.adView.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE hides the banner but keeps its layout space.
					instance.adView.setVisibility(View.INVISIBLE);
				}
				break;
			case Handler_FULLAD:
				System.out.println("Handler_FULLAD");
				// Shows the interstitial requested in initFullAd or reloaded in onResume.
				instance.interstitial.show();
				System.out.println("instance.interstitial.show()");
				break;
			}
		}
	};
	/**
	 * Store page opened by the rate request.
	 */
	public static String url = "market://details?id=com.zenvidex.naturepark";

	RelativeLayout layout;
	FrameLayout game;
	private UiLifecycleHelper uiHelper;
	/* 申明GoogleAd */
	AdView adView;
	/* 申请FullAd */
	InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView, because Android accepts window features only before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Published before the game starts, so handler messages and callbacks can reach this
		// activity.
		instance = this;
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.main, null);
		setContentView(layout);
		FrameLayout game = (FrameLayout) findViewById(R.id.gameView);

		AppConfig cfg = new AppConfig();
		cfg.fontType = 0;
		// The game receives this activity as its dipperHandler for platform requests.
		GamePlat main = new GamePlat(cfg, this);
		View gameView = initializeForView(main, false);
		game.addView(gameView);
		setContentView(layout);

		// The back key goes to the game instead of closing the activity.
		Gdx.input.setCatchBackKey(true);
		this.uiHelper = new UiLifecycleHelper(this, null);
		// The Facebook helper is started here and is then fed onPause, onResume, onActivityResult,
		// onSaveInstanceState and onDestroy.
		this.uiHelper.onCreate(savedInstanceState);
	}

	@Override
	public void showToast(final String text) {
		// The toast is always shown on the UI thread, whichever thread calls this.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(Tetris_Activity.this, text, Toast.LENGTH_LONG)
						.show();
			}
		});
	}

	@Override
	public void initSdk() {
		// Only queues the request; the ads are built when the handler processes the message.
		Message msg = new Message();
		msg.what = Handler_INITSDK;
		msg.arg1 = 1;
		handler.sendMessage(msg);
	}

	/**
	 * Banner first, then interstitial; each starts loading as soon as it is created.
	 */
	public void InitSdk(int isCopyRight) {
		initAdmob();
		initFullAd();
	}

	@Override
	public void exit() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Confirm kills the whole process at once; cancel only closes the dialog.
				Dialog dialog = new AlertDialog.Builder(
						Tetris_Activity.instance)
						.setTitle("TIP")
						.setMessage("are you sure exit the game？")
						.setPositiveButton("confirm",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface, int which) {
										android.os.Process
												.killProcess(android.os.Process
														.myPid());
										return;
									}
								})
						.setNegativeButton("cancel",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialogInterface, int which) {
										return;
									}
								}).create();
				dialog.show();
			}
		});
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		this.uiHelper.onPause();
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		this.uiHelper.onResume();
		// Once initSdk has created the interstitial, every resume starts loading a new one.
		if (instance.interstitial != null) {
			System.out.println("loadaD====");
			instance.interstitial.loadAd(new AdRequest.Builder().build());
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		this.uiHelper.onDestroy();
	}

	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.uiHelper.onSaveInstanceState(outState);
	}

	/* 以下为facebook的使用方法 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The helper resolves pending Facebook dialog calls; both callbacks read the native dialog
		// result fields without keeping them.
		this.uiHelper.onActivityResult(requestCode, resultCode, data,
				new FacebookDialog.Callback() {
					@Override
					public void onError(FacebookDialog.PendingCall pendingCall,
							Exception error, Bundle data) {
						Log.e("Activity",
								String.format("Error: %s", new Object[] { error
										.toString() }));
						FacebookDialog.getNativeDialogDidComplete(data);
						FacebookDialog.getNativeDialogCompletionGesture(data);
						FacebookDialog.getNativeDialogPostId(data);
					}

					@Override
					public void onComplete(FacebookDialog.PendingCall pendingCall,
							Bundle data) {
						Log.i("Activity", "Success!");
						FacebookDialog.getNativeDialogDidComplete(data);
						FacebookDialog.getNativeDialogCompletionGesture(data);
						FacebookDialog.getNativeDialogPostId(data);
					}
				});
	}

	private Session.StatusCallback mFacebookCallback = new Session.StatusCallback() {
		public void call(Session session, SessionState state,
				Exception exception) {
			// For an opened session, a me request runs asynchronously, and the feed dialog opens
			// when it completes whatever the response.
			if (state.isOpened()) {
				Log.i("MainActivityFaceBook", session.getAccessToken());
				Request.newMeRequest(session,
						new Request.GraphUserCallback() {
							public void onCompleted(GraphUser user,
									Response response) {
								Tetris_Activity.this.publishFeedDialog();
							}
						}).executeAsync();
			}
		}
	};

	public void handleExit() {
		// Exit always goes through the confirmation dialog.
		Tetris_Activity.instance.exit();
	}

	public void handleShowBanner(boolean isShow) {
		Message msg = new Message();
		msg.what = Handler_BANNERAD;
		// True becomes arg1 1 (show) and false becomes 0 (hide).
		msg.arg1 = isShow ? 1 : 0;
		handler.sendMessage(msg);
	}

	public void handleShowFullAd(boolean isShow) {
		// False does nothing, since no message hides the interstitial.
		if (isShow) {
			Message msg = new Message();
			msg.what = Handler_FULLAD;
			handler.sendMessage(msg);
		}
	}

	public void handleShowLeader() {
		System.out.println("handleShowLeader");
		instance.runOnUiThread(new Runnable() {
			public void run() {
			}
		});
	}

	public void handleShowRate() {
		System.out.println("handleShowRate");
		/* 以下是评论功能 */
		AndroidTools.rateGame(Tetris_Activity.instance, url);
	}

	public void handleShowShare() {
		System.out.println("handleShowShare");
		this.openSession();
	}

	public void openFeedDialog() {
		// The share dialog is built only when the native share dialog can be presented; otherwise
		// nothing happens.
		if (FacebookDialog.canPresentShareDialog(getApplicationContext(),
				new FacebookDialog.ShareDialogFeature[] { FacebookDialog.ShareDialogFeature.SHARE_DIALOG })) {
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
					this).setLink("https://developers.facebook.com/android")
					.build();
			this.uiHelper.trackPendingDialogCall(shareDialog.present());
		}
	}

	public void openSession() {
		// An open active session goes straight to the feed dialog; a session that is neither open
		// nor closed is opened for read, and otherwise a new active session is opened, both routes
		// reporting to mFacebookCallback.
		if ((Session.getActiveSession() != null)
				&& (Session.getActiveSession().isOpened()))
			this.publishFeedDialog();
		else {
			Session session = Session.getActiveSession();
			if ((!session.isOpened()) && (!session.isClosed())) {
				session.openForRead(new Session.OpenRequest(this)
						.setCallback(this.mFacebookCallback));
			} else {
				Session.openActiveSession(instance, true, this.mFacebookCallback);
			}
		}
	}

	private void publishFeedDialog() {
		// Fields of the feed post: name, caption, description, store link and picture.
		Bundle params = new Bundle();
		params.putString("name", "Nature park");
		params.putString("caption", "The classic game.");
		params.putString("description",
				"The best classic game, quick to play with me!");
		params.putString("link",
				"https://play.google.com/store/apps/details?id=com.zenvidex.naturepark");
		params.putString("picture",
				"http://downloadwap.com/java-games/preview/p/0/Classic/naturepark.gif");
		com.facebook.widget.WebDialog FeedDialog = new com.facebook.widget.WebDialog.FeedDialogBuilder(
				instance, Session.getActiveSession(), params)
				.setOnCompleteListener(
						new com.facebook.widget.WebDialog.OnCompleteListener() {
							public void onComplete(Bundle values,
									FacebookException error) {
								// A result without post_id counts as cancelled, as does
								// FacebookOperationCanceledException; any other error shows a
								// failure toast.
								if (error == null) {
									final String postId = values
											.getString("post_id");
									if (postId != null)
										Toast.makeText(
												Tetris_Activity.instance,
												"Posted story, id: " + postId,
												Toast.LENGTH_SHORT).show();
									else {
										Toast.makeText(
												Tetris_Activity.instance
														.getApplicationContext(),
												"Publish cancelled",
												Toast.LENGTH_SHORT).show();
									}
								} else if ((error instanceof FacebookOperationCanceledException))
									Toast.makeText(
											Tetris_Activity.instance
													.getApplicationContext(),
											"Publish cancelled",
											Toast.LENGTH_SHORT).show();
								else
									Toast.makeText(
											Tetris_Activity.instance
													.getApplicationContext(),
											"Error posting story",
											Toast.LENGTH_SHORT).show();
							}
						}).build();
		FeedDialog.show();
	}

	public void initAdmob() {
		this.adView = new AdView(this);
		this.adView.setAdUnitId("YOUR_AD_UNIT_ID");
		this.adView.setAdSize(AdSize.BANNER);
		// The banner sits top-centre over the game and is added with addContentView, so the
		// inflated layout stays in place.
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		addContentView(this.adView, param);
		this.adView.loadAd(new AdRequest.Builder().build());
	}

	public void initFullAd() {
		this.interstitial = new InterstitialAd(this);
		this.interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
		// Loading starts at once; show() in the handler displays whatever has loaded.
		this.interstitial.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public int getSystemLanguage() {
		Locale locale = getResources().getConfiguration().locale;
		// Only exact matches count, because Locale.equals compares language, country and variant;
		// for example en_AU matches none of these, and Const.lan keeps its previous value.
		if (locale.equals(Locale.ENGLISH) || locale.equals(Locale.US)
				|| locale.equals(Locale.UK) || locale.equals(Locale.CANADA)) {
			Const.lan = Const.Lan_EN;
		} else if (locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE)
				|| locale.equals(Locale.PRC)
				|| locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			Const.lan = Const.CN_ZH;
		} else if (locale.equals(Locale.TAIWAN)
				|| locale.equals(Locale.TRADITIONAL_CHINESE)) {
			Const.lan = Const.CN_TW;
		} else if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
			Const.lan = Const.JA;
		} else if (locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN)) {
			Const.lan = Const.KO;
		} else if (locale.equals(Locale.GERMAN) || locale.equals(Locale.GERMANY)) {
			Const.lan = Const.DE;
		}
		System.out.println("Const.lan===" + Const.lan);
		return Const.lan;
	}

	/** 促销应用 */
	@Override
	public void handlePromote() {
		// Uses the same rate helper with a different store id than url.
		AndroidTools.rateGame(this, "market://details?id=com.zenvidex.bomberDevil");
	}
}
