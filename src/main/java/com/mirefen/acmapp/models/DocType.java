/*
 * Three document kinds: passport, identity card, or any other document.
 */
package com.mirefen.acmapp.models;

public enum DocType {
    PASSPORT,
    ID_CARD,
    OTHER
}
