/*
 * Callbacks that GamePlat receives and passes to the game core so it can reach platform services:
 * toasts, SDK setup, exit, ads, leaderboard, rating, sharing, language and promotion.
 */
package com.zenvidex.Main;

public interface dipperHandler {
	public void showToast(String msg);
	public void initSdk();
	public void handleExit();
	public void handleShowBanner(boolean isShow);
	public void handleShowFullAd(boolean isShow);
	public void handleShowLeader();
	public void handleShowRate();
	public void handleShowShare();
	public int getSystemLanguage();	
	public void handlePromote();
}
