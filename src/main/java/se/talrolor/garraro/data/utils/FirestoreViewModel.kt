package se.talrolor.garraro.data.utils

/**
 * Number of documents fetched per page.
 */
const val PAGINATION_SIZE = 50L
