package com.ixtalin.note2voice;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Locale;

/**
 * Click handler that speaks the current note into a WAV file in the cache directory, then marks
 * the detail screen as sharing.
 */
public final class ShareVoiceClickListener implements View.OnClickListener
{
	final Bundle eventBundle;
	final ColorDetailActivity activity;
	private TextToSpeech textToSpeech;

	ShareVoiceClickListener(final Bundle bundle, final ColorDetailActivity detailActivity)
	{
		eventBundle = bundle;
		activity = detailActivity;
	}

	/**
	 * This runs as the TextToSpeech init callback, so textToSpeech is already assigned when it
	 * fires. The language is set only if init succeeded, but synthesis is requested either way.
	 */
	public static void synthesizeAndShare(final ShareVoiceClickListener listener, final ColorDetailActivity detailActivity, final int status)
	{
		if (status != TextToSpeech.ERROR)
		{
			listener.textToSpeech.setLanguage(Locale.getDefault());
		}

		final TextView secondRadioButton = detailActivity.getSecondRadioButton();
		secondRadioButton.setTextColor(ContextCompat.getColor(detailActivity.getBaseContext(), R.color.colorPrimaryLight));
		final TextView firstRadioButton = detailActivity.getFirstRadioButton();
		firstRadioButton.setTextColor(ContextCompat.getColor(detailActivity.getBaseContext(), R.color.primaryTextLight));
		// The note title, with slashes replaced, becomes the file name, so notes with the same title
		// write to the same cache file.
		final String wavTitle = ((String) detailActivity.getTitle()).replace("/", "_");
		final String wavContents = ColorDetailActivity.getSpokenText();
		// The utterance id is the text with unsafe characters replaced
		listener.textToSpeech.synthesizeToFile(wavContents, null, new File(detailActivity.getCacheDir(),
			wavTitle + ".wav"),
			wavContents.replace(" ", "_").replace("--", "-")
				.replace("?", "_")
				.replace("*", "_")
				.replace(":", "_")
				.replace("\n", "_")
				.replace("\t", "_")
				.replace("'", "_")
				.replace("\"", "_")
				.replace("\\", "_"));
		// synthesizeToFile only queues the job, so the file may still be being written when this
		// path is stored.
		detailActivity.setWavFile(new File(detailActivity.getCacheDir(), wavTitle + ".wav"));
		detailActivity.markShareInProgress();
	}

	@Override
	public final void onClick(final View view)
	{
		final Context context = view.getContext();
		// A new engine is created on every click, and the one from the click before is shut down.
		// Synthesis starts only after the new engine reports its init status.
		if (textToSpeech != null)
		{
			textToSpeech.shutdown();
		}
		textToSpeech = new TextToSpeech(context, status -> synthesizeAndShare(this, activity, status));
		// Bundle with the parameters to be sent to the event
		eventBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Share voice text");
		eventBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Color detail share voice text");
		final FirebaseAnalytics analytics = ColorDetailActivity.getAnalytics(activity);
		assert analytics != null;
		analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, eventBundle);
	}
}
