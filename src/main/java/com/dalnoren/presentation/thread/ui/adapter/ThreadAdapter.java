/*
 * Feeds a RecyclerView of chat rows from a list of wrapped messages, choosing a view type for each
 * row from the message's class, its text and whether the authenticated user sent it. Index 0 of
 * the list is where addToStart puts new messages. While someone is typing, an extra indicator row
 * takes adapter position 0, so every list index is shifted by one through toAdapterPosition and by
 * matching subtractions elsewhere. When a row is attached to the window, unread messages are
 * queued on the emoji playlist and the read marker in readMessages moves, and the read listener is
 * told after a delay. Read messages have timed emojis stripped from their text asynchronously, and
 * rows left empty are hidden; deletions also prune leftover date headers.
 */
package com.dalnoren.presentation.thread.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.components.EmojiUtils;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.RecyclerScrollMoreListener;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.utils.EmojiPlaylist;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.ContactItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.EventItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.IMessage;
import com.dalnoren.presentation.thread.ui.adapter.entity.LocationItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.PhotoItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.TranslatedMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.VideoItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.VoiceItem;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.BaseViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.ClickableViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.ContactMessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.EmojiMessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.EventMessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.LocationMessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.MessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.PhotoMessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.TranslatedMessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.TypingViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.VideoMessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.VoiceMessageViewHolder;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Adapter for messages list
 */
