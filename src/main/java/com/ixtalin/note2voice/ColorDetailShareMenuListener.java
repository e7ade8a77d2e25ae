/*
 * Reacts to the share circle menu on the color detail screen. Each open or close animation plays a
 * sound through ColorDetailActivity and logs a SELECT_ITEM analytics event, and opening also hides
 * share buttons whose target apps are not installed. When a button's click animation ends, the
 * activity's WAV file, share-in-progress flag and spoken text go to
 * ColorDetailActivity.shareContent along with one app's name and package. All state comes from the
 * activity passed to the constructor.
 */
package com.ixtalin.note2voice;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ramotion.circlemenu.CircleMenuView;

public final class ColorDetailShareMenuListener extends CircleMenuView.EventListener
{
    /**
     * Activity whose WAV file, share flag, sounds and analytics every callback reads; set once in
     * the constructor.
     */
    final ColorDetailActivity activity;

    ColorDetailShareMenuListener(final ColorDetailActivity detailActivity)
    {
        activity = detailActivity;
    }

    /**
     * The WAV file and share flag are read from the activity when the click animation ends, so the
     * values last set by synthesis are the ones shared.
     */
    @Override
    public final void onButtonClickAnimationEnd(final CircleMenuView view, final int index)
    {
        // Button indexes 0 to 3 map to WhatsApp, Telegram, Gmail and Messages, and any other index
        // does nothing. The package names must match the ones checked in onMenuOpenAnimationEnd.
        if (index == 0) // WhatsApp
        {
            ColorDetailActivity.shareContent(activity, activity.getWavFile(), activity.isShareInProgress(), "WhatsApp", "com.whatsapp", ColorDetailActivity.getSpokenText());
        }
        if (index == 1) // Telegram
        {
            ColorDetailActivity.shareContent(activity, activity.getWavFile(), activity.isShareInProgress(), "Telegram", "org.telegram.messenger", ColorDetailActivity.getSpokenText());
        }
        if (index == 2) // Gmail
        {
            ColorDetailActivity.shareContent(activity, activity.getWavFile(), activity.isShareInProgress(), "Gmail", "com.google.android.gm", ColorDetailActivity.getSpokenText());
        }
        if (index == 3) // Messages
        {
            ColorDetailActivity.shareContent(activity, activity.getWavFile(), activity.isShareInProgress(), "Messages", "com.google.android.apps.messaging", ColorDetailActivity.getSpokenText());
        }
    }

    @Override
    public final void onMenuOpenAnimationStart(final CircleMenuView view)
    {
        // Each menu event plays a different option sound: option3 as opening starts, option1 once
        // it is open and option2 once it has closed.
        ColorDetailActivity.playOptionSound(activity, "option3");
        // Bundle with the parameters to be sent to the event
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Menu share animation start");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color detail menu share animation start");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Color detail card share");
        final FirebaseAnalytics analytics = ColorDetailActivity.getAnalytics(activity);
        assert analytics != null;
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
    }

    @Override
    public final void onMenuCloseAnimationEnd(final CircleMenuView view)
    {
        ColorDetailActivity.playOptionSound(activity, "option2");
        // Bundle with the parameters to be sent to the event
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Menu share close");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color detail menu share close");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Color detail card share");
        final FirebaseAnalytics analytics = ColorDetailActivity.getAnalytics(activity);
        assert analytics != null;
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
    }

    @Override
    public final void onMenuOpenAnimationEnd(final CircleMenuView view)
    {
        ColorDetailActivity.playOptionSound(activity, "option1");
        // Hide the menu options for uninstalled apps
        if (!activity.isPackageInstalled("com.whatsapp"))
        {
            // Child views 2 to 5 are hidden for the apps that button indexes 0 to 3 share to, so
            // the child order here follows the click indexes shifted by two. Nothing in this
            // listener makes a hidden button visible again.
            view.getChildAt(2).setVisibility(View.GONE);
        }
        if (!activity.isPackageInstalled("org.telegram.messenger"))
        {
            view.getChildAt(3).setVisibility(View.GONE);
        }
        if (!activity.isPackageInstalled("com.google.android.gm"))
        {
            view.getChildAt(4).setVisibility(View.GONE);
        }
        if (!activity.isPackageInstalled("com.google.android.apps.messaging"))
        {
            view.getChildAt(5).setVisibility(View.GONE);
        }
        // Bundle with the parameters to be sent to the event
        final Bundle bundle = new Bundle();
        // All three menu events log the same content type and differ only in item id and name.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Menu share open");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color detail menu share open");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Color detail card share");
        final FirebaseAnalytics analytics = ColorDetailActivity.getAnalytics(activity);
        assert analytics != null;
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
    }
}
