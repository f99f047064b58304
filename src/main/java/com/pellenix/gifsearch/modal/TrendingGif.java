/*
 * Adds nothing, so it parses exactly the fields of SearchResult.
 */
package com.pellenix.gifsearch.modal;

public class TrendingGif extends SearchResult {
}
