/*
 * Stand-in for com.vanniktech:emoji-ios (not served in a version that works with emoji 0.7.0):
 * it hands out the Google emoji set of the served emoji-google.
 */
package com.vanniktech.emoji.ios;

import com.vanniktech.emoji.EmojiProvider;
import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

public final class IosEmojiProvider implements EmojiProvider {
    private final EmojiProvider delegate = new GoogleEmojiProvider();

    @Override
    public EmojiCategory[] getCategories() {
        return delegate.getCategories();
    }
}
