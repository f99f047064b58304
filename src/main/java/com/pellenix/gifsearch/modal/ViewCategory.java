package com.pellenix.gifsearch.modal;

/**
 * A category's path is a search by tag, so its reply has the same shape as a search's.
 */
public class ViewCategory extends SearchResult {
}
