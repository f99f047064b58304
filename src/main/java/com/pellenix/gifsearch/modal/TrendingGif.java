package com.pellenix.gifsearch.modal;

/**
 * The trending reply has the same shape as a search's.
 */
public class TrendingGif extends SearchResult {
}