public class ThreadAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<BaseViewHolder>
        implements RecyclerScrollMoreListener.OnLoadMoreListener, RecyclerScrollMoreListener.OnBottomListener {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the two
     * must agree, because a code not listed in that switch makes onCreateViewHolder return a null
     * holder.
     */
    private static final int VIEW_TYPE_DATE_HEADER = 0;
    private static final int VIEW_TYPE_INCOMING_MESSAGE = 1;
    private static final int VIEW_TYPE_OUTGOING_MESSAGE = 2;
    private static final int VIEW_TYPE_INCOMING_LOCATION_MESSAGE = 3;
    private static final int VIEW_TYPE_OUTGOING_LOCATION_MESSAGE = 4;
    private static final int VIEW_TYPE_INCOMING_PHOTO_MESSAGE = 5;
    private static final int VIEW_TYPE_OUTGOING_PHOTO_MESSAGE = 6;
    private static final int VIEW_TYPE_INCOMING_VIDEO_MESSAGE = 7;
    private static final int VIEW_TYPE_OUTGOING_VIDEO_MESSAGE = 8;
    private static final int VIEW_TYPE_INCOMING_VOICE_MESSAGE = 9;
    private static final int VIEW_TYPE_OUTGOING_VOICE_MESSAGE = 10;
    private static final int VIEW_TYPE_INCOMING_CONTACT_MESSAGE = 11;
    private static final int VIEW_TYPE_OUTGOING_CONTACT_MESSAGE = 12;
    private static final int VIEW_TYPE_INCOMING_EMOJI_MESSAGE = 13;
    private static final int VIEW_TYPE_OUTGOING_EMOJI_MESSAGE = 14;
    private static final int VIEW_TYPE_EVENT = 15;
    private static final int VIEW_TYPE_TYPING = 16;
    private static final int VIEW_TYPE_OUTGOING_TRANSLATED_MESSAGE = 17;
    private static final int VIEW_TYPE_INCOMING_TRANSLATED_MESSAGE = 18;

    /**
     * When true, adapter position 0 is the typing indicator and every message sits one position
     * after its list index.
     */
    private boolean isTyping = false;

    /**
     * Holders implementing this receive the adapter's ThreadStyle once, at creation in
     * onCreateViewHolder.
     */
    public interface DefaultMessageViewHolder {
        void applyStyle(ThreadStyle threadStyle);
    }

    /**
     * Its onBind does nothing, so the row shows only what the inflated item_date layout holds.
     */
    public static class DefaultDateHeaderViewHolder extends BaseViewHolder<MessageItem> {
        protected TextView text;
        protected String dateFormat;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(MessageItem date) {
        }
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageLongClickListener<MESSAGE extends IMessage> {
        void onMessageLongClick(MESSAGE message);
    }

    /**
     * Separate from the RecyclerScrollMoreListener interface this adapter implements; onLoadMore
     * passes the scroll listener's calls on to this one.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    /**
     * Receives the id of a message that setOnReadStatus has just made the authenticated user's
     * last read message.
     */
    public interface OnMessageReadListener {
        void onRead(String messageUuid);
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    private ThreadStyle style;
    /**
     * Message wrappers in list order, with index 0 where addToStart inserts. Every id lookup scans
     * this list from the front.
     */
    private List<Wrapper> items;

    /**
     * Handed to matching holders on every bind, so a setter takes effect on rows bound after it is
     * called.
     */
    private PhotoMessageViewHolder.Listener photoListener;
    private VideoMessageViewHolder.Listener videoListener;
    private ContactMessageViewHolder.Listener contactListener;
    private MessageViewHolder.Listener messageListener;

    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private OnMessageLongClickListener<MESSAGE> onMessageLongClickListener;
    private SelectionListener selectionListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMessageReadListener onMessageReadListener;


    /**
     * Used only to scroll back to position 0 after an insert at the start; while it is null or not
     * a LinearLayoutManager, no scrolling happens.
     */
    private RecyclerView.LayoutManager layoutManager;

    private int selectedItemsCount;

    private String authenticatedUuid;

    /**
     * Maps a user uuid to the uuid of that user's last read message; only the authenticated user's
     * entry is read or written here. setReadMessages stores the caller's map itself, so
     * setOnReadStatus writes into that same map.
     */
    private Map<String, String> readMessages = new HashMap<>();

    /**
     * Ids of messages added with isTemp. They count as unread and never move the read marker until
     * update, updateId or delete drops them.
     */
    private Set<String> tempIds = new HashSet<>();

    private final EmojiPlaylist emojiPlaylist;

    private EmojisManager emojisManager;

    private boolean isSelectMode;


    /**
     * Reads the authenticated user's uuid once, so a later change of user is not seen by this
     * adapter; the style is built from the context.
     */
    @Inject
    public ThreadAdapter(Context context, AuthenticatedUserProvider authenticatedUserProvider,
                         EmojiPlaylist emojiPlaylist, EmojisManager emojisManager) {
        this.authenticatedUuid = authenticatedUserProvider.getAuthenticatedUser().getUuid();
        this.emojiPlaylist = emojiPlaylist;
        this.items = new ArrayList<>();
        this.style = new ThreadStyle(context);
        this.emojisManager = emojisManager;
    }

    /**
     * Same as the injected constructor, but takes a ready-made ThreadStyle instead of a context.
     */
    public ThreadAdapter(AuthenticatedUserProvider authenticatedUserProvider, ThreadStyle threadStyle,
                         EmojiPlaylist emojiPlaylist, EmojisManager emojisManager) {
        this.authenticatedUuid = authenticatedUserProvider.getAuthenticatedUser().getUuid();
        this.emojiPlaylist = emojiPlaylist;
        this.items = new ArrayList<>();
        this.style = threadStyle;
        this.emojisManager = emojisManager;
    }

    public void setReadMessages(Map<String, String> readMessages) {
        this.readMessages = readMessages;
    }

    @DebugLog
    @Override
    public BaseViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder holder;
        // Incoming and outgoing variants share a holder class and differ only in the inflated
        // layout.
        switch (viewType) {
            case VIEW_TYPE_DATE_HEADER:
                holder = new DefaultDateHeaderViewHolder(inflater.inflate(R.layout.item_date, parent, false));
                break;
            case VIEW_TYPE_INCOMING_MESSAGE:
                holder = new MessageViewHolder(inflater.inflate(R.layout.item_incoming_message, parent, false));
                break;
            case VIEW_TYPE_INCOMING_LOCATION_MESSAGE:
                holder = new LocationMessageViewHolder(inflater.inflate(R.layout.item_incoming_location, parent, false));
                break;
            case VIEW_TYPE_INCOMING_PHOTO_MESSAGE:
                holder = new PhotoMessageViewHolder(inflater.inflate(R.layout.item_incoming_photo, parent, false));
                break;
            case VIEW_TYPE_INCOMING_VIDEO_MESSAGE:
                holder = new VideoMessageViewHolder(inflater.inflate(R.layout.item_incoming_video, parent, false));
                break;
            case VIEW_TYPE_INCOMING_VOICE_MESSAGE:
                holder = new VoiceMessageViewHolder(inflater.inflate(R.layout.item_incoming_voice, parent, false));
                break;
            case VIEW_TYPE_OUTGOING_MESSAGE:
                holder = new MessageViewHolder(inflater.inflate(R.layout.item_outgoing_message, parent, false));
                break;
            case VIEW_TYPE_OUTGOING_LOCATION_MESSAGE:
                holder = new LocationMessageViewHolder(inflater.inflate(R.layout.item_outgoing_location, parent, false));
                break;
            case VIEW_TYPE_OUTGOING_PHOTO_MESSAGE:
                holder = new PhotoMessageViewHolder(inflater.inflate(R.layout.item_outgoing_photo, parent, false));
                break;
            case VIEW_TYPE_OUTGOING_VIDEO_MESSAGE:
                holder = new VideoMessageViewHolder(inflater.inflate(R.layout.item_outgoing_video, parent, false));
                break;
            case VIEW_TYPE_OUTGOING_VOICE_MESSAGE:
                holder = new VoiceMessageViewHolder(inflater.inflate(R.layout.item_outgoing_voice, parent, false));
                break;
            case VIEW_TYPE_INCOMING_CONTACT_MESSAGE:
                holder = new ContactMessageViewHolder(inflater.inflate(R.layout.item_incoming_contact, parent, false));
                break;
            case VIEW_TYPE_OUTGOING_CONTACT_MESSAGE:
                holder = new ContactMessageViewHolder(inflater.inflate(R.layout.item_outgoing_contact, parent, false));
                break;
            case VIEW_TYPE_INCOMING_TRANSLATED_MESSAGE:
                holder = new TranslatedMessageViewHolder(inflater.inflate(R.layout.item_incoming_translated, parent, false));
                break;
            case VIEW_TYPE_OUTGOING_TRANSLATED_MESSAGE:
                holder = new TranslatedMessageViewHolder(inflater.inflate(R.layout.item_outgoing_translated, parent, false));
                break;
            case VIEW_TYPE_EVENT:
                holder = new EventMessageViewHolder(inflater.inflate(R.layout.item_event, parent, false));
                break;
            case VIEW_TYPE_TYPING:
                holder = new TypingViewHolder(inflater.inflate(R.layout.item_typing, parent, false));
                break;
            case VIEW_TYPE_INCOMING_EMOJI_MESSAGE:
                holder = new EmojiMessageViewHolder(inflater.inflate(R.layout.item_incoming_emoji, parent, false));
                break;
            case VIEW_TYPE_OUTGOING_EMOJI_MESSAGE:
                holder = new EmojiMessageViewHolder(inflater.inflate(R.layout.item_outgoing_emoji, parent, false));
                break;
            default:
                holder = null;
        }

        // Style is applied only here, so a later setStyle reaches holders created after it, not
        // ones already made.
        if (holder instanceof DefaultMessageViewHolder) {
            ((DefaultMessageViewHolder) holder).applyStyle(style);
        }

        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Only text and emoji holders can be hidden; for every other holder this does nothing.
     */
    private void setHolderVisible(BaseViewHolder holder, boolean isVisible) {
        if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).setVisible(isVisible);
        } else
            if (holder instanceof EmojiMessageViewHolder) {
            ((EmojiMessageViewHolder) holder).setVisible(isVisible);
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        // Holders are reused, so a row hidden for an earlier message is made visible again before
        // the checks below may hide it.
        setHolderVisible(holder, true);
        if (isTyping) {
            // The typing row binds with null; every other position steps back one to reach its
            // list index.
            if (position == 0) {
                holder.onBind(null);
                return;
            }
            position--;
        }
        final Wrapper wrapper = items.get(position);
        if (wrapper.item instanceof MessageItem) {
            MessageItem messageItem = (MessageItem) wrapper.item;
            // A message whose text is already empty, such as one whose timed emojis were all
            // stripped by the callback below, is hidden at once.
            if (messageItem.getMessage().length() == 0) {
                Timber.v("Hiding previously seen timed message");
                setHolderVisible(holder, false);
            } else
            if (isRead(messageItem.getId())) {
                String msg = messageItem.getMessage();
                Timber.v("'%s' is read", msg);
                // if this is read message and it has any emoji
                Set<String> emojiIds = new HashSet<>(EmojiUtils.emojisUuid(msg));
                if (!emojiIds.isEmpty()) {
                    Timber.v("'%s' has emojis", msg);
                    // The lookup is keyed by this adapter's hashCode and asks only for distinct
                    // ids, since the HashSet drops repeats such as the same emoji used twice.
                    emojisManager.findEmojisByUuids(this.hashCode(), emojiIds, new EmojisManager.OnFinishListener<Map<String, Emoji>>() {
                        @Override
                        public void onNext(Map<String, Emoji> entity) {
                            // This runs asynchronously, so by then the holder may show a different
                            // message; each timed emoji is stripped from the item's current text,
                            // and the row is hidden only while the holder still shows this item.
                            for (Map.Entry<String, Emoji> e : entity.entrySet()) {
                                Emoji emoji = e.getValue();
                                if (emoji.hasTimeout()) {
                                    Timber.v("%s is timed", emoji.getUuid());
                                    // Removes every {uuid} token of this emoji and trims the rest:
                                    // for the text "hi {a}" with emoji a timed, the result is "hi"
                                    // and the row stays visible, while "{a}" alone becomes empty.
                                    String replacedMsg = messageItem.getMessage().replaceAll("\\{" + emoji.getUuid() + "\\}", "").trim();
                                    // The item itself is changed, so later binds of it take the
                                    // empty-text branch above.
                                    messageItem.setMessage(replacedMsg);
                                    Timber.v("Message with deleted emojis is '%s', length is %d", replacedMsg, replacedMsg.length());
                                    // isHolderShowing compares the item by identity, so if update
                                    // has since put a new message object at this position, the
                                    // holder is left alone.
                                    if (replacedMsg.length() == 0 && isHolderShowing(holder, messageItem)) {
                                        Timber.v("Replaced message is empty, hiding");
                                        setHolderVisible(holder, false);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Failures are only logged; the text stays as it was and the row stays
                            // visible.
                            Timber.e(throwable);
                        }
                    });
                }
            }
        }

        // Click and long-click listeners are rebuilt on each bind so they refer to the item now at
        // this position.
        if (wrapper.item != null) {
            holder.itemView.setOnLongClickListener(getMessageLongClickListener(wrapper));
            holder.itemView.setOnClickListener(getMessageClickListener(wrapper, position));
        }

        // Set on every bind because a reused holder may still carry whatever listener was current
        // when it was last bound.
        if (holder instanceof VideoMessageViewHolder) ((VideoMessageViewHolder) holder).setListener(videoListener);
        if (holder instanceof PhotoMessageViewHolder) ((PhotoMessageViewHolder) holder).setListener(photoListener);
        if (holder instanceof ContactMessageViewHolder) ((ContactMessageViewHolder) holder).setListener(contactListener);
        if (holder instanceof MessageViewHolder) ((MessageViewHolder) holder).setListener(messageListener);

        // Every item must be a BaseMessageItem, or this cast throws.
        holder.onBind((BaseMessageItem) wrapper.item);
    }

    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        // Location holders get a recycle call; other holders need no cleanup here.
        if (holder instanceof LocationMessageViewHolder) {
            ((LocationMessageViewHolder) holder).recycle();
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof EmojiMessageViewHolder) {
            // if emoji was played before, try to play it from beginning
            ((EmojiMessageViewHolder) holder).resetAnimations();
        }
        if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).resetAnimations();
        }
        // The cast below relies on both holder classes being ClickableViewHolder.
        if (holder instanceof EmojiMessageViewHolder || holder instanceof MessageViewHolder) {
            // add the message to the playlist if the user didn't read it yet
            BaseMessageItem base = ((ClickableViewHolder) holder).getData();
            if (base instanceof MessageItem) {
                playMessageWithEmojis((MessageItem) base);
            }
        }
        // Each clickable row that comes on screen may move the read marker.
        if (holder instanceof ClickableViewHolder) {
            setOnReadStatus((ClickableViewHolder) holder);
        }
    }

    /**
     * Compares list positions: a message is unread only when it sits before the last read message.
     * With the marker at index 2, messages at 0 and 1 are unread and those from 2 onward are read.
     * If there is no marker, or its message is not in the list, lastIndex is -1 and every non-temp
     * message counts as read. Temp messages are always unread.
     */
    @DebugLog
    private boolean isRead(String messageUuid) {
        String lastReadUuid = readMessages.get(authenticatedUuid);
        boolean isRead;
        if (tempIds.contains(messageUuid)) {
            isRead = false;
        } else {
            int lastIndex;
            if (lastReadUuid == null) {
                lastIndex = -1;
            } else {
                lastIndex = getMessagePositionById(lastReadUuid);
            }
            int currentIndex = getMessagePositionById(messageUuid);
            Timber.d("Last: %d, current: %d", lastIndex, currentIndex);
            if (currentIndex < lastIndex) {
                isRead = false;
            } else {
                isRead = true;
            }
        }
        return isRead;
    }

    /**
     * Runs when a row comes on screen. With no marker, or when this message sits before the marked
     * one, the message becomes the last read one at once and the read listener gets its id 500 ms
     * later. For a marker at index 4 and an attached row at index 1, the marker becomes index 1's
     * id. Messages at or after the marker, temp messages, or a missing read listener leave
     * everything unchanged.
     */
    private void setOnReadStatus(ClickableViewHolder holder) {
        String lastReadUuid = readMessages.get(authenticatedUuid);
        String currentUuid = holder.getData().getId();

        if (!tempIds.contains(currentUuid)) {
            int lastIndex;
            if (lastReadUuid == null) {
                lastIndex = -1;
            } else {
                lastIndex = getMessagePositionById(lastReadUuid);
            }
            int currentIndex = getMessagePositionById(currentUuid);

            if (onMessageReadListener != null && (lastIndex == -1 || currentIndex < lastIndex)) {
                Timber.d("Updating read status to message %s", currentUuid);

                // Written before the delayed call, so rows attached within the 500 ms compare
                // against the new marker rather than the old one.
                readMessages.put(authenticatedUuid, currentUuid);

                final int finalIndex = lastIndex;

                // The Handler is bound to the calling thread's Looper, which for attach callbacks
                // is the main thread.
                new Handler().postDelayed(() -> {
                    if (finalIndex == -1 || currentIndex < finalIndex) {
                        onMessageReadListener.onRead(currentUuid);
                    }
                }, 500);
            }
        }
    }

    /**
     * Only unread messages are queued on the emoji playlist; isRead runs twice here, once for the
     * log line.
     */
    private void playMessageWithEmojis(MessageItem item) {
        Timber.v("IS READ %1$b", isRead(item.getId()));
        if (!isRead(item.getId())) emojiPlaylist.add(item);
    }

    @Override
    public int getItemCount() {
        return isTyping ? items.size() + 1 : items.size();
    }

    /**
     * Turns a list index into an adapter position; while the typing row is shown, index 0 is
     * position 1.
     */
    private int toAdapterPosition(int index) {
        return isTyping ? index + 1 : index;
    }

    /**
     * Turns the holder's adapter position back into a list index and checks that the same object
     * is still there. An unbound holder reports RecyclerView.NO_POSITION (-1), which gives a
     * negative index and so false.
     */
    private boolean isHolderShowing(BaseViewHolder holder, Object item) {
        int index = holder.getAdapterPosition() - (isTyping ? 1 : 0);
        return index >= 0 && index < items.size() && items.get(index).item == item;
    }

    /**
     * A message is outgoing when its user's uuid equals the authenticated uuid read at
     * construction; the message's user must be set.
     */
    private boolean isOutgoing(BaseMessageItem message) {
        return authenticatedUuid.contentEquals(message.getUser().getUuid());
    }

    @Override
    public int getItemViewType(int position) {
        if (isTyping) {
            if (position == 0) return VIEW_TYPE_TYPING;
            position--;
        }

        Wrapper wrapper = items.get(position);

        // Cast before the type checks, so any item that is not a BaseMessageItem fails here.
        BaseMessageItem baseMessageItem = (BaseMessageItem) wrapper.item;

        if (wrapper.item instanceof MessageItem) {
            // Translated messages are checked inside the MessageItem branch, ahead of the emoji
            // and plain text cases.
            if (wrapper.item instanceof TranslatedMessageItem) {
                return isOutgoing(baseMessageItem) ? VIEW_TYPE_OUTGOING_TRANSLATED_MESSAGE : VIEW_TYPE_INCOMING_TRANSLATED_MESSAGE;
            }

            String msg = ((MessageItem) wrapper.item).getMessage();

            // Text made only of emojis gets the emoji layout when it has at most three: three
            // emojis give an emoji row, four give a plain text row.
            if (EmojiUtils.isOnlyEmoji(msg) && EmojiUtils.getEmojiCount(msg) < 4) {
                return isOutgoing(baseMessageItem) ? VIEW_TYPE_OUTGOING_EMOJI_MESSAGE : VIEW_TYPE_INCOMING_EMOJI_MESSAGE;
            }

            return isOutgoing(baseMessageItem) ? VIEW_TYPE_OUTGOING_MESSAGE : VIEW_TYPE_INCOMING_MESSAGE;
        } else if (wrapper.item instanceof LocationItem) {
            return isOutgoing(baseMessageItem) ? VIEW_TYPE_OUTGOING_LOCATION_MESSAGE : VIEW_TYPE_INCOMING_LOCATION_MESSAGE;
        } else if (wrapper.item instanceof PhotoItem) {
            return isOutgoing(baseMessageItem) ? VIEW_TYPE_OUTGOING_PHOTO_MESSAGE : VIEW_TYPE_INCOMING_PHOTO_MESSAGE;
        } else if (wrapper.item instanceof VideoItem) {
            return isOutgoing(baseMessageItem) ? VIEW_TYPE_OUTGOING_VIDEO_MESSAGE : VIEW_TYPE_INCOMING_VIDEO_MESSAGE;
        } else if (wrapper.item instanceof VoiceItem) {
            return isOutgoing(baseMessageItem) ? VIEW_TYPE_OUTGOING_VOICE_MESSAGE : VIEW_TYPE_INCOMING_VOICE_MESSAGE;
        } else if (wrapper.item instanceof ContactItem) {
            return isOutgoing(baseMessageItem) ? VIEW_TYPE_OUTGOING_CONTACT_MESSAGE : VIEW_TYPE_INCOMING_CONTACT_MESSAGE;
        } else if (wrapper.item instanceof EventItem) {
            return VIEW_TYPE_EVENT;
        }
        // An item matching none of the checks above gets the date header row.
        return VIEW_TYPE_DATE_HEADER;
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(page, totalItemsCount);
        }
    }

    /**
     * Inserts the indicator at position 0 only once; further calls while typing change nothing.
     */
    public void startTyping() {
        Timber.d("Start typing");
        if (!isTyping) {
            isTyping = true;
            notifyItemInserted(0);
            if (layoutManager != null) {
                if (layoutManager instanceof LinearLayoutManager) {
                    // Scrolls only when position 0 is fully visible or no item is (-1), so a
                    // reader scrolled away from the start is not pulled back.
                    if (((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() <= 0) {
                        layoutManager.scrollToPosition(0);
                    }
                }
            }
        }
    }

    /**
     * Removes position 0 only if the indicator is shown.
     */
    public void stopTyping() {
        if (isTyping) {
            isTyping = false;
            notifyItemRemoved(0);
        }
    }

    /**
     * Inserts at list index 0, which is adapter position 1 while the typing row is shown, so the
     * indicator stays first.
     */
    public void addToStart(MESSAGE message, boolean isTemp) {
        Timber.v("Add message to start: %s", message.getId());
        Wrapper<MESSAGE> element = new Wrapper<>(message);
        items.add(0, element);
        notifyItemInserted(toAdapterPosition(0));
        if (layoutManager != null) {
            if (layoutManager instanceof LinearLayoutManager) {
                if (((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() <= 0) {
                    layoutManager.scrollToPosition(0);
                }
            }
        }

        // The id is marked temp after the insert and stays in tempIds until update, updateId or
        // delete is called with it.
        if (isTemp) {
            tempIds.add(message.getId());
        }
    }

    public void addToEnd(MESSAGE message) {
        Timber.v("Add message to end: %s", message.getId());
        Wrapper<MESSAGE> element = new Wrapper<>(message);
        items.add(element);
        notifyItemInserted(toAdapterPosition(items.size() - 1));
    }

    public void addToEnd(List<MESSAGE> messages) {
        Timber.v("Add to end: %d", messages.size());
        int oldSize = items.size();
        for (MESSAGE message : messages) {
            items.add(new Wrapper<>(message));
        }
        Timber.v("Add to end old size: %d\nitems size: %d\nmessages size: %d", oldSize, items.size(), messages.size());
        // One range notification covers the whole batch, starting at the old end; an empty list
        // notifies a range of zero.
        notifyItemRangeInserted(toAdapterPosition(oldSize), messages.size());
    }

    public void update(MESSAGE message) {
        update(message.getId(), message);
    }

    /**
     * Replaces the wrapper at the old id's position with the new message, which may carry a new
     * id. The temp mark is dropped even when the id is not found, and in that case nothing else
     * changes.
     */
    public void update(String oldMessageId, MESSAGE newMessage) {
        int position = getMessagePositionById(oldMessageId);
        if (tempIds.contains(oldMessageId)) {
            tempIds.remove(oldMessageId);
        }
        if (position >= 0) {
            Wrapper<MESSAGE> element = new Wrapper<>(newMessage);
            items.set(position, element);
            notifyItemChanged(toAdapterPosition(position));
        }
    }

    /**
     * Changes the id on the existing item in place; the set call stores the same wrapper back.
     * Items that are not BaseMessageItem are left as they are.
     */
    public void updateId(String oldMessageId, String newMessageId) {
        int position = getMessagePositionById(oldMessageId);
        if (tempIds.contains(oldMessageId)) {
            tempIds.remove(oldMessageId);
        }
        if (position >= 0) {
            Wrapper event = items.get(position);
            if (event.item instanceof BaseMessageItem) {
                ((BaseMessageItem) event.item).setId(newMessageId);
                items.set(position, event);
                notifyItemChanged(toAdapterPosition(position));
            }
        }
    }

    /**
     * Marks the item unsent and redraws its row; unknown ids are ignored, as in setMessageSent.
     */
    public void setMessageNotSent(String messageId) {
        int position = getMessagePositionById(messageId);
        if (position >= 0) {
            Wrapper event = items.get(position);
            if (event.item instanceof BaseMessageItem) {
                ((BaseMessageItem) event.item).setSent(false);
                notifyItemChanged(toAdapterPosition(position));
            }
        }
    }

    public void setMessageSent(String messageId) {
        int position = getMessagePositionById(messageId);
        if (position >= 0) {
            Wrapper event = items.get(position);
            if (event.item instanceof BaseMessageItem) {
                ((BaseMessageItem) event.item).setSent(true);
                notifyItemChanged(toAdapterPosition(position));
            }
        }
    }

    /**
     * Drops the temp mark first so the id does not linger in tempIds after removal.
     */
    public void delete(MESSAGE message) {
        if (tempIds.contains(message.getId())) {
            tempIds.remove(message.getId());
        }
        deleteById(message.getId());
    }

    /**
     * Looks each position up again after every removal, because earlier removals shift later
     * indices; date headers are pruned once at the end.
     */
    public void delete(List<MESSAGE> messages) {
        for (MESSAGE message : messages) {
            int deletePosition = getMessagePositionById(message.getId());
            if (deletePosition >= 0) {
                items.remove(deletePosition);
                notifyItemRemoved(toAdapterPosition(deletePosition));
            }
        }
        recountDateHeaders();
    }

    /**
     * Prunes date headers only when something was actually removed.
     */
    public void deleteById(String id) {
        int deletePosition = getMessagePositionById(id);
        if (deletePosition >= 0) {
            items.remove(deletePosition);
            notifyItemRemoved(toAdapterPosition(deletePosition));
            recountDateHeaders();
        }
    }

    /**
     * Same as the list version of delete but takes raw ids; ids not found are skipped.
     */
    public void deleteByIds(String[] ids) {
        for (String id : ids) {
            int deletePosition = getMessagePositionById(id);
            if (deletePosition >= 0) {
                items.remove(deletePosition);
                notifyItemRemoved(toAdapterPosition(deletePosition));
            }
        }
        recountDateHeaders();
    }

    /**
     * Empties the list with a full refresh. tempIds, the read map and the typing flag are kept, so
     * the typing row stays at position 0.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }


    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    public void setOnMessageLongClickListener(OnMessageLongClickListener<MESSAGE> onMessageLongClickListener) {
        this.onMessageLongClickListener = onMessageLongClickListener;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setVideoListener(VideoMessageViewHolder.Listener videoListener) {
        this.videoListener = videoListener;
    }

    public void setPhotoListener(PhotoMessageViewHolder.Listener photoListener) {
        this.photoListener = photoListener;
    }

    public void setContactListener(ContactMessageViewHolder.Listener contactListener) {
        this.contactListener = contactListener;
    }

    public void setMessageListener(MessageViewHolder.Listener messageListener) {
        this.messageListener = messageListener;
    }

    public void setOnMessageReadListener(OnMessageReadListener onMessageReadListener) {
        this.onMessageReadListener = onMessageReadListener;
    }

    /**
     * Removes date headers at index 0 or directly after another header. For [Date, Msg, Date,
     * Date], indices 0 and 3 are collected and the result is [Msg, Date]; in a run of headers only
     * the first stays.
     */
    private void recountDateHeaders() {
        List<Integer> dateHeadersIndexesToDelete = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            Wrapper wrapper = items.get(i);
            if (wrapper.item instanceof Date) {
                if (i == 0) {
                    dateHeadersIndexesToDelete.add(i);
                } else {
                    Wrapper prevWrapper = items.get(i - 1);
                    if (prevWrapper.item instanceof Date) {
                        dateHeadersIndexesToDelete.add(i);
                    }
                }
            }
        }

        // Removed from the highest index down, so each removal leaves the lower collected indices
        // still pointing at their headers.
        Collections.reverse(dateHeadersIndexesToDelete);
        for (Integer position : dateHeadersIndexesToDelete) {
            // Unboxed to int so that List.remove(int) removes by index instead of remove(Object)
            // searching for an Integer.
            int p = position;
            items.remove(p);
            notifyItemRemoved(toAdapterPosition(p));
        }
    }

    /**
     * @return the position of message in <b>items</b> by specific <b>id</b>, or -1 if not found
     */
    private int getMessagePositionById(@NonNull String id) {
        Utils.requireNonNull(id);
        // Linear scan from index 0; the first item whose id matches is returned.
        for (int i = 0; i < items.size(); i++) {
            Wrapper wrapper = items.get(i);
            MESSAGE message = (MESSAGE) wrapper.item;
            if (id.contentEquals(message.getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Moves a user's read badge: the user is removed from the previous message and from both its
     * neighbours, then added to the current one. For previous at 5 and current at 2, rows 5, 6 and
     * 4 drop the user and row 2 gains it. An id not in the list skips its half.
     */
    public synchronized void changeUserReadStatus(User user, String previousMessageUuid, String messageUuid) {
        int previousIndex = getMessagePositionById(previousMessageUuid);
        int currentIndex = getMessagePositionById(messageUuid);
        Timber.d("Previous: %d Current: %d", previousIndex, currentIndex);
        if (previousIndex >= 0) {
            removeReadUser(previousIndex, user);
            removeReadUser(previousIndex + 1, user);
            removeReadUser(previousIndex - 1, user);
        }
        if (currentIndex >= 0) {
            addReadUser(currentIndex, user);
        }
    }

    private synchronized void removeReadUser(int itemPosition, User user) {
        // An index equal to the size passes this check; the get then throws and the catch below
        // swallows it, which is what happens for previousIndex + 1 past the end.
        if (itemPosition >= 0 && itemPosition <= items.size()) {
            try {
                Wrapper event = items.get(itemPosition);
                if (event.item instanceof BaseMessageItem) {
                    Timber.d("Remove authenticated %s from message %s ", user, event.item.getId());
                    ((BaseMessageItem) event.item).removeUser(user);
                    notifyItemChanged(toAdapterPosition(itemPosition));
                }
            } catch (IndexOutOfBoundsException e) {
                // ignored
            }
        }
    }

    private synchronized void addReadUser(int itemPosition, User user) {
        // Called only with an index found by getMessagePositionById, so that index is inside the
        // list.
        if (itemPosition >= 0 && itemPosition <= items.size()) {
            Wrapper event = items.get(itemPosition);
            if (event.item instanceof BaseMessageItem) {
                Timber.d("Add authenticated %s from message %s ", user, event.item.getId());
                ((BaseMessageItem) event.item).addUser(user);
                notifyItemChanged(toAdapterPosition(itemPosition));
            }
        }
    }

    /**
     * The selection listener, if set, is told the new count after every change.
     */
    private void incrementSelectedItemsCount() {
        selectedItemsCount++;
        notifySelectionChanged();
    }

    /**
     * Deselecting the last selected item turns select mode off.
     */
    private void decrementSelectedItemsCount() {
        selectedItemsCount--;
        isSelectMode = selectedItemsCount > 0;
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedItemsCount);
        }
    }

    private void notifyMessageClicked(MESSAGE message) {
        if (onMessageClickListener != null) {
            onMessageClickListener.onMessageClick(message);
        }
    }

    private void notifyMessageLongClicked(MESSAGE message) {
        if (onMessageLongClickListener != null) {
            onMessageLongClickListener.onMessageLongClick(message);
        }
    }

    /**
     * For each user, scans every item and swaps in the user object where the sender uuid matches,
     * redrawing each changed row; the work grows with users times items. A null list does nothing.
     */
    public void updateUsers(List<User> users) {
        if (users != null) {
            for (User user : users) {
                String userUuid = user.getUuid();
                for (int i = 0; i < items.size(); i++) {
                    IMessage message = items.get(i).item;
                    if (userUuid.equals(message.getUserUuid())) {
                        message.setUser(user);
                        notifyItemChanged(toAdapterPosition(i));
                    }
                }
            }
        }
    }

    @DebugLog
    private View.OnClickListener getMessageClickListener(final Wrapper<MESSAGE> wrapper, final int position) {
        return (view) -> notifyMessageClicked(wrapper.item);
    }

    /**
     * Without a selection listener the long press is reported as one; with a listener, it turns
     * select mode on and performs a click on the row instead. Returning true consumes the long
     * press.
     */
    private View.OnLongClickListener getMessageLongClickListener(final Wrapper<MESSAGE> wrapper) {
        return (view) -> {
            if (selectionListener == null) {
                notifyMessageLongClicked(wrapper.item);
            } else {
                isSelectMode = true;
                view.callOnClick();
            }
            return true;
        };
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    void setStyle(ThreadStyle style) {
        this.style = style;
    }

    /**
     * Returns the live list, not a copy, so changes made through it are not announced to the
     * RecyclerView.
     */
    public List<Wrapper> getItems() {
        return items;
    }

    private RecyclerScrollMoreListener.OnBottomListener onBottomListener;

    public void setOnBottomListener(RecyclerScrollMoreListener.OnBottomListener onBottomListener) {
        this.onBottomListener = onBottomListener;
    }

    /**
     * Bottom and not-bottom scroll callbacks are passed unchanged to the registered bottom
     * listener, if there is one.
     */
    @Override
    public void onBottom() {
        if (onBottomListener != null) {
            onBottomListener.onBottom();
        }
    }

    @Override
    public void notOnBottom() {
        if (onBottomListener != null) {
            onBottomListener.notOnBottom();
        }
    }

    /**
     * Compares each wrapped id with equals; both constructors set items, so the null check never
     * fails after construction.
     */
    public boolean hasMessage(String messageUuid) {
        if (items != null) {
            for (Wrapper wrpper : items) {
                if (wrpper.item.getId().equals(messageUuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Non-static inner class holding one message. update puts a new wrapper and item in place, so
     * identity checks such as isHolderShowing then see a different object.
     */
    public class Wrapper<DATA extends IMessage> {

        private DATA item;

        Wrapper(DATA item) {
            this.item = item;
        }
    }

}
