package com.dalnoren.domain.entity;

import com.dalnoren.domain.entity.messages.Message;

import java.util.Iterator;
import java.util.List;

/**
 * One page of messages plus the paging state from Pagination. Iterating walks the messages in
 * their order; the list must be set first.
 */
public class MessageList extends Pagination implements Iterable<Message> {
    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    @Override
    public Iterator<Message> iterator() {
        return messages.iterator();
    }
}
