/*
 * Empty marker interface with no members for implementers.
 */
package se.talrolor.garraro.ui.common

interface SearchResultHandler {

}
