/*
 * Builds the screen for editing a title, with two text fields. When the EditTitleText argument is
 * true, the selected note's colour, category, title and hint are copied from
 * ColorListFragment.Companion into ColorDetailActivity's static state, and both fields are filled
 * from the filtered emptyHolder. The screen and both fields are then tinted by
 * ManageTitleTextActivity's current colour when it is yellow, red, blue or green; any other value
 * keeps the layout's own colours. The fragment must be attached to an activity when its view is
 * created, because every colour lookup needs a non-null activity.
 */
package app.colorlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixtalin.note2voice.ColorDetailActivity;
import com.ixtalin.note2voice.ManageTitleTextActivity;
import com.ixtalin.note2voice.R;

import kotlin.jvm.internal.Intrinsics;

public final class ThemedEditFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_manage_title_text, container, false);

        // These fields are not null-checked. If the layout lacked either id, the setText and
        // setBackgroundColor calls below would throw NullPointerException.
        EditText editText1 = view.findViewById(R.id.edit_title);
        EditText editText2 = view.findViewById(R.id.edit_category);

        // Missing arguments count as not editing. When editing, ColorDetailActivity's static state
        // is loaded from ColorListFragment.Companion, and emptyHolder gets applyFilter with the
        // selected title before its colour and category are read into the fields.
        if (getArguments() != null &&
                requireArguments().getBoolean("com.IxtaLin.Note2Voice.EditTitleText")) {

            // The same holder instance is filtered first and then read, so both fields show values
            // from the filtered state.
            NoteHelper emptyHolder = ColorDetailActivity.emptyHolder;

            ColorDetailActivity.setSharedText(ColorListFragment.Companion.getColor());
            ColorDetailActivity.setColorText(ColorListFragment.Companion.getCategory());
            emptyHolder.applyFilter(ColorListFragment.Companion.getTitle());
            ColorDetailActivity.setDisplayText(ColorListFragment.Companion.getHint());

            // The first field gets the holder's colour value and the second gets its category.
            editText1.setText(emptyHolder.getColor());
            editText2.setText(emptyHolder.getCategory());
        }
        boolean saveDone = ManageTitleTextActivity.saveDone;
        // Names are compared with exact equality, so Yellow or YELLOW matches none of the four
        // branches and leaves the default backgrounds.
        if (Intrinsics.areEqual(ManageTitleTextActivity.getCurrentColor(), "yellow")) {
            Context activity0 = getActivity();
            // A detached fragment has a null activity, so checkNotNull throws here instead of
            // looking up a colour without a context.
            Context ctx0 = activity0 != null ? activity0.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx0);
            // The whole view gets the picker shade, and both fields get the matching field shade.
            view.setBackgroundColor(ContextCompat.getColor(ctx0, R.color.picker_yellow));
            Context activity1 = getActivity();
            Context ctx1 = activity1 != null ? activity1.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx1);
            editText1.setBackgroundColor(ContextCompat.getColor(ctx1, R.color.field_yellow));
            Context activity2 = getActivity();
            Context ctx2 = activity2 != null ? activity2.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx2);
            editText2.setBackgroundColor(ContextCompat.getColor(ctx2, R.color.field_yellow));
        }
        // Same three steps as the yellow branch, using the red resources.
        if (Intrinsics.areEqual(ManageTitleTextActivity.getCurrentColor(), "red")) {
            Context activity0 = getActivity();
            Context ctx0 = activity0 != null ? activity0.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx0);
            view.setBackgroundColor(ContextCompat.getColor(ctx0, R.color.picker_red));
            Context activity1 = getActivity();
            Context ctx1 = activity1 != null ? activity1.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx1);
            editText1.setBackgroundColor(ContextCompat.getColor(ctx1, R.color.field_red));
            Context activity2 = getActivity();
            Context ctx2 = activity2 != null ? activity2.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx2);
            editText2.setBackgroundColor(ContextCompat.getColor(ctx2, R.color.field_red));
        }
        // Same three steps, using the blue resources.
        if (Intrinsics.areEqual(ManageTitleTextActivity.getCurrentColor(), "blue")) {
            Context activity0 = getActivity();
            Context ctx0 = activity0 != null ? activity0.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx0);
            view.setBackgroundColor(ContextCompat.getColor(ctx0, R.color.picker_blue));
            Context activity1 = getActivity();
            Context ctx1 = activity1 != null ? activity1.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx1);
            editText1.setBackgroundColor(ContextCompat.getColor(ctx1, R.color.field_blue));
            Context activity2 = getActivity();
            Context ctx2 = activity2 != null ? activity2.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx2);
            editText2.setBackgroundColor(ContextCompat.getColor(ctx2, R.color.field_blue));
        }
        // Same three steps, using the green resources.
        if (Intrinsics.areEqual(ManageTitleTextActivity.getCurrentColor(), "green")) {
            Context activity0 = getActivity();
            Context ctx0 = activity0 != null ? activity0.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx0);
            view.setBackgroundColor(ContextCompat.getColor(ctx0, R.color.picker_green));
            Context activity1 = getActivity();
            Context ctx1 = activity1 != null ? activity1.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx1);
            editText1.setBackgroundColor(ContextCompat.getColor(ctx1, R.color.field_green));
            Context activity2 = getActivity();
            Context ctx2 = activity2 != null ? activity2.getApplicationContext() : null;
            Intrinsics.checkNotNull(ctx2);
            editText2.setBackgroundColor(ContextCompat.getColor(ctx2, R.color.field_green));
        }
        // The view is returned whether or not a colour matched or the fields were filled.
        return view;
    }
}
