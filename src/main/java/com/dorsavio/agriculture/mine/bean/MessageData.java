/*
 * Wraps a reply's message list; getMessages returns null when no list was set.
 */
package com.dorsavio.agriculture.mine.bean;

import java.util.List;

public class MessageData {

    private List<Message> messages;

    public List<Message> getMessages() {
        return messages;
    }
}
