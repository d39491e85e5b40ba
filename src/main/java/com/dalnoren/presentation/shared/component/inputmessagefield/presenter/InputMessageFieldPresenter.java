/*
 * Turns user actions on the message input field into calls on an InputMessageField view, and
 * builds the outgoing chat items: plain or translated text, gallery and camera photos and videos,
 * locations, contacts and voice recordings. Each item gets a local temporary id and goes to
 * view.onSubmit. Chat setup state is kept between calls: whether translation is on and which
 * language index is used, and whether a message is scheduled and for when. Emoji sets are
 * requested at construction and turned into a code-to-replacement map that onTextMessageSelected
 * applies before sending. setView should come before user actions, init registers the recording
 * listener, and detached drops the view and context and disposes the use cases.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.presenter;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.support.v13.app.ActivityCompat;
import android.webkit.MimeTypeMap;

import com.google.android.gms.maps.model.LatLng;
import com.dalnoren.data.content_resolver.ContactsParser;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.DataUtils;
import com.dalnoren.data.shared.components.EmojiUtils;
import com.dalnoren.domain.entity.Contact;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.DefaultObserver;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.GetTranslatedText;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.security.SecurityManager.OnExecuteWithAuth;
import com.dalnoren.presentation.shared.utils.AudioPlayer;
import com.dalnoren.presentation.shared.utils.MediaUtils;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.shared.utils.image.FileTarget;
import com.dalnoren.presentation.thread.ui.ContinuousMediaRecorder.Listener;
import com.dalnoren.presentation.thread.ui.ContinuousMediaRecorder.State;
import com.dalnoren.presentation.thread.ui.adapter.entity.ContactItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.LocationItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.PhotoItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.TranslatedMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.VideoItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.VoiceItem;

import hugo.weaving.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.joda.time.LocalDateTime;

import timber.log.Timber;

public class InputMessageFieldPresenter {

  private Context context;
  /**
   * Display names of the translator languages, read in parallel with codes: index i in both arrays
   * names the same language, and translatorLanguage indexes into both.
   */
  private final String[] languages;
  private String[] codes;
  private final GetSkills getSkills;
  private final GetTranslatedText getTranslatedText;
  private final AuthenticatedUserProvider provider;
  private final GetMyEmojiSets getMyEmojiSets;
  private InputMessageField view;
  private final SecurityManager securityManager;

  // State
  private boolean translatorEnabled = false;
  /**
   * Index into languages and codes for the outgoing translation; it starts at 0, the first entry.
   */
  private int translatorLanguage = 0;
  private boolean messageSchedulingEnabled = false;
  /**
   * Source of local temporary message ids, incremented once per id taken, so items get "0", "1",
   * "2" and so on for this presenter's lifetime.
   */
  private int tempIdCounter = 0;
  private List<SkillGroup> skillGroups = null;
  /**
   * Null until a date is picked, and cleared again when scheduling is switched off.
   */
  private LocalDateTime scheduledDateTime;
  /**
   * Maps a typed code to the text that replaces it in outgoing messages; it is filled only when
   * the emoji sets arrive.
   */
  private HashMap<String, String> codeMapping;
  /**
   * Codes to replace, sorted longest first. The list stays empty until the emoji sets load, so
   * text sent before that, or after a load error, goes out with no codes replaced.
   */
  private List<String> emojiCodes;

  @Inject
  public InputMessageFieldPresenter(Context context, SecurityManager securityManager,
      GetSkills getSkills, GetTranslatedText getTranslatedText,
      AuthenticatedUserProvider provider, GetMyEmojiSets getMyEmojiSets,
      @Named("translator_languages") String[] languages,
      @Named("translator_languages_codes") String[] codes) {
    this.context = context;
    this.securityManager = securityManager;
    this.getSkills = getSkills;
    this.getTranslatedText = getTranslatedText;
    this.provider = provider;
    this.getMyEmojiSets = getMyEmojiSets;
    this.languages = languages;
    this.codes = codes;

    // Runs from the constructor, so emoji loading starts as soon as the presenter is injected,
    // before any view is set.
    initEmojis();

  }

  private void initEmojis() {
    codeMapping = new HashMap<>();
    emojiCodes = new ArrayList<>();
    // The class passed as key is the same one detached() hands to unsubscribe, so this request is
    // tied to the presenter's lifetime.
    securityManager.executeWithAuth(this.getClass(), getMyEmojiSets, new OnExecuteWithAuth<List<EmojiSet>>() {

      @Override
      public void onNext(List<EmojiSet> result) {

        // add default smiley codes
        codeMapping.put(";p", "\uD83D\uDE1C");
        codeMapping.put(";P", "\uD83D\uDE1C");
        codeMapping.put(":p", "\uD83D\uDE1B");
        codeMapping.put(":P", "\uD83D\uDE1B");
        codeMapping.put(":*", "\uD83D\uDE18");
        codeMapping.put(";)", "\uD83D\uDE09");
        codeMapping.put(":)", "\uD83D\uDE42");
        codeMapping.put(":|", "\uD83D\uDE10");
        codeMapping.put(":D", "\uD83D\uDE00");
        codeMapping.put(":(", "\uD83D\uDE41");
        codeMapping.put("<3", "❤️");
        // Only the default smileys are keys at this point, so this adds exactly the built-in
        // codes; custom codes are appended in the loop below.
        emojiCodes.addAll(codeMapping.keySet());

        if (result != null) {
          for (EmojiSet emojiSet : result) {
            if (emojiSet.getEmojis() != null) {
              for (Emoji emoji : emojiSet.getEmojis()) {
                if (emoji.getCode() != null) {
                  String code = emoji.getCode().trim();
                  if (!"".equals(code)) {
                    // When a code is already mapped, whether as a default smiley or by an earlier
                    // set, the new emoji's {uuid} is appended, e.g. "{a}{b}". Default codes are
                    // already in emojiCodes; a custom code is added on its first occurrence.
                    if (codeMapping.containsKey(code)) {
                      String value = codeMapping.get(code);
                      codeMapping.put(code, value + "{" + emoji.getUuid() + "}");
                    } else {
                      codeMapping.put(code, "{" + emoji.getUuid() + "}");
                      emojiCodes.add(code);
                    }
                  }
                }
              }
            }
          }
        }
        // Longer codes come first, so they are replaced before shorter ones. Collections.sort is
        // stable, so codes of equal length keep the order they had in the list, while a custom
        // code such as ":cat:" moves ahead of every two-character default.
        Collections.sort(emojiCodes, (lhs, rhs) -> {
          int lhsLen = lhs.length();
          int rhsLen = rhs.length();
          if (lhsLen > rhsLen) {
            return -1;
          } else if (lhsLen == rhsLen) {
            return 0;
          } else {
            return 1;
          }
        });
      }

      @Override
      public void onError(Throwable exception) {
        Timber.e(exception);
      }

      @Override
      public void onComplete() {

      }
    }, new GetMyEmojiSets.Params(null, null, false));
  }

  /**
   * The view is held until detached(). Handlers that check for a null view do nothing before this
   * is called.
   */
  public void setView(InputMessageField view) {
    this.view = view;
  }

  public void onChatSetupButtonClicked() {
    if (view != null) {
      view.showChatSetupDialog();
    }
  }

  public void onChatSetupTranslatorClicked() {
    // Skills are fetched fresh on each click. The translator dialog opens only if COM_TRANSLATOR
    // is unlocked; otherwise the view shows the skill-tree error for that type.
    securityManager.executeWithAuth(this.getClass(), getSkills, new OnExecuteWithAuth<List<SkillGroup>>() {

      @Override
      public void onNext(List<SkillGroup> entity) {
        if (Utils.isUnlocked(entity, SkillType.COM_TRANSLATOR)) {
          setupTranslator();
        } else {
          if (view != null) {
            view.showSkillTreeError(SkillType.COM_TRANSLATOR);
          }
        }
      }

      @Override
      public void onError(Throwable throwable) {
        if (view != null) {
          view.showError(throwable);
        }
      }

      @Override
      public void onComplete() {

      }
    }, new GetSkills.Params());
  }

  private void setupTranslator() {
    if (view != null) {
      // Passes the current on/off state and the selected index, so the dialog opens with the last
      // choice preselected.
      view.showTranslatorDialog(translatorEnabled, languages, translatorLanguage);
    }
  }

  /**
   * position must be a valid index into codes. It is stored even when isChecked is false, so
   * re-enabling later keeps the last choice. Example: position 1 sends codes[1] to the view as the
   * outgoing language.
   */
  public void onTranslatorLanguageSelected(int position, boolean isChecked) {
    this.translatorLanguage = position;
    this.translatorEnabled = isChecked;

    if (view != null) {
      view.setChatSetupIcon(messageSchedulingEnabled, translatorEnabled);
      updateThread(translatorEnabled, codes[translatorLanguage]);
    }
  }

  private void updateThread(boolean isTranslatorEnabled, String languageCode) {
    if (view != null) {
      view.updateOutgoingLanguage(isTranslatorEnabled, languageCode);
    }
  }

  public void onChatSetupMessageSchedulingClicked() {
    // When COM_TIMEMSG is unlocked this starts the date-then-time flow that
    // onMessageSchedulingDateSelected and onMessageSchedulingTimeSelected complete.
    securityManager.executeWithAuth(this.getClass(), getSkills, new OnExecuteWithAuth<List<SkillGroup>>() {

      @Override
      public void onNext(List<SkillGroup> entity) {
        if (view != null) {
          if (Utils.isUnlocked(entity, SkillType.COM_TIMEMSG)) {
            view.showMessageSchedulingDateDialog();
          } else {
            view.showSkillTreeError(SkillType.COM_TIMEMSG);
          }
        }
      }

      @Override
      public void onError(Throwable throwable) {
        if (view != null) {
          view.showError(throwable);
        }
      }

      @Override
      public void onComplete() {

      }
    }, new GetSkills.Params());
  }

  public void onMessageSchedulingStateChanged(boolean isChecked) {
    messageSchedulingEnabled = isChecked;

    // Turning scheduling off drops the picked moment, so getScheduledDateTime returns null
    // afterwards; turning it on keeps whatever was already set.
    if (!messageSchedulingEnabled) {
      scheduledDateTime = null;
    }

    if (view != null) {
      view.setChatSetupIcon(messageSchedulingEnabled, translatorEnabled);
    }
  }

  public void onPictureVideoAttachmentClicked() {
    if (view != null) {
      view.showImageVideoPicker();
    }
  }

  public void onCameraPhotoAttachmentClicked() {
    if (view != null) {
      // The capture target is created before the camera opens. A null Uri means no target could be
      // made, and the user sees a retry error instead.
      Uri imagePath = MediaUtils.getCaptureJpgImageUri(view.getContext());
      if (imagePath != null) {
        view.showCameraForPhoto(imagePath);
      } else {
        Timber.w("Image to save is null");
        view.showError(R.string.error_try_again);
      }
    }
  }

  public void onCameraVideoAttachmentClicked() {
    if (view != null) {
      // A random UUID names the capture file, so repeated recordings do not share a file.
      Uri videoPath = MediaUtils.getCaptureMp4VideoUri(view.getContext(),
          UUID.randomUUID().toString());
      if (videoPath != null) {
        view.showCameraForVideo(videoPath);
      } else {
        Timber.w("Video to save is null");
        view.showError(R.string.error_try_again);
      }
    }
  }

  public void onContactAttachmentClicked() {
    if (view != null) {
      view.showContactsPicker();
    }
  }

  public void onLocationAttachmentClicked() {
    if (view != null) {
      view.showMap();
    }
  }

  public void onAttachButtonClicked() {
    if (view != null) {
      view.showSelectAttachmentTypeDialog();
    }
  }

  public void onEmoticonButtonClicked() {
    // Swaps from text to emoji input: it shows the keyboard button so the user can switch back,
    // and closes the voice panel.
    if (view != null) {
      view.setKeyboardButtonVisible(true);
      view.hideKeyboard();
      view.showEmojiKeyboard();
      view.hideVoiceRecordingView();
    }
  }

  public void onKeyboardButtonClicked() {
    if (view != null) {
      view.setKeyboardButtonVisible(false);
      view.showKeyboard();
      view.hideEmojiKeyboard();
      view.hideVoiceRecordingView();
    }
  }

  public void onMicClicked() {
    // A recording that is running or paused is discarded instead of toggling the panel; only from
    // STOP does the mic button open or close the voice view. The state is read from the view, so a
    // view must be set.
    if (mediaRecorderGetState() != State.STOP) {
      resetVoiceRecording();
    } else {
      if (view != null) {
        view.toggleVoiceRecordingView();
      }
    }
    if (view != null) {
      // Whenever the bottom view ends up visible, both keyboards close and the emoji button is
      // restored.
      if (view.bottomViewVisible()) {
        view.hideEmojiKeyboard();
        view.hideKeyboard();
        view.switchToEmojiButton(true);
      }
    }
  }

  public boolean onMicButtonLongClicked() {
    // Requires a view. Returns true whenever the bottom view is hidden, even if RECORD_AUDIO is
    // not granted and nothing starts; returns false while the bottom view is showing.
    if (!view.bottomViewVisible()) {
      if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.RECORD_AUDIO)
          == PackageManager.PERMISSION_GRANTED) {
        view.startQuickRecording();
      }
      return true;
    }
    return false;
  }

  public LocalDateTime getScheduledDateTime() {
    return scheduledDateTime;
  }

  public void onMessageSchedulingDateSelected(int year, int month, int day) {
    // Starts from the current moment and replaces only the date, so the time of day is provisional
    // until onMessageSchedulingTimeSelected runs. Joda's withDate takes the month as 1 to 12.
    scheduledDateTime = new LocalDateTime().withDate(year, month, day);
    if (view != null) {
      view.showMessageSchedulingTimeDialog();
    }
  }

  public void onMessageSchedulingTimeSelected(int hour, int minute) {
    // Builds on the date stored above, so it must follow onMessageSchedulingDateSelected. Seconds
    // and millis are zeroed: picking 14 and 5 gives 14:05:00.000 on the chosen day. Scheduling is
    // then switched on and the icon refreshed.
    scheduledDateTime = scheduledDateTime.withTime(hour, minute, 0, 0);
    onMessageSchedulingStateChanged(true);
  }

  @DebugLog
  public void onPictureVideoAttachmentSelected(List<Uri> fileItems) {
    if (view != null) {
      ContentResolver cR = view.getContext().getContentResolver();
      MimeTypeMap mime = MimeTypeMap.getSingleton();
      for (Uri uri : fileItems) {
        // The resolver's MIME type is turned into an extension and back into a MIME type; despite
        // its name, extension holds that MIME type. Only image and video types are handled, and a
        // null result skips the Uri without an error.
        String mimeExt = cR.getType(uri);
        String type = mime.getExtensionFromMimeType(mimeExt);
        String extension = mime.getMimeTypeFromExtension(type);
        if (extension != null) {
          // The id and user are taken now, before the asynchronous resize, so ids follow selection
          // order even if resizes finish out of order.
          final String tempId = String.valueOf(tempIdCounter++);
          final User user = provider.getAuthenticatedUser();

          if (extension.startsWith("image")) {
            // The resized copy serves as both the image and its preview Uri. The callback checks
            // view again because it runs later.
            resizeImage(uri, new FileTarget.OnFinished() {
              @Override
              public void onPrepared(final Uri file) {
                if (view == null) {
                  return;
                }
                Timber.d("image %s", DataUtils.getRealPathFromURI(view.getContext(), file));
                final PhotoItem messagePhoto = new PhotoItem(tempId, user,
                    user.getUuid(), file, file, new Date(System.currentTimeMillis()));
                view.onSubmit(messagePhoto);
              }
            });
          } else if (extension.startsWith("video")) {
            final Uri videoUri = uri;
            Timber
                .d("video %s", DataUtils.getRealPathFromURI(view.getContext(), videoUri));
            // A missing thumbnail shows an error and moves on to the next Uri, so one bad video
            // does not stop the rest of the batch.
            final Bitmap thumbnail = MediaUtils.createVideoThumbnail(this.context, videoUri);
            if (thumbnail == null) {
              Timber.w("Video thumbnail is null");
              view.showError(R.string.error_try_again);
              continue;
            }
            // The thumbnail is written as JPEG at quality 90 to a randomly named file in the app
            // cache, and that file's Uri becomes the item's thumbnail.
            final File video = new File(view.getContext().getCacheDir(), UUID.randomUUID().toString());
            try {
              FileOutputStream out = new FileOutputStream(video);
              thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
              out.flush();
              out.close();

              Uri thumbnailUri = Uri.fromFile(video);
              final VideoItem messageVideo = new VideoItem(tempId, user,
                  user.getUuid(), videoUri, thumbnailUri, new Date(System.currentTimeMillis()));
              view.onSubmit(messageVideo);
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
  }

  public void onLocationAttachmentSelected(LatLng data) {
    Timber.d("Position %s", data);
    // The id is taken even when no view is set, so the counter advances without a submit.
    final String tempId = String.valueOf(tempIdCounter++);
    final User user = provider.getAuthenticatedUser();
    final LocationItem message = new LocationItem(tempId, user, user.getUuid(), data,
        new Date(System.currentTimeMillis()));
    if (view != null) {
      view.onSubmit(message);
    }
  }

  public void onContactAttachmentSelected(Uri contact) {
    if (view != null) {
      ContentResolver cr = view.getContext().getContentResolver();
      // A null cursor means nothing is sent. The first row is parsed into a Contact, and the
      // cursor is closed before its fields are used.
      Cursor cursor = cr.query(contact, null, null, null, null);
      if (cursor != null) {
        cursor.moveToFirst();

        ContactsParser contactsParser = new ContactsParser(view.getContext(), cr);
        Contact contactA = contactsParser.parse(cursor);
        cursor.close();

        Uri contactAvatar = null;
        if (contactA.getAvatarUri() != null) {
          contactAvatar = Uri.parse(contactA.getAvatarUri());
        }

        Timber.v(contactA.getVCard());

        // The contact's vCard text is written to a new .vcf file, and that file's Uri travels in
        // the ContactItem with the names, email and avatar.
        Uri vCardUri = DataUtils.createFile(view.getContext(), ".vcf", contactA.getVCard());

        String tempId = String.valueOf(this.tempIdCounter++);

        User user = this.provider.getAuthenticatedUser();

        ContactItem message = new ContactItem(tempId, user,
            user.getUuid(), vCardUri, contactA
            .getFirstName(), contactA.getLastName(), contactA.getEmail(), contactAvatar,
            new Date(System.currentTimeMillis()));
        view.onSubmit(message);
      }
    }
  }

  public void onCameraPhotoAttachmentSelected(Uri photoFileName) {
    if (view != null) {
      Timber.d("Photo image at uri: %s", photoFileName.toString());

      resizeImage(photoFileName, new FileTarget.OnFinished() {

        @Override
        public void onPrepared(final Uri file) {
          if (view == null) {
            return;
          }
          // Unlike the gallery path, the id here is taken only once the resized image is ready.
          String tempId = String.valueOf(InputMessageFieldPresenter.this.tempIdCounter++);

          User user = provider.getAuthenticatedUser();

          PhotoItem message = new PhotoItem(tempId, user,
              user.getUuid(), file, file, new Date(System.currentTimeMillis()));
          view.onSubmit(message);
        }
      });

    }
  }

  public void onCameraVideoAttachmentSelected(Uri videoFileName) {
    if (view != null) {
      // The thumbnail is made from the file path resolved from the Uri, not through MediaUtils as
      // in the gallery path. A null result stops with a retry error.
      Bitmap thumbnail = ThumbnailUtils
          .createVideoThumbnail(
              DataUtils.getRealPathFromURI(view.getContext(), videoFileName),
              2);
      if (thumbnail == null) {
        Timber.w("Video thumbnail is null");
        view.showError(R.string.error_try_again);
        return;
      }

      // The thumbnail JPEG goes into a random file in the cache. The original Uri stays the video
      // source, and the cache file becomes its preview.
      final File video = new File(view.getContext().getCacheDir(), UUID.randomUUID().toString() + ".mp4");
      try {
        FileOutputStream out = new FileOutputStream(video);
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.flush();
        out.close();

        Uri thumbnailUri = Uri.fromFile(video);

        String tempId = String.valueOf(this.tempIdCounter++);

        User user = this.provider.getAuthenticatedUser();

        final VideoItem messageVideo = new VideoItem(tempId, user,
            user.getUuid(), videoFileName, thumbnailUri, new Date(System.currentTimeMillis()));
        view.onSubmit(messageVideo);
      } catch (IOException e) {
        e.printStackTrace();
      }

    }
  }

  @DebugLog
  public void onTextMessageSelected(String messageText) {

    // Codes are replaced in emojiCodes order, longest first. A code with no standalone occurrence
    // leaves the text as it is.
    String processedText = messageText;
    // replace emoji codes passed in message by emoji ids
    for (String key : emojiCodes) {
      // Each code must stand alone, with whitespace or the start or end of the text on both sides.
      // The surrounding whitespace is left in place. Example: with ":x:"
      // mapped to "{u1}", "hi :x: there" becomes "hi {u1} there" and ":x:" becomes "{u1}".
      processedText = processedText.replaceAll("(?<!\\S)" + Pattern.quote(key) + "(?!\\S)",
          codeMapping.get(key));
    }
    // Removes leading and trailing whitespace.
    processedText = processedText.trim();

    // The final copy is captured by the translation callback. tempId is taken before the request,
    // so the id reflects send order.
    final String textToSend = processedText;
    final String tempId = String.valueOf(this.tempIdCounter++);

    // filter emojis for translator service
    String filteredTextForTranslator = EmojiUtils.filterEmojis(processedText);

    // Translation runs only when it is enabled and something is left after emojis are filtered
    // out, so an emoji-only message goes out as a plain MessageItem even with the translator on.
    if (this.translatorEnabled && filteredTextForTranslator.trim().length() > 0) {
      // The request carries the filtered text, the target code at translatorLanguage and the
      // user's native language. The submitted item holds the unfiltered text with emoji ids, the
      // translation, the response's source language shown by name, and the target language name.
      getTranslatedText.execute(new DefaultObserver<TranslatedText>() {
        @Override
        public void onNext(TranslatedText translatedText) {
          User user = provider.getAuthenticatedUser();
          TranslatedMessageItem messageItem = new TranslatedMessageItem(tempId, user,
              user.getUuid(), textToSend, null, new Date(System.currentTimeMillis()),
              translatedText.getTranslated(),
              getLanguageFromCode(translatedText.getLanguageCodeFrom()),
              languages[translatorLanguage]);
          if (view != null) {
            view.onSubmit(messageItem);
          }
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onError(Throwable exception) {
          // On failure nothing is sent; the message exists only if the translation succeeds.
          if (view != null) {
            view.showError(exception);
          }
        }
      }, new GetTranslatedText.Params(filteredTextForTranslator,
          codes[translatorLanguage],
          provider.getAuthenticatedUser().getNativeLang()));
    } else {
      User user = this.provider.getAuthenticatedUser();
      MessageItem message = new MessageItem(tempId, user,
          user.getUuid(), processedText, null, new Date(System.currentTimeMillis()));
      if (view != null) {
        view.onSubmit(message);
      }
    }
  }

  /**
   * Maps a code to its display name through the parallel arrays, falling back to the code itself.
   * With codes {"en","de"} and languages {"English","German"}, "de" gives "German" and "fr" stays
   * "fr".
   */
  private String getLanguageFromCode(String languageCode) {
    for (int i = 0; i < codes.length; i++) {
      if (codes[i].equals(languageCode)) {
        languageCode = languages[i];
        break;
      }
    }
    return languageCode;
  }

  private void mediaRecorderPause() {
    if (view != null) {
      view.mediaRecorderPause();
    }
  }

  private void mediaRecorderStart() {
    if (view != null) {
      view.mediaRecorderStart();
    }
  }

  private void mediaRecorderResume() {
    if (view != null) {
      view.mediaRecorderResume();
    }
  }

  private void mediaRecorderReset() {
    if (view != null) {
      view.mediaRecorderReset();
    }
  }

  private void mediaRecorderStop() {
    if (view != null) {
      view.mediaRecorderStop();
    }
  }

  private State mediaRecorderGetState() {
    // This helper reads from the view without a null check, so it needs a view set.
    return view.mediaRecorderGetState();
  }

  public void onStartStopVoiceRecordingButtonClicked() {
    // Any audio playback is stopped before the recorder state changes. The button then cycles:
    // RECORD pauses, PAUSE resumes and STOP starts.
    AudioPlayer.stopAll();
    switch (mediaRecorderGetState()) {
      case RECORD:
        mediaRecorderPause();
        break;
      case PAUSE:
        mediaRecorderResume();
        break;
      case STOP:
        mediaRecorderStart();
        break;
    }
  }

  public void onSendVoiceRecordingButtonClicked() {
    // Only stops the recorder. Any VoiceItem is built in the Listener's onFinish registered by
    // init(), not here.
    mediaRecorderStop();
  }

  public void resetVoiceRecording() {
    mediaRecorderReset();
    if (view != null) {
      view.onVoiceRecordingReset();
    }
  }

  /**
   * Must run after setView. With no view, the recorder Listener is never registered and recordings
   * produce no items.
   */
  public void init() {
    if (view != null) {
      view.initializeMediaRecording(new Listener() {

        @Override
        public void onStart() {
          if (view != null) {
            view.onVoiceRecordingStart();
          }
        }

        @Override
        public void onPause() {
          if (view != null) {
            view.onVoiceRecordingPause();
          }
        }

        @Override
        public void onFinish(final File outputFile) {
          if (view != null) {
            view.onVoiceRecordingReset();
          }

          // release is wrapped because it is declared to throw IOException. A failure there is
          // logged, and the duration already read is still used.
          MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
          mediaMetadataRetriever.setDataSource(outputFile.getAbsolutePath());
          String durationStr = mediaMetadataRetriever
              .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
          try {
            mediaMetadataRetriever.release();
          } catch (IOException e) {
            Timber.e(e);
          }
          // Duration metadata is in milliseconds, and integer division truncates to whole seconds,
          // so only recordings of at least 2000 ms are sent: 1999 ms gives 1 and is dropped, 2500
          // ms gives 2 and is submitted.
          int duration = Integer.parseInt(durationStr) / 1000;
          if (duration > 1) {
            Timber
                .d("Recorded file: %s (%dB)", outputFile.getAbsolutePath(),
                    outputFile.length());
            String tempId = String.valueOf(InputMessageFieldPresenter.this.tempIdCounter++);

            Uri file = Uri.fromFile(outputFile);

            User user = provider.getAuthenticatedUser();

            VoiceItem voiceItem = new VoiceItem(tempId, user,
                user.getUuid(), file, new Date(System.currentTimeMillis()));

            if (view != null) {
              view.onSubmit(voiceItem);
            }
          }
        }

        @Override
        public void onError(Throwable e) {
          // On a recorder error the panel is reset and nothing is submitted.
          if (view != null) {
            view.onVoiceRecordingReset();
          }
        }
      });
    }
  }

  private void resizeImage(Uri sourceUri, FileTarget.OnFinished onFinished) {
    // A fresh capture Uri is the destination, so each resize writes its own file. 2016 is passed
    // for both dimensions, and the output format is JPEG.
    Uri imagePath = MediaUtils.getCaptureJpgImageUri(this.context);
    MediaUtils.resizeImage(sourceUri, imagePath, 2016, 2016,
        Bitmap.CompressFormat.JPEG, false, this.context,
        onFinished);
  }

  public void contactsPermissionDenied() {
  }

  public void onShowInputField() {
    // Reuses the keyboard-button handler to restore the text keyboard before the field is shown
    // and focused.
    onKeyboardButtonClicked();

    if (view != null) {
      view.setVisibilityInputField(true);
      view.requestFocusInput();
    }
  }

  public void onHideInputField() {
    if (view != null) {
      view.setVisibilityInputField(false);
    }
  }

  public boolean isEmojiKeyboardVisible() {
    // Reads from the view without a null check, so a view must be set.
    return this.view.isEmojiKeyboardVisible();
  }

  public void setEmojiKeyboardVisibility(boolean visible) {
    if (view != null) {
      if (visible) {
        view.showEmojiKeyboard();
      } else {
        // Hiding also restores the emoji button, the same state onMicClicked leaves; showing
        // leaves the buttons as they are.
        view.hideEmojiKeyboard();
        view.switchToEmojiButton(true);
      }
    }
  }

  public void detached() {
    // After this, handlers that check view do nothing, while those that use view or context
    // directly need a new setView first. Auth-wrapped calls keyed by this class are unsubscribed,
    // and all three use cases are disposed.
    this.view = null;
    this.context = null;
    this.securityManager.unsubscribe(getClass());
    this.getSkills.dispose();
    this.getTranslatedText.dispose();
    this.getMyEmojiSets.dispose();
  }

  public void setOutgoingLanguage(String outgoingLanguageCode) {
    if (outgoingLanguageCode != null) {
      // An unknown code falls back to position 0, the first language, and the translator is
      // switched on either way. A null code changes nothing.
      int pos = findLanguagePosition(outgoingLanguageCode);
      this.translatorLanguage = pos;
      this.translatorEnabled = true;

      if (view != null) {
        view.setChatSetupIcon(messageSchedulingEnabled, translatorEnabled);
      }
    }
  }

  private int findLanguagePosition(String outgoingLanguageCode) {
    for (int i = 0; i < codes.length; i++) {
      if (outgoingLanguageCode.equals(codes[i])) {
        return i;
      }
    }
    return 0;
  }

  public void onAddEmojiClicked() {
    if (view != null) {
      view.showPhotoUriDialog();
    }
  }

  public void onPhotoForEmojiBuilderClicked() {
    if (view != null) {
      view.showImageVideoPicker(1);
    }
  }

  public void onImageForBuilderSelected(List<Uri> uri) {
    // Only the first Uri is used, and null or empty input is ignored. The view's currently
    // selected set is passed along with it.
    if (uri != null && uri.size() > 0) {
      if (view != null) {
        EmojiSet selectedSet = view.getSelectedEmojiSet();
        view.navigateToEmojiBuilder(uri.get(0), selectedSet);
      }
    }
  }

  public void onCameraPhotoForBuilderClicked() {
    if (view != null) {
      Uri imagePath = MediaUtils.getCaptureJpgImageUri(view.getContext());
      if (imagePath != null) {
        view.showCameraForPhotoForBuilder(imagePath);
      } else {
        Timber.w("Image to save is null");
        view.showError(R.string.error_try_again);
      }
    }
  }

  public void onCameraPhotoForBuilderSelected(Uri photoFileName) {
    if (view != null) {
      EmojiSet selectedSet = view.getSelectedEmojiSet();
      // The checks run in order. With no selected set the builder opens without one. A public set
      // is refused, and so is a set that already holds 10 or more emojis, with the limit shown in
      // the message. Only a private set with fewer than 10 emojis reaches the builder.
      if (selectedSet == null) {
        view.navigateToEmojiBuilder(photoFileName, null);
      } else if (selectedSet.isPublicSet()) {
        view.showError(R.string.emoji_can_be_added_only_to_private_set);
      } else if (selectedSet.getEmojiCount() >= 10) {
        view.showError(context.getString(R.string.set_can_contain_max_x_emojis, 10));
      } else {
        view.navigateToEmojiBuilder(photoFileName, selectedSet);
      }
    }
  }

  public void invalidateEmojiSets() {
    if(view != null) {
      view.invalidateEmojiSets();
    }
  }
}
