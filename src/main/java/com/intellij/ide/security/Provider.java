package com.intellij.ide.security;

/**
 * A provider handed to DateParser.setProviders.
 */
public interface Provider {
}
