package com.dalnoren.presentation.shared.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.Skill;
import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojiset.shared.entity.Category;
import com.dalnoren.presentation.shared.Constants;

import java.util.List;
import java.util.Locale;

import me.toptas.fancyshowcase.AnimationListener;
import me.toptas.fancyshowcase.FancyShowCaseView;
import me.toptas.fancyshowcase.FocusShape;

/**
 * Small static helpers shared by the screens.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Returns the argument, or throws NullPointerException when it is null.
     */
    public static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * True only when a skill of this type is in the user's tree and is unlocked. The groups
     * themselves carry no unlocked flag, so a group type is never unlocked.
     */
    public static boolean isUnlocked(List<SkillGroup> skillGroups, SkillType type) {
        if (skillGroups == null || type == null) {
            return false;
        }
        for (SkillGroup group : skillGroups) {
            if (group != null && isSkillUnlocked(group.getChildren(), type)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSkillUnlocked(List<Skill> skills, SkillType type) {
        if (skills != null) {
            for (Skill skill : skills) {
                if (skill == null) {
                    continue;
                }
                if (type == skill.getType()) {
                    return skill.isUnlocked();
                }
                if (isSkillUnlocked(skill.getChildren(), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(view);
    }

    public static void hideKeyboard(Fragment fragment) {
        if (fragment.getActivity() != null) {
            hideKeyboard(fragment.getActivity());
        }
    }

    private static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Asks the window to show the soft keyboard for the focused view.
     */
    public static void showKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Focuses the view and shows the keyboard for it even when no hardware keyboard request came.
     */
    public static void forceShowKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * A tutorial hint over view, remembered under the show case id so it shows only once.
     */
    public static FancyShowCaseView getShowCase(Activity activity, View view, @StringRes int resId,
                                                Constants.ShowCase showCase, int gravity,
                                                FocusShape focusShape, AnimationListener listener) {
        return new FancyShowCaseView.Builder(activity)
                .focusOn(view)
                .title(activity.getString(resId))
                .titleGravity(gravity)
                .focusShape(focusShape)
                .showOnce(showCase.id)
                .animationListener(listener)
                .build();
    }

    public static Point getScreenSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        } else {
            size.x = context.getResources().getDisplayMetrics().widthPixels;
            size.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return size;
    }

    /**
     * Shows the icon of the category the uuid belongs to; an unknown category hides the view.
     */
    public static void setCategoryIcon(String categoryUuid, ImageView imageView) {
        Integer resId = getCategoryIcon(categoryUuid);
        if (resId == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(resId);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /** The icon of the category the uuid belongs to, null when none matches. */
    @Nullable
    public static Integer getCategoryIcon(String categoryUuid) {
        if (arrayContains(Category.USERS_UUIDS, categoryUuid)) {
            return R.drawable.ic_cat_users;
        } else if (arrayContains(Category.SPORT_UUIDS, categoryUuid)) {
            return R.drawable.ic_cat_sport;
        } else if (arrayContains(Category.SHOWBUSINES_UUIDS, categoryUuid)) {
            return R.drawable.ic_cat_you_tube;
        } else if (arrayContains(Category.NATURE_UUIDS, categoryUuid)) {
            return R.drawable.ic_cat_nature;
        } else if (arrayContains(Category.COUNTRIES_UUIDS, categoryUuid)) {
            return R.drawable.ic_cat_countries;
        }
        return null;
    }

    /**
     * Plays the emoji's sound, stopping any sound still playing. An emoji without a sound is
     * silent.
     */
    public static void playEmojiSound(Context context, Emoji emoji) {
        if (emoji != null && emoji.getSoundUri() != null) {
            AudioPlayer.stopAll();
            AudioPlayer.getPlayer(Uri.parse(emoji.getSoundUri()), AudioPlayer::playPause);
        }
    }

    public static <T> T last(@NonNull T[] array) {
        return array[array.length - 1];
    }

    public static <T> boolean arrayContains(T[] array, T value) {
        if (array != null) {
            for (T item : array) {
                if (item == null ? value == null : item.equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int convertDpToPx(int dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * English ordinal suffix: 1st, 2nd, 3rd, 4th, 11th, 12th, 13th, 21st ...
     */
    public static String getPositionSuffix(int position) {
        int lastTwo = Math.abs(position) % 100;
        if (lastTwo >= 11 && lastTwo <= 13) {
            return "th";
        }
        switch (lastTwo % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * 75 gives "1:15"; an hour or more gives "1:02:05".
     */
    public static String secondsToTimeString(Context context, int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%d:%02d", minutes, secs);
    }
}
