/*
 * Declares no members and reads the same fields as SearchResult.
 */
package com.pellenix.gifsearch.modal;

public class ViewCategory extends SearchResult {
}
