package com.zenvidex.ui;

/**
 * Callbacks that FairyTip calls once the tip is hidden by a release over its ok or cancel button.
 */
public interface TipListener
{
	public void ClickOk();
	public void ClickCancel();
}
