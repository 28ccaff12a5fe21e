/*
 * An empty checked exception type that adds nothing to Exception.
 */
package com.intellij.crypto;

public class DateFormatException extends Exception {
}
